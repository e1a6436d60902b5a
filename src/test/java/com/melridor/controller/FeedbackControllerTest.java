/*
 * Tests feedback on an event created by asha: adding, updating, and two fetch endpoints that
 * report how many answers chose each question option. The feedback list is withheld from a
 * non-creator only when the event's feedbackAvailability is true; otherwise anyone fetching sees
 * it. ApiTest's @BeforeEach runs before this class's own, so the database is emptied first and
 * then refilled.
 */
package com.melridor.controller;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;
import com.melridor.ApiTest;
import com.melridor.entity.FeedbackEntity;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

class FeedbackControllerTest extends ApiTest {

    /**
     * The event the helpers address. Tests reassign it to switch to another event or to an unknown
     * id.
     */
    private String eventId;

    @BeforeEach
    void eventWithQuestion() throws Exception {
        profile("asha", "Maharashtra", null, null);
        profile("ravi", "Maharashtra", null, null);
        profile("meena", "Karnataka", null, null);
        eventId = event("""
                {"profileid": "asha", "feedbackAvailability": true, "eventQuestion": "Which day?"}""").getId();
    }

    /**
     * Posts a feedback with response fixed to YES and the given option as questionresponse.
     */
    private JsonNode feedback(String by, String text, String option) throws Exception {
        return call(post("/api/event/feedback"), """
                {"eventId": "%s", "feedbackBy": "%s", "feedback": "%s", "response": "YES", "questionresponse": "%s"}"""
                .formatted(eventId, by, text, option));
    }

    private JsonNode fetch(String path, String profileId) throws Exception {
        return call(post(path), "{\"eventId\": \"" + eventId + "\", \"profileId\": \"" + profileId + "\"}");
    }

    @Test
    void addFeedbackAndASecondAddBySameProfileUpdatesIt() throws Exception {
        JsonNode added = feedback("ravi", "Good", "OPT1");
        assertThat(added.get("status").asBoolean()).isTrue();
        // The answer carries the event creator's id and a feedbackDate set by the server.
        assertThat(added.at("/data/createrProfileId").asText()).isEqualTo("asha");
        assertThat(added.at("/data/feedbackDate").asText()).isNotBlank();

        // A second add from the same profile updates the first rather than adding a document, so
        // one document remains with the newer values.
        assertThat(feedback("ravi", "Better", "OPT2").get("status").asBoolean()).isTrue();
        assertThat(mongo.findAll(FeedbackEntity.class)).singleElement().satisfies(stored -> {
            assertThat(stored.getFeedback()).isEqualTo("Better");
            // questionresponse is compared through its string form.
            assertThat(stored.getQuestionresponse()).hasToString("OPT2");
        });
    }

    @Test
    void updateFeedback() throws Exception {
        String id = feedback("ravi", "Good", "OPT1").at("/data/id").asText();

        JsonNode answer = call(put("/api/event/update/feedback"), """
                {"id": "%s", "eventId": "%s", "feedbackBy": "ravi", "feedback": "Changed", "response": "NO", "questionresponse": "OPT3"}"""
                .formatted(id, eventId));

        assertThat(answer.get("status").asBoolean()).isTrue();
        FeedbackEntity stored = mongo.findById(id, FeedbackEntity.class);
        assertThat(stored.getFeedback()).isEqualTo("Changed");
        assertThat(stored.getQuestionresponse()).hasToString("OPT3");
        // The update keeps a feedbackDate on the stored document.
        assertThat(stored.getFeedbackDate()).isNotNull();
    }

