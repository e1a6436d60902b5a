/*
 * Pairs a deletion entry with its full Event so both can be returned as one object. It has no
 * @Document, so it is not stored on its own.
 */
package com.melridor.entity;

public class EventDeleteObject {
	private EventDelete eventDelete;
	private Event eventdetail;

	public EventDelete getEventDelete() {
		return eventDelete;
	}

	public void setEventDelete(EventDelete eventDelete) {
		this.eventDelete = eventDelete;
	}

	public Event getEventdetail() {
		return eventdetail;
	}

	public void setEventdetail(Event eventdetail) {
		this.eventdetail = eventdetail;
	}

}
