/*
 * Posts one sponsor event to /api/spevent/createevent and checks that the call succeeds.
 */
package com.melridor.controller;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.fasterxml.jackson.databind.JsonNode;
import com.melridor.ApiTest;
import com.melridor.entity.Event;

import org.junit.jupiter.api.Test;

class SponserEventControllerTest extends ApiTest {

    @Test
    void createSponsorEvent() throws Exception {
        JsonNode answer = call(post("/api/spevent/createevent"), """
                {"eventName": "Book fair", "profileid": "asha", "eventType": "Sponsor"}""");

        assertThat(answer.get("status").asBoolean()).isTrue();
        // The id in the answer must find a stored Event with the posted eventName, so the event
        // was saved, not only echoed.
        assertThat(mongo.findById(answer.at("/data/id").asText(), Event.class).getEventName()).isEqualTo("Book fair");
    }
}
