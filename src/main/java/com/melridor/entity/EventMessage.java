/*
 * MongoDB document in collection eventmessage for a message that one profile posts on an event.
 * Messages are later listed by eventid together with the sender's profile.
 */
package com.melridor.entity;

import java.util.Date;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "eventmessage")
public class EventMessage {

	@Id
	private String id;
	private String eventid;
	private String profileid;
	private String message;
	/**
	 * Filled in by the server when the message is added. It is a Date here, unlike the String
	 * createdate of Profile.
	 */
	private Date createdate;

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

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Date getCreatedate() {
		return createdate;
	}

	public void setCreatedate(Date createdate) {
		this.createdate = createdate;
	}

}
