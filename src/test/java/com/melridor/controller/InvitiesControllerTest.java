/*
 * Drives the invitation endpoints under /api/invities through ApiTest's call and checks the JSON
 * answers, sometimes also reading the database through mongo. Rows are seeded straight into the
 * database by the invite and location helpers or by ApiTest's profile and event, so each test sets
 * which invitations, profiles, events and locations exist. The tests cover adding and fetching
 * invitations, guest lists by event, attendance and food choice, location lookup with All
 * wildcards, a guest's invited events, and single and bulk deletion.
 */
package com.melridor.controller;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.fasterxml.jackson.databind.JsonNode;
import com.melridor.ApiTest;
import com.melridor.entity.EventLocation;
import com.melridor.entity.Invities;

import java.util.List;

import org.junit.jupiter.api.Test;

class InvitiesControllerTest extends ApiTest {

    /**
     * Saves one invitation and returns the saved object, whose id the deletion test needs; the
     * other tests ignore the result.
     */
    private Invities invite(String eventid, String profileid, String attend, boolean nonveg) {
        Invities invite = new Invities();
        invite.setEventid(eventid);
        invite.setProfileid(profileid);
        invite.setAttend(attend);
        invite.setNonveg(nonveg);
        return mongo.save(invite);
    }

    /**
     * Saves a location with the country fixed to India and returns only its id; a null argument
     * leaves that field unset, and "All" acts as a wildcard in the lookup assertions below.
     */
    private String location(String state, String city, String assembly, String loksabha) {
        EventLocation location = new EventLocation();
        location.setCountry("India");
        location.setState(state);
        location.setCity(city);
        location.setAssembly(assembly);
        location.setLoksabha(loksabha);
        return mongo.save(location).getId();
    }

    @Test
    void inviteOneOrSeveralGuestsAndGetAnInvite() throws Exception {
        JsonNode one = call(post("/api/invities/add"), "{\"eventid\": \"e1\", \"profileid\": \"ravi\", \"attend\": \"Send\"}");
        assertThat(one.get("status").asBoolean()).isTrue();

        // The second entry has no profileid, only an invitesasa address, yet both are stored,
        // which with the first invite makes three rows.
        JsonNode several = call(post("/api/invities/addInvities"), """
                [{"eventid": "e1", "profileid": "meena"}, {"eventid": "e1", "invitesasa": "arjun@example.com"}]""");
        assertThat(several.get("data")).hasSize(2);
        assertThat(mongo.findAll(Invities.class)).hasSize(3);

        // The single-invite answer has profileid at its top level, not under data.
        JsonNode got = call(get("/api/invities/getinvities/" + one.at("/data/id").asText()));
        assertThat(got.get("profileid").asText()).isEqualTo("ravi");
    }

    @Test
    void guestListsWithProfilesByAttendanceAndByFood() throws Exception {
        profile("ravi", "Maharashtra", null, null);
        profile("meena", "Karnataka", null, null);
        // Event e1 gets three invitations with attend spelled Yes, No and yes; arjun has no
        // profile, and asha's invite belongs to e2, so it never shows up for e1.
        invite("e1", "ravi", "Yes", true);
        invite("e1", "meena", "No", false);
        invite("e1", "arjun", "yes", true);
        invite("e2", "asha", "Yes", true);

        JsonNode list = call(get("/api/invities/getinvitietslist/e1"));
        assertThat(list.get("data").findValuesAsText("profileid")).containsExactlyInAnyOrder("ravi", "meena", "arjun");
        // Only ravi and meena have profiles, so only they yield an email; arjun's entry lacks the
        // field.
        assertThat(list.get("data").findValuesAsText("email")).containsExactlyInAnyOrder("ravi@example.com", "meena@example.com");
        assertThat(call(get("/api/invities/getinvitietslist/e3")).get("status").asBoolean()).isFalse();

        // YES matches both Yes and yes, so the attendance filter ignores case.
        assertThat(call(get("/api/invities/getprofiles/e1/YES")).get("data").findValuesAsText("profileid"))
                .containsExactlyInAnyOrder("ravi", "arjun");
        assertThat(call(get("/api/invities/getprofilesvegnonveg/e1/true")).get("data").findValuesAsText("profileid"))
                .containsExactlyInAnyOrder("ravi", "arjun");
        assertThat(call(get("/api/invities/getprofilesvegnonveg/e1/false")).get("data").findValuesAsText("profileid"))
                .containsExactly("meena");
    }

