/*
 * Pairs an EventMessage with an untyped profile value so both travel as one object. The profile is
 * held as Object, so callers must cast it.
 */
package com.melridor.entity;

public class EventMessageObjects {

	private EventMessage eventMessage;
	private Object profile;

	public EventMessage getEventMessage() {
		return eventMessage;
	}

	public void setEventMessage(EventMessage eventMessage) {
		this.eventMessage = eventMessage;
	}

	public Object getProfile() {
		return profile;
	}

	public void setProfile(Object profile) {
		this.profile = profile;
	}

}
