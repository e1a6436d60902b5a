/*
 * Maps a deletion entry for an event to the MongoDB "eventdelete" collection. The entry holds a
 * reason, an admin response and an update time. All fields are strings, and the class has only
 * getters and setters.
 */
package com.melridor.entity;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "eventdelete")
public class EventDelete {

	@Id
	private String id;
	/**
	 * Event id kept as a plain string; nothing here verifies that a matching Event exists.
	 */
	private String eventid;
	private String resonfordelete;
	private String adminrespond;
	/**
	 * Update time stored as a String rather than a Date, so sorting stored values compares
	 * characters, not times.
	 */
	private String updatedatetime;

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

	public String getResonfordelete() {
		return resonfordelete;
	}

	public void setResonfordelete(String resonfordelete) {
		this.resonfordelete = resonfordelete;
	}

	public String getAdminrespond() {
		return adminrespond;
	}

	public void setAdminrespond(String adminrespond) {
		this.adminrespond = adminrespond;
	}

	public String getUpdatedatetime() {
		return updatedatetime;
	}

	public void setUpdatedatetime(String updatedatetime) {
		this.updatedatetime = updatedatetime;
	}

}
