/*
 * Body of the feedback fetch endpoints, naming an event and the asking profile. A blank or missing
 * eventId is refused with 400 before any lookup, as FeedbackControllerTest shows.
 */
package com.melridor.domain.model.request;

import javax.validation.constraints.NotBlank;

public class FetchFeedbackRequest {
    @NotBlank
    private String eventId;
    @NotBlank
    private String profileId;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }
}
