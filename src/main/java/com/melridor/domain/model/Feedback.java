/*
 * Carries one piece of feedback on an event: who gave it, the event id, free text, a response type
 * and an optional question option. The three strings are marked @NotBlank for Bean Validation. The
 * @NonNull on the response type is Spring's nullability hint for tooling and is not checked by
 * that validation.
 */
package com.melridor.domain.model;

import com.melridor.enums.EventResponseType;
import com.melridor.enums.Questionoption;

import javax.validation.constraints.NotBlank;

import org.springframework.data.annotation.Id;
import org.springframework.lang.NonNull;

public class Feedback {
    /**
     * Identifier that Spring Data maps to the stored document id; it has no validation constraint
     * and may be null before saving.
     */
    @Id
    private String id;
    @NotBlank
    private String feedbackBy;
    @NotBlank
    private String eventId;

    @NotBlank
    private String feedback;

    @NonNull
    private EventResponseType response;
    /**
     * Has no constraint, so feedback without a question option is accepted.
     */
    private Questionoption questionresponse;

    public String getFeedbackBy() {
        return feedbackBy;
    }

    public void setFeedbackBy(String feedbackBy) {
        this.feedbackBy = feedbackBy;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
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

    public Questionoption getQuestionresponse() {
        return questionresponse;
    }

    public void setQuestionresponse(Questionoption questionresponse) {
        this.questionresponse = questionresponse;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
