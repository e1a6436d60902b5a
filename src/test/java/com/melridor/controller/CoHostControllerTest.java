/*
 * Covers the cohost endpoints: adding one cohost, adding several in one call, and listing the
 * cohosts of one event.
 */
package com.melridor.controller;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.fasterxml.jackson.databind.JsonNode;
import com.melridor.ApiTest;
import com.melridor.entity.Cohost;

import org.junit.jupiter.api.Test;

class CoHostControllerTest extends ApiTest {

    @Test
    void addCohostsAndListThoseOfAnEvent() throws Exception {
        JsonNode one = call(post("/api/cohost/add"), "{\"eventid\": \"e1\", \"profileid\": \"ravi\", \"cohostname\": \"Ravi\"}");
        assertThat(one.get("status").asBoolean()).isTrue();
        // The added cohost comes back with an id assigned on save.
        assertThat(one.at("/data/id").asText()).isNotBlank();

        JsonNode several = call(post("/api/cohost/addcohosts"), """
                [{"eventid": "e1", "cohostname": "Meena"}, {"eventid": "e2", "cohostname": "Arjun"}]""");
        assertThat(several.get("data")).hasSize(2);
        // One document comes from add and two from addcohosts, spread over events e1 and e2.
        assertThat(mongo.findAll(Cohost.class)).hasSize(3);

        JsonNode list = call(get("/api/cohost/getcohostlist/e1"));
        assertThat(list.get("status").asBoolean()).isTrue();
        // Only e1's two cohosts are listed, because Arjun belongs to e2.
        assertThat(list.get("data").findValuesAsText("cohostname")).containsExactlyInAnyOrder("Ravi", "Meena");
    }
}
