/*
 * Creates three templates through /api/eventtemp/createtemp, then lists them by event and by
 * category and deletes one, checking both the answers and the stored Temp rows.
 */
package com.melridor.controller;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.fasterxml.jackson.databind.JsonNode;
import com.melridor.ApiTest;
import com.melridor.entity.Temp;

import org.junit.jupiter.api.Test;

class TempControllerTest extends ApiTest {

    @Test
    void createListAndDeleteTemplates() throws Exception {
        JsonNode created = call(post("/api/eventtemp/createtemp"), """
                {"eventid": "e1", "category": "wedding", "template": {"color": "red"}}""");
        assertThat(created.get("status").asBoolean()).isTrue();
        String id = created.at("/data/id").asText();
        // The nested template object is stored as a map, so its string form is {color=red}.
        assertThat(mongo.findById(id, Temp.class).getTemplate()).hasToString("{color=red}");
        // Templates without a template field are accepted; these two add a second category for e1
        // and a second wedding under e2.
        call(post("/api/eventtemp/createtemp"), "{\"eventid\": \"e1\", \"category\": \"birthday\"}");
        call(post("/api/eventtemp/createtemp"), "{\"eventid\": \"e2\", \"category\": \"wedding\"}");

        assertThat(call(get("/api/eventtemp/e1")).get("data").findValuesAsText("category")).containsExactlyInAnyOrder("wedding", "birthday");
        assertThat(call(get("/api/eventtemp/category/wedding")).get("data").findValuesAsText("eventid")).containsExactlyInAnyOrder("e1", "e2");
        // An event with no templates answers status false rather than an empty list.
        assertThat(call(get("/api/eventtemp/e3")).get("status").asBoolean()).isFalse();

        assertThat(call(delete("/api/eventtemp/delettemplate/" + id)).get("status").asBoolean()).isTrue();
        assertThat(mongo.findById(id, Temp.class)).isNull();
        // Deleting an id that does not exist answers status false.
        assertThat(call(delete("/api/eventtemp/delettemplate/unknown")).get("status").asBoolean()).isFalse();
    }
}