    @Test
    void eventLocationsOfAPlaceWithTheAllRows() throws Exception {
        String city = location("Maharashtra", "Pune", null, null);
        String state = location("Maharashtra", "All", null, null);
        String country = location("All", "All", null, null);
        String assembly = location("Maharashtra", null, "Worli", null);
        String loksabha = location("Maharashtra", null, null, "Mumbai South");
        location("Karnataka", "Bengaluru", "Jayanagar", "Bangalore South");

        // Mixed case in india, MAHARASHTRA and pune still matches; the answer holds the Pune row
        // plus the state-wide and country-wide All rows, but not the assembly or loksabha rows,
        // whose city is null.
        assertThat(call(get("/api/invities/getprlocationdeatil/india/MAHARASHTRA/pune")).get("data").findValuesAsText("id"))
                .containsExactlyInAnyOrder(city, state, country);
        // Adding an assembly and a loksabha also brings in the Worli and Mumbai South rows; the
        // Karnataka row never matches.
        assertThat(call(get("/api/invities/getprlocationdeatilassmbly/India/Maharashtra/Pune/Worli/Mumbai South"))
                .get("data").findValuesAsText("id"))
                .containsExactlyInAnyOrder(city, state, country, assembly, loksabha);
        assertThat(call(get("/api/invities/getprlocationdeatil/Nepal/Bagmati/Kathmandu")).get("status").asBoolean()).isFalse();
    }

    @Test
    void myInvitedEventsNewestFirstOncePerEventLeavingOutThoseEndedBeforeTheProfile() throws Exception {
        profile("asha", "Maharashtra", null, null);
        profile("ravi", "Maharashtra", null, null);
        String before = event("""
                {"eventName": "before", "profileid": "asha", "eventdelete": false, "enddate": 1600000000000, "createdatetime": 300}""").getId();
        String older = event("""
                {"eventName": "older", "profileid": "asha", "eventdelete": false, "enddate": 1800000000000, "createdatetime": 100}""").getId();
        String newer = event("""
                {"eventName": "newer", "profileid": "asha", "eventdelete": false, "enddate": 1900000000000, "createdatetime": 200}""").getId();
        invite(before, "ravi", "Send", false);
        invite(older, "ravi", "Send", false);
        invite(newer, "ravi", "Send", false);
        // The helper has no invitesasa parameter, so this invite is saved without a profileid and
        // saved again with ravi's address; newer is thus invited twice but must be listed once.
        Invities byEmail = invite(newer, null, "Send", false);
        byEmail.setInvitesasa("ravi@example.com");
        mongo.save(byEmail);

        // Against 1850000000000, older (ended 1800000000000) comes back marked Completed, newer
        // (ends 1900000000000) has no status, and before is left out; newer precedes older because
        // its createdatetime is 200 against 100.
        JsonNode answer = call(get("/api/invities/getmyevent/ravi/1850000000000"));

        assertThat(answer.get("status").asBoolean()).isTrue();
        assertThat(answer.get("data").findValuesAsText("eventName")).containsExactly("newer", "older");
        assertThat(answer.at("/data/0/eventdetail/eventstatus").isNull()).isTrue();
        assertThat(answer.at("/data/1/eventdetail/eventstatus").asText()).isEqualTo("Completed");
        // eventprofile is the event owner's profile, asha, not the guest's.
        assertThat(answer.at("/data/0/eventprofile/email").asText()).isEqualTo("asha@example.com");
    }

    @Test
    void removeOneInviteOrSeveral() throws Exception {
        Invities one = invite("e1", "ravi", "Send", false);
        Invities two = invite("e1", "meena", "Send", false);
        Invities three = invite("e1", "arjun", "Send", false);

        assertThat(call(delete("/api/invities/deletinvities/" + one.getId())).get("status").asBoolean()).isTrue();
        // Deleting an id that is already gone answers status false.
        assertThat(call(delete("/api/invities/deletinvities/" + one.getId())).get("status").asBoolean()).isFalse();
        assertThat(call(post("/api/invities/deletallinvities"), List.of(two, three)).get("status").asBoolean()).isTrue();
        assertThat(mongo.findAll(Invities.class)).isEmpty();
        // An empty list deletes nothing and fails with an Unable to delete message.
        JsonNode none = call(post("/api/invities/deletallinvities"), List.of());
        assertThat(none.get("status").asBoolean()).isFalse();
        assertThat(none.get("message").asText()).startsWith("Unable to delete");
    }
}
