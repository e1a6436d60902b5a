/*
 * Maps an event to the MongoDB "event" collection: its name, category, template, schedule, place,
 * privacy and status fields, optional chat, food and feedback settings, and one question with four
 * option strings. The class has only getters and setters and no logic. Boolean flags use the
 * wrapper type, so they read null when never set. startdate and enddate are primitive longs and
 * read 0 instead.
 */
package com.melridor.entity;

import java.util.Date;
import java.util.List;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "event")
public class Event {
	/**
	 * Document id; Spring Data MongoDB generates one on insert when it is null.
	 */
	@Id
	private String id;
	private String eventName;
	/**
	 * Creation time stored as free text; createdatetime below holds a separate Date, and nothing
	 * here keeps the two in step.
	 */
	private String date_created;
	private String event_category;
	private String eventTemplate;
	/**
	 * Owner profile stored as a plain string id; the profile field further down holds a separately
	 * supplied untyped value.
	 */
	private String profileid;
	private String eventdateAndTime;
	private String eventAddress;
	private String eventHostPhnNumber;
	private String eventfrndEducationType;
	private String eventPrivacyType;
	private String eventFrndId;
	private String eventType;
	/**
	 * chat, food, eventdelete and feedbackAvailability are Boolean wrappers. Unboxing an unset
	 * flag into a boolean throws NullPointerException.
	 */
	private Boolean chat;
	private String hostmailid;
	private String aboutevent;
	private String eventmode;
	/**
	 * Untyped, so any JSON structure is accepted and stored as-is; callers must cast what they
	 * read back.
	 */
	private Object edittemplate;
	private Boolean food;
	private String hometown;
	private String country;
	private String state;
	private String city;
	private Boolean eventdelete;
	/**
	 * List of locations; it stays null when the request or document has none, not empty.
	 */
	private List<EventLocation> eventLocation;
	/**
	 * Status text and its message; EventCancel carries a field with the same name,
	 * eventstatusmessage, alongside an id.
	 */
	private String eventstatus;
	private String eventstatusmessage;
	/**
	 * Primitive longs: an event saved without start or end values reads back 0, not null.
	 */
	private long startdate;
	private long enddate;
	private Date createdatetime;
	/**
	 * Untyped profile value; getProfile returns Object, so callers must cast.
	 */
	private Object profile;
	private Boolean feedbackAvailability;
	/**
	 * One question per event with up to four option strings. The feedback response types keep four
	 * counters numbered the same way.
	 */
	private String eventQuestion;
	private String eventquestionopt1;
	private String eventquestionopt2;
	private String eventquestionopt3;
	private String eventquestionopt4;

	public Boolean getFeedbackAvailability() {
		return feedbackAvailability;
	}

	public void setFeedbackAvailability(Boolean feedbackAvailability) {
		this.feedbackAvailability = feedbackAvailability;
	}

	public String getEventQuestion() {
		return eventQuestion;
	}

	public void setEventQuestion(String eventQuestion) {
		this.eventQuestion = eventQuestion;
	}

	public long getStartdate() {
		return startdate;
	}

	public void setStartdate(long startdate) {
		this.startdate = startdate;
	}

	public Object getProfile() {
		return profile;
	}

	public void setProfile(Object profile) {
		this.profile = profile;
	}

