/*
 * Maps one co-host record to the MongoDB "cohost" collection. It links an event id and a profile
 * id as plain strings, along with the co-host's name and mobile number. The class only stores
 * values, so nothing here checks that the event or profile exists.
 */
package com.melridor.entity;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection="cohost")
public class Cohost {
	
	/**
	 * Document id assigned by Spring Data MongoDB when null on insert.
	 */
	@Id
	private String id;
	private String eventid;
	private String profileid;
	private String cohostname;
	private String cohostmobile;
	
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
	public String getProfileid() {
		return profileid;
	}
	public void setProfileid(String profileid) {
		this.profileid = profileid;
	}
	public String getCohostname() {
		return cohostname;
	}
	public void setCohostname(String cohostname) {
		this.cohostname = cohostname;
	}
	public String getCohostmobile() {
		return cohostmobile;
	}
	public void setCohostmobile(String cohostmobile) {
		this.cohostmobile = cohostmobile;
	}

}
