/*
 * Outbound view of one feedback. feedbackBy holds a full Profile object instead of an id, and
 * there is no id field. Because of @JsonInclude(NON_NULL), null fields are left out of the JSON.
 * For example, feedback without a question option is serialized with no questionresponse key at
 * all.
 */
package com.melridor.domain.model.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.melridor.entity.Profile;
import com.melridor.enums.EventResponseType;
import com.melridor.enums.Questionoption;

import javax.validation.constraints.NotBlank;

import org.springframework.lang.NonNull;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class FeedbackDTO {

    @NotBlank
    private Profile feedbackBy;

    @NotBlank
    private String eventId;

    @NotBlank
    private String feedback;
    @NonNull
    private EventResponseType response;
    private Questionoption questionresponse;

    public Profile getFeedbackBy() {
        return feedbackBy;
    }

    public void setFeedbackBy(Profile feedbackBy) {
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

    @NonNull
    public EventResponseType getResponse() {
        return response;
    }

    public void setResponse(@NonNull EventResponseType response) {
        this.response = response;
    }

    public Questionoption getQuestionresponse() {
        return questionresponse;
    }

    public void setQuestionresponse(Questionoption questionresponse) {
        this.questionresponse = questionresponse;
    }
}
