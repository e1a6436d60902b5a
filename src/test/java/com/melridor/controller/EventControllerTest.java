/*
 * Checks the event endpoints against stored documents. Creating an event stores its locations and,
 * through the async invite tasks, an invite for each matching profile except the creator. Other
 * tests cover viewing, listing, paging, per-owner and per-place searches, updates, cancellation,
 * deletion and deletion requests. Status values such as Completed and Cancel come from the time
 * passed in the path and from the eventdelete flag.
 */
package com.melridor.controller;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.fasterxml.jackson.databind.JsonNode;
import com.melridor.ApiTest;
import com.melridor.entity.Event;
import com.melridor.entity.EventDelete;
import com.melridor.entity.EventLocation;
import com.melridor.entity.Invities;
import com.melridor.repository.InvitiesRepository;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class EventControllerTest extends ApiTest {

    @Autowired
    InvitiesRepository invities;

    /**
     * Returns the sorted profile ids of an event's invites, so containsExactly checks who was
     * invited whatever order they were saved in.
     */
    private List<String> invited(String eventId) {
        return invities.findByEventid(eventId).stream().map(Invities::getProfileid).sorted().collect(Collectors.toList());
    }

    @Test
    void createPublicEventSavesItsLocationsAndInvitesTheirProfilesButNotItsCreator() throws Exception {
        // Asha creates the event. The two Maharashtra profiles and Meena in Karnataka fall inside
        // its locations; Arjun in Tamil Nadu does not.
        profile("asha", "Maharashtra", null, null);
        profile("ravi", "Maharashtra", null, null);
        profile("meena", "Karnataka", null, null);
        profile("arjun", "Tamil Nadu", null, null);

        JsonNode answer = createEvent("""
                {"eventName": "Utsav", "profileid": "asha", "eventType": "Public", "eventLocation": [
                  {"country": "India", "state": "Maharashtra", "city": "All"},
                  {"country": "India", "state": "Karnataka", "city": "Bengaluru"}]}""");

        assertThat(answer.get("status").asBoolean()).isTrue();
        String id = answer.at("/data/id").asText();
        // asBoolean(true) makes a missing eventdelete count as true, so the flag must be present
        // and false.
        assertThat(answer.at("/data/eventdelete").asBoolean(true)).isFalse();
        assertThat(mongo.findById(id, Event.class).getCreatedatetime()).isNotNull();
        assertThat(mongo.findAll(EventLocation.class)).extracting(EventLocation::getEventid, EventLocation::getState, EventLocation::getCity)
                .containsExactlyInAnyOrder(tuple(id, "Maharashtra", "All"),
                        tuple(id, "Karnataka", "Bengaluru"));
        // Asha is left out as the creator. Meena is invited though her profile has no city, so the
        // Bengaluru city does not narrow this match.
        assertThat(invited(id)).containsExactly("meena", "ravi");
        assertThat(invities.findByEventid(id)).allSatisfy(invite -> {
            // Every invite starts with attend Send and carries the event's type.
            assertThat(invite.getAttend()).isEqualTo("Send");
            assertThat(invite.getEventtype()).isEqualTo("Public");
        });
    }

    @Test
    void createEventForAllStatesInvitesEveryProfileInIndiaButItsCreator() throws Exception {
        profile("asha", "Maharashtra", null, null);
        profile("meena", "Karnataka", null, null);
        profile("arjun", "Tamil Nadu", null, null);

        // State All with country India reaches every profile in India, again without the creator.
        String id = createEvent("""
                {"profileid": "asha", "eventType": "Public", "eventLocation": [{"country": "India", "state": "All"}]}""")
                .at("/data/id").asText();

        assertThat(invited(id)).containsExactly("arjun", "meena");
    }

    @Test
    void createPoliticalPartyEventInvitesTheProfilesOfItsAssembliesAndLoksabhas() throws Exception {
        profile("asha", "Maharashtra", "Worli", "Mumbai South");
        profile("ravi", "Maharashtra", "Worli", "Mumbai South");
        profile("meena", "Maharashtra", "Kothrud", "Pune");
        profile("arjun", "Maharashtra", "Dadar", "Mumbai North");

        // Worli reaches Asha and Ravi, and Pune reaches Meena. Dropping the creator Asha leaves
        // Meena and Ravi, while Arjun in Dadar and Mumbai North matches neither.
        String id = createEvent("""
                {"profileid": "asha", "eventType": "PoliticalPartyMeeting", "eventLocation": [
                  {"country": "India", "assembly": "Worli"}, {"country": "India", "loksabha": "Pune"}]}""")
                .at("/data/id").asText();

        // Each location keeps only the fields it was given; the rest stay null.
        assertThat(mongo.findAll(EventLocation.class)).extracting(EventLocation::getAssembly).containsExactlyInAnyOrder("Worli", null);
        assertThat(mongo.findAll(EventLocation.class)).extracting(EventLocation::getLoksabha).containsExactlyInAnyOrder(null, "Pune");
        assertThat(invited(id)).containsExactly("meena", "ravi");

        // With state, assembly and loksabha in one location, Arjun is invited though his assembly
        // and loksabha differ, so the state match alone is enough here.
        String everyPlace = createEvent("""
                {"profileid": "asha", "eventType": "PoliticalPartyMeeting", "eventLocation": [
                  {"country": "India", "state": "Maharashtra", "assembly": "Worli", "loksabha": "Mumbai South"}]}""")
                .at("/data/id").asText();
        assertThat(invited(everyPlace)).containsExactly("arjun", "meena", "ravi");
    }

    @Test
    void viewEventWithItsCreatorsProfileAndCompletedOnlyAfterItsEnd() throws Exception {
        profile("asha", "Maharashtra", null, null);
        // Stored directly, with startdate 1000 and enddate 2000 as the bounds that the status
        // checks below compare the path time against.
        String id = event("""
                {"profileid": "asha", "eventName": "Utsav", "eventdelete": false, "startdate": 1000, "enddate": 2000}""").getId();

        JsonNode answer = call(get("/api/event/geteventbyid/" + id));
        assertThat(answer.get("status").asBoolean()).isTrue();
        // The answer embeds the creator's profile, fetched through the mocked user service.
        assertThat(answer.at("/data/profile/email").asText()).isEqualTo("asha@example.com");

        // At time 1500 the event is running and eventstatus is null. At 2500 it is past enddate
        // 2000 and reads Completed.
        assertThat(call(get("/api/event/geteventbyid/" + id + "/1500")).at("/data/eventstatus").isNull()).isTrue();
        assertThat(call(get("/api/event/geteventbyid/" + id + "/2500")).at("/data/eventstatus").asText()).isEqualTo("Completed");
        // An unknown id answers with status false rather than an error.
        assertThat(call(get("/api/event/geteventbyid/unknown")).get("status").asBoolean()).isFalse();
    }

    @Test
    void listEventsAllPagedAndSorted() throws Exception {
        // An empty collection answers with status false.
        assertThat(call(get("/api/event/getEvent")).get("status").asBoolean()).isFalse();
        for (String name : List.of("one", "two", "three")) {
            event("{\"eventName\": \"" + name + "\"}");
        }

        JsonNode all = call(get("/api/event/getEvent"));
        assertThat(all.get("status").asBoolean()).isTrue();
        assertThat(all.get("data")).hasSize(3);
        // The paging and sorting endpoints return a bare JSON array, not the status envelope.
        assertThat(call(get("/api/event/allWithPagination?pageNo=1&pageSize=2"))).hasSize(2);
        // Page 2 of size 2 holds only the third event, so pageNo counts from 1 here.
        assertThat(call(get("/api/event/allWithPagination?pageNo=2&pageSize=2")).findValuesAsText("eventName")).containsExactly("three");
        assertThat(call(get("/api/event/allWithSorting"))).hasSize(3);
    }

    @Test
    void updateEvent() throws Exception {
        String id = event("{\"eventName\": \"Utsav\"}").getId();

        JsonNode answer = call(put("/api/event/updateEvent"), "{\"id\": \"" + id + "\", \"eventName\": \"Mela\"}");

        // The updated event comes back at the top level, not inside the status envelope.
        assertThat(answer.get("eventName").asText()).isEqualTo("Mela");
        assertThat(mongo.findById(id, Event.class).getEventName()).isEqualTo("Mela");
    }

    @Test
    void myEventsNewestFirstWithCompletedAndCancelStatus() throws Exception {
        profile("asha", "Maharashtra", null, null);
        // Ravi's event must be left out of Asha's list. createdatetime values 100 and 200 set the
        // order.
        event("""
                {"eventName": "old", "profileid": "asha", "eventdelete": false, "enddate": 2000, "createdatetime": 100}""");
        event("""
                {"eventName": "new", "profileid": "asha", "eventdelete": true, "enddate": 9000, "createdatetime": 200}""");
        event("""
                {"eventName": "other", "profileid": "ravi", "eventdelete": false, "enddate": 9000, "createdatetime": 300}""");

        // 5000 is the time each event's enddate is compared against.
        JsonNode answer = call(get("/api/event/getmyallevent/asha/5000"));

        // Newest createdatetime comes first: new (200) before old (100).
        assertThat(answer.get("data").findValuesAsText("eventName")).containsExactly("new", "old");
        // old ended at 2000, before 5000, so it is Completed. new reads Cancel because eventdelete
        // is true, even though its enddate 9000 is still ahead.
        assertThat(answer.get("data").findValuesAsText("eventstatus")).containsExactly("Cancel", "Completed");
        assertThat(answer.at("/data/0/profile/email").asText()).isEqualTo("asha@example.com");
        // A profile with no events answers status false.
        assertThat(call(get("/api/event/getmyallevent/nobody/5000")).get("status").asBoolean()).isFalse();
    }

    @Test
    void eventsByPlaceMatchPartOfTheNameInAnyCase() throws Exception {
        event("""
                {"eventName": "Utsav", "hometown": "Pune", "country": "India", "state": "Maharashtra", "city": "Mumbai"}""");
        event("{\"eventName\": \"Pongal\", \"state\": \"Tamil Nadu\"}");

        for (String place : List.of("hometown/PUN", "country/ndi", "state/MAHA", "city/mum")) {
            JsonNode answer = call(get("/api/event/eventbylocation/" + place));
            assertThat(answer.get("data").findValuesAsText("eventName")).as(place).containsExactly("Utsav");
        }
        // Places that match no event answer status false rather than an empty list.
        for (String place : List.of("hometown/delhi", "country/nepal", "state/goa", "city/delhi")) {
            assertThat(call(get("/api/event/eventbylocation/" + place)).get("status").asBoolean()).as(place).isFalse();
        }
    }

    @Test
    void cancelEventAndDeleteEventWithItsInvites() throws Exception {
        String cancelled = event("{\"eventName\": \"Utsav\", \"eventdelete\": false}").getId();
        // Cancelling keeps the document but sets eventstatus Cancel, the given message and
        // eventdelete true.
        JsonNode answer = call(post("/api/event/admin/cancelevent"), "{\"id\": \"" + cancelled + "\", \"eventstatusmessage\": \"Rain\"}");
        assertThat(answer.get("status").asBoolean()).isTrue();
        Event stored = mongo.findById(cancelled, Event.class);
        assertThat(stored.getEventstatus()).isEqualTo("Cancel");
        assertThat(stored.getEventstatusmessage()).isEqualTo("Rain");
        assertThat(stored.getEventdelete()).isTrue();
        // An unknown id fails with status false.
        assertThat(call(post("/api/event/admin/cancelevent"), "{\"id\": \"unknown\"}").get("status").asBoolean()).isFalse();

        String deleted = event("{\"eventName\": \"Mela\"}").getId();
        // One invite for the event to delete, so that the removal of its invites can be checked.
        Invities invite = new Invities();
        invite.setEventid(deleted);
        invities.save(invite);
        // Deleting removes the event and its invites and leaves the cancelled event in place.
        assertThat(call(delete("/api/event/admin/deleteevent/" + deleted)).get("status").asBoolean()).isTrue();
        assertThat(mongo.findById(deleted, Event.class)).isNull();
        assertThat(invities.findByEventid(deleted)).isEmpty();
        assertThat(mongo.findById(cancelled, Event.class)).isNotNull();
        assertThat(call(delete("/api/event/admin/deleteevent/unknown")).get("status").asBoolean()).isFalse();
    }

    @Test
    void askForDeletionAndListTheRequestsWithTheirEvents() throws Exception {
        String id = event("{\"eventName\": \"Utsav\"}").getId();

        JsonNode answer = call(post("/api/event/deleteeventrequest"), "{\"eventid\": \"" + id + "\", \"resonfordelete\": \"Duplicate\"}");
        assertThat(answer.get("status").asBoolean()).isTrue();
        // The request is stored once, with the event's id and a non-blank updatedatetime string
        // filled in by the server.
        assertThat(mongo.findAll(EventDelete.class)).singleElement().satisfies(request -> {
            assertThat(request.getEventid()).isEqualTo(id);
            assertThat(request.getUpdatedatetime()).isNotBlank();
        });

        // The admin list pairs each request, under eventDelete, with its event under eventdetail.
        JsonNode requests = call(get("/api/event/admin/alleventdeleterequest"));
        assertThat(requests.at("/data/0/eventDelete/resonfordelete").asText()).isEqualTo("Duplicate");
        assertThat(requests.at("/data/0/eventdetail/eventName").asText()).isEqualTo("Utsav");
    }
}
