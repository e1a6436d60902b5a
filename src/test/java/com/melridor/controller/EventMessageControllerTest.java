/*
 * Posts two messages on event e1 from two profiles and checks the listing. The listing joins each
 * message with its sender's profile, fetched through the mocked user service.
 */
package com.melridor.controller;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.fasterxml.jackson.databind.JsonNode;
import com.melridor.ApiTest;
import com.melridor.entity.EventMessage;

import org.junit.jupiter.api.Test;

class EventMessageControllerTest extends ApiTest {

    @Test
    void postMessagesAndListThemWithTheirSendersProfiles() throws Exception {
        profile("ravi", "Maharashtra", null, null);
        profile("meena", "Karnataka", null, null);

        JsonNode posted = call(post("/api/eventmessage/add"), "{\"eventid\": \"e1\", \"profileid\": \"ravi\", \"message\": \"See you\"}");
        assertThat(posted.get("status").asBoolean()).isTrue();
        EventMessage stored = mongo.findById(posted.at("/data/id").asText(), EventMessage.class);
        assertThat(stored.getMessage()).isEqualTo("See you");
        // createdate is not in the request, so the server must set it.
        assertThat(stored.getCreatedate()).isNotNull();
        call(post("/api/eventmessage/add"), "{\"eventid\": \"e1\", \"profileid\": \"meena\", \"message\": \"Me too\"}");

        JsonNode list = call(get("/api/eventmessage/getallmessage/e1"));
        assertThat(list.get("status").asBoolean()).isTrue();
        assertThat(list.get("data").findValuesAsText("message")).containsExactlyInAnyOrder("See you", "Me too");
        // The emails come from the profiles, one per message.
        assertThat(list.get("data").findValuesAsText("email")).containsExactlyInAnyOrder("ravi@example.com", "meena@example.com");
        // An event with no messages answers status false rather than an empty list.
        assertThat(call(get("/api/eventmessage/getallmessage/e2")).get("status").asBoolean()).isFalse();
    }
}
