/*
 * Holds the same feedback fields as the request model, plus four counters, opt1 to opt4. The
 * counters are numbered like Event's four question option strings. The class only stores values;
 * nothing here computes the counts. Whoever fills it must set each counter through its setter.
 */
package com.melridor.domain.model.response;

import com.melridor.enums.EventResponseType;
import com.melridor.enums.Questionoption;

import javax.validation.constraints.NotBlank;

import org.springframework.data.annotation.Id;
import org.springframework.lang.NonNull;

public class FeedbackAnsCount {
    /**
     * Identifier mapped by Spring Data as the document id.
     */
    @Id
    private String id;
    @NotBlank
    private String feedbackBy;
    @NotBlank
    private String eventId;
    @NotBlank
    private String feedback;
    /**
     * Spring nullability hint for tooling, not a runtime or Bean Validation check.
     */
    @NonNull
    private EventResponseType response;
    private Questionoption questionresponse;
    /**
     * The counters are primitive longs, so any counter that is never set reads 0 rather than null.
     * For example, an object built with only setOpt1(3) reports 3, 0, 0, 0.
     */
    private long opt1;
    private long opt2;
    private long opt3;
    private long opt4;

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

    public long getOpt1() {
        return opt1;
    }

    public void setOpt1(long opt1) {
        this.opt1 = opt1;
    }

    public long getOpt2() {
        return opt2;
    }

    public void setOpt2(long opt2) {
        this.opt2 = opt2;
    }

    public long getOpt3() {
        return opt3;
    }

    public void setOpt3(long opt3) {
        this.opt3 = opt3;
    }

    public long getOpt4() {
        return opt4;
    }

    public void setOpt4(long opt4) {
        this.opt4 = opt4;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