    @Test
    void fetchEventFeedbackWithCountsAndTheListOnlyForTheCreatorWhenAvailabilityIsSet() throws Exception {
        feedback("ravi", "Good", "OPT1");
        feedback("meena", "Fine", "OPT2");

        // The creator gets every feedback with the sender's email, plus one count per option. OPT1
        // and OPT2 were each chosen once and OPT3 never.
        JsonNode forCreator = fetch("/api/event/fetch/feedback", "asha");
        assertThat(forCreator.get("status").asBoolean()).isTrue();
        assertThat(forCreator.at("/data/feedbacks").findValuesAsText("email")).containsExactlyInAnyOrder("ravi@example.com", "meena@example.com");
        assertThat(forCreator.at("/data/opt1").asLong()).isEqualTo(1);
        assertThat(forCreator.at("/data/opt2").asLong()).isEqualTo(1);
        assertThat(forCreator.at("/data/opt3").asLong()).isZero();

        // Ravi is not the creator and availability is true, so feedbacks comes back null while the
        // counts are still given.
        JsonNode forGuest = fetch("/api/event/fetch/feedback", "ravi");
        assertThat(forGuest.at("/data/feedbacks").isNull()).isTrue();
        assertThat(forGuest.at("/data/opt2").asLong()).isEqualTo(1);

        // With availability false, and below with it unset, a guest does see the list, and only
        // the feedback of that event.
        eventId = event("{\"profileid\": \"asha\", \"feedbackAvailability\": false}").getId();
        feedback("meena", "Open", "OPT4");
        assertThat(fetch("/api/event/fetch/feedback", "ravi").at("/data/feedbacks").findValuesAsText("feedback")).containsExactly("Open");

        eventId = event("{\"profileid\": \"asha\"}").getId();
        feedback("meena", "Unset", "OPT4");
        assertThat(fetch("/api/event/fetch/feedback", "ravi").at("/data/feedbacks").findValuesAsText("feedback")).containsExactly("Unset");
    }

    @Test
    void fetchOneUsersFeedbackWithTheCounts() throws Exception {
        feedback("ravi", "Good", "OPT1");
        // Both profiles chose OPT1, so opt1 counts 2 whoever asks.
        feedback("meena", "Fine", "OPT1");

        JsonNode own = fetch("/api/event/fetch/user/feedback", "ravi");
        assertThat(own.get("status").asBoolean()).isTrue();
        assertThat(own.at("/data/feedback").asText()).isEqualTo("Good");
        assertThat(own.at("/data/opt1").asLong()).isEqualTo(2);

        // The creator gave no feedback, so feedback is null, but the counts are still returned.
        JsonNode none = fetch("/api/event/fetch/user/feedback", "asha");
        assertThat(none.at("/data/feedback").isNull()).isTrue();
        assertThat(none.at("/data/opt1").asLong()).isEqualTo(2);

        // A profile the user service does not know fails the whole call with this message.
        JsonNode unknown = fetch("/api/event/fetch/user/feedback", "nobody");
        assertThat(unknown.get("status").asBoolean()).isFalse();
        assertThat(unknown.get("message").asText()).isEqualTo("Event or profile not found!");
    }

    @Test
    void blankFeedbackOrEventIsRefusedAndAnUnknownEventAnswersFalse() throws Exception {
        // A blank feedback text is refused with 400 before anything is stored.
        mvc.perform(post("/api/event/feedback").contentType(MediaType.APPLICATION_JSON).content("""
                {"eventId": "%s", "feedbackBy": "ravi", "feedback": " ", "response": "YES"}""".formatted(eventId)))
                .andExpect(status().isBadRequest());
        // A fetch without eventId is refused with 400 too, since FetchFeedbackRequest requires it.
        mvc.perform(post("/api/event/fetch/feedback").contentType(MediaType.APPLICATION_JSON).content("{\"profileId\": \"ravi\"}"))
                .andExpect(status().isBadRequest());
        assertThat(mongo.findAll(FeedbackEntity.class)).isEmpty();

        // With an event id that matches nothing, both adding and fetching answer status false.
        eventId = "unknown";
        assertThat(feedback("ravi", "Good", "OPT1").get("status").asBoolean()).isFalse();
        assertThat(fetch("/api/event/fetch/feedback", "ravi").get("status").asBoolean()).isFalse();
    }
}
