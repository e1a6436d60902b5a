/*
 * Carries an event id and a status message, the same field name Event uses. It has no @Document,
 * so it is not mapped to a collection of its own.
 */
package com.melridor.entity;

public class EventCancel {
	private String id;
	private String eventstatusmessage;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getEventstatusmessage() {
		return eventstatusmessage;
	}

	public void setEventstatusmessage(String eventstatusmessage) {
		this.eventstatusmessage = eventstatusmessage;
	}

}
