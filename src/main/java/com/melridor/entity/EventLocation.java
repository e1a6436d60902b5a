/*
 * MongoDB document in collection eventlocation for one place an event is aimed at. Creating an
 * event stores one per entry of its eventLocation list. Its place fields mirror those of Profile,
 * and the tests show these are matched when invitees are chosen.
 */
package com.melridor.entity;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "eventlocation")
public class EventLocation {

	@Id
	private String id;
	/**
	 * Id of the owning Event, set from the created event's id; the tests find an event's locations
	 * through it.
	 */
	private String eventid;
	private String country;
	private String state;
	private String city;
	private String assembly;
	private String loksabha;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getEventid() {
		return eventid;
	}

	public void setEventid(String eventid) {
		this.eventid = eventid;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getAssembly() {
		return assembly;
	}

	public void setAssembly(String assembly) {
		this.assembly = assembly;
	}

	public String getLoksabha() {
		return loksabha;
	}

	public void setLoksabha(String loksabha) {
		this.loksabha = loksabha;
	}

}
