/*
 * Maps one invitation to the MongoDB "invities" collection. It ties an event id and event type to
 * a profile id, with a role string, an attendance string, a non-vegetarian flag and an untyped
 * extra-guest value. The class only stores values, so nothing here limits the strings to fixed
 * choices.
 */
package com.melridor.entity;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "invities")
public class Invities {

	/**
	 * Document id, generated by Spring Data MongoDB on insert when null.
	 */
	@Id
	private String id;
	private String eventid;
	private String eventtype;
	private String profileid;
	private String invitesasa;
	/**
	 * Attendance kept as free text; nothing here limits it to fixed values.
	 */
	private String attend;
	/**
	 * Primitive boolean, so a stored invitation without this field reads false. Its getter is
	 * isNonveg, so bean tools name the property nonveg.
	 */
	private boolean nonveg;
	/**
	 * Untyped, so any JSON structure for extra guests is stored as-is; callers must cast what they
	 * read back.
	 */
	private Object extraguest;

	public String getId() {
		return id;
	}

	public Object getExtraguest() {
		return extraguest;
	}

	public void setExtraguest(Object extraguest) {
		this.extraguest = extraguest;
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

	public String getAttend() {
		return attend;
	}

	public void setAttend(String attend) {
		this.attend = attend;
	}

	public boolean isNonveg() {
		return nonveg;
	}

	public void setNonveg(boolean nonveg) {
		this.nonveg = nonveg;
	}

	public String getEventtype() {
		return eventtype;
	}

	public void setEventtype(String eventtype) {
		this.eventtype = eventtype;
	}

	public String getInvitesasa() {
		return invitesasa;
	}

	public void setInvitesasa(String invitesasa) {
		this.invitesasa = invitesasa;
	}

}
