/*
 * MongoDB document stored in the spevent collection, holding one event's settings as plain strings
 * with matching getters and setters. Every field, dates included, is a String, so no format or
 * range is checked here; whatever text a caller sets is saved and read back unchanged.
 */
package com.melridor.entity;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "spevent")
public class Spevent {
    /**
     * Mapped to the document's _id; Spring Data MongoDB fills in a generated value when an entity
     * with a null id is first saved.
     */
    private @Id
    String id;

    //event
    private String eventName;//any text
    /**
     * Creation date kept as text, so sorting or comparing it works on the string, not on a parsed
     * date.
     */
    private String date_created;
    private String event_category;
    private String eventTemplate;
    /**
     * Holds a profile id as a plain string; no reference or existence check ties it to a stored
     * profile.
     */
    private String profileid;
    /**
     * Date and time combined into one string; parsing, if any, happens outside this class.
     */
    private String eventdateAndTime;
    private String eventAddress;
    private String eventHostPhnNumber;
    private String eventfrndEducationType;
    /**
     * Free text like the other fields; no fixed set of privacy values is enforced here.
     */
    private String eventPrivacyType;
    //special option
    private String eventFrndId;

    //for account
    private String eventType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getEventdateAndTime() {
        return eventdateAndTime;
    }

    public void setEventdateAndTime(String eventdateAndTime) {
        this.eventdateAndTime = eventdateAndTime;
    }

    public String getEventAddress() {
        return eventAddress;
    }

    public void setEventAddress(String eventAddress) {
        this.eventAddress = eventAddress;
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

    public String getEventPrivacyType() {
        return eventPrivacyType;
    }

    public void setEventPrivacyType(String eventPrivacyType) {
        this.eventPrivacyType = eventPrivacyType;
    }

    public String getEventFrndId() {
        return eventFrndId;
    }

    public void setEventFrndId(String eventFrndId) {
        this.eventFrndId = eventFrndId;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }
}
