/*
 * Stored form of feedback in the MongoDB "feedback" collection. The author is kept only as an id
 * string, next to the event id and a creator profile id. The two timestamp fields are filled by
 * Spring Data auditing only when auditing is enabled for MongoDB. Otherwise they stay null unless
 * set through their setters.
 */
package com.melridor.entity;

import com.melridor.enums.EventResponseType;
import com.melridor.enums.Questionoption;

import java.time.LocalDateTime;

import org.springframework.data.annotation.CreatedDate;
import org.springframework.data.annotation.Id;
import org.springframework.data.annotation.LastModifiedDate;
import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "feedback")
public class FeedbackEntity {
    /**
     * Document id, generated by Spring Data MongoDB on insert when null.
     */
    @Id
    private String id;
    private String eventId;
    private String feedbackBy;
    /**
     * Profile id kept separately from feedbackBy; both are plain strings with no check that they
     * refer to existing profiles.
     */
    private String createrProfileId;

    /**
     * With auditing on, this is set on the first save only. Calling setFeedbackDate can still
     * overwrite it before a save.
     */
    @CreatedDate
    private LocalDateTime feedbackDate;

    /**
     * With auditing on, this is refreshed on every save, so after an update it differs from
     * feedbackDate.
     */
    @LastModifiedDate
    private LocalDateTime feedbackUpdated;

    private String feedback;
    /**
     * By default Spring Data MongoDB stores enum values by constant name. Renaming a constant in
     * either enum stops existing documents from reading back.
     */
    private EventResponseType response;
    private Questionoption questionresponse;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public LocalDateTime getFeedbackDate() {
        return feedbackDate;
    }

    public void setFeedbackDate(LocalDateTime feedbackDate) {
        this.feedbackDate = feedbackDate;
    }

    public LocalDateTime getFeedbackUpdated() {
        return feedbackUpdated;
    }

    public void setFeedbackUpdated(LocalDateTime feedbackUpdated) {
        this.feedbackUpdated = feedbackUpdated;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public EventResponseType getResponse() {
        return response;
    }

    public void setResponse(EventResponseType response) {
        this.response = response;
    }

    public String getCreaterProfileId() {
        return createrProfileId;
    }

    public void setCreaterProfileId(String createrProfileId) {
        this.createrProfileId = createrProfileId;
    }

    public Questionoption getQuestionresponse() {
        return questionresponse;
    }

    public void setQuestionresponse(Questionoption questionresponse) {
        this.questionresponse = questionresponse;
    }

    public String getFeedbackBy() {
        return feedbackBy;
    }

    public void setFeedbackBy(String feedbackBy) {
        this.feedbackBy = feedbackBy;
    }
}