	public String getEventType() {
		return eventType;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public String getEventPrivacyType() {
		return eventPrivacyType;
	}

	public void setEventPrivacyType(String eventPrivacyType) {
		this.eventPrivacyType = eventPrivacyType;
	}

	public String getEventName() {
		return eventName;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public String getDate_created() {
		return date_created;
	}

	public void setDate_created(String date_created) {
		this.date_created = date_created;
	}

	public String getEvent_category() {
		return event_category;
	}

	public void setEvent_category(String event_category) {
		this.event_category = event_category;
	}

	public String getEventTemplate() {
		return eventTemplate;
	}

	public void setEventTemplate(String eventTemplate) {
		this.eventTemplate = eventTemplate;
	}

	public String getProfileid() {
		return profileid;
	}

	public void setProfileid(String profileid) {
		this.profileid = profileid;
	}

	public void setEventAddress(String eventAddress) {
		this.eventAddress = eventAddress;
	}

	public String getEventdateAndTime() {
		return eventdateAndTime;
	}

	public void setEventdateAndTime(String eventdateAndTime) {
		this.eventdateAndTime = eventdateAndTime;
	}

	public String getEventAddress() {
		return eventAddress;
	}

	public String getEventHostPhnNumber() {
		return eventHostPhnNumber;
	}

	public void setEventHostPhnNumber(String eventHostPhnNumber) {
		this.eventHostPhnNumber = eventHostPhnNumber;
	}

	public String getEventfrndEducationType() {
		return eventfrndEducationType;
	}

	public void setEventfrndEducationType(String eventfrndEducationType) {
		this.eventfrndEducationType = eventfrndEducationType;
	}

	public String getEventFrndId() {
		return eventFrndId;
	}

	public void setEventFrndId(String eventFrndId) {
		this.eventFrndId = eventFrndId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Boolean getChat() {
		return chat;
	}

	public void setChat(Boolean chat) {
		this.chat = chat;
	}

	public String getHostmailid() {
		return hostmailid;
	}

	public void setHostmailid(String hostmailid) {
		this.hostmailid = hostmailid;
	}

	public String getAboutevent() {
		return aboutevent;
	}

	public void setAboutevent(String aboutevent) {
		this.aboutevent = aboutevent;
	}

	public String getEventmode() {
		return eventmode;
	}

	public void setEventmode(String eventmode) {
		this.eventmode = eventmode;
	}

	public Object getEdittemplate() {
		return edittemplate;
	}

	public void setEdittemplate(Object edittemplate) {
		this.edittemplate = edittemplate;
	}

	public Boolean getFood() {
		return food;
	}

	public void setFood(Boolean food) {
		this.food = food;
	}

	public String getHometown() {
		return hometown;
	}

	public void setHometown(String hometown) {
		this.hometown = hometown;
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

	public Boolean getEventdelete() {
		return eventdelete;
	}

	public void setEventdelete(Boolean eventdelete) {
		this.eventdelete = eventdelete;
	}

	public List<EventLocation> getEventLocation() {
		return eventLocation;
	}

	public void setEventLocation(List<EventLocation> eventLocation) {
		this.eventLocation = eventLocation;
	}

	public String getEventstatus() {
		return eventstatus;
	}

	public void setEventstatus(String eventstatus) {
		this.eventstatus = eventstatus;
	}

	public String getEventstatusmessage() {
		return eventstatusmessage;
	}

	public void setEventstatusmessage(String eventstatusmessage) {
		this.eventstatusmessage = eventstatusmessage;
	}

	public long getEnddate() {
		return enddate;
	}

	public void setEnddate(long enddate) {
		this.enddate = enddate;
	}

	public Date getCreatedatetime() {
		return createdatetime;
	}

	public void setCreatedatetime(Date createdatetime) {
		this.createdatetime = createdatetime;
	}

	public String getEventquestionopt1() {
		return eventquestionopt1;
	}

	public void setEventquestionopt1(String eventquestionopt1) {
		this.eventquestionopt1 = eventquestionopt1;
	}

	public String getEventquestionopt2() {
		return eventquestionopt2;
	}

	public void setEventquestionopt2(String eventquestionopt2) {
		this.eventquestionopt2 = eventquestionopt2;
	}

	public String getEventquestionopt3() {
		return eventquestionopt3;
	}

	public void setEventquestionopt3(String eventquestionopt3) {
		this.eventquestionopt3 = eventquestionopt3;
	}

	public String getEventquestionopt4() {
		return eventquestionopt4;
	}

	public void setEventquestionopt4(String eventquestionopt4) {
		this.eventquestionopt4 = eventquestionopt4;
	}
}
