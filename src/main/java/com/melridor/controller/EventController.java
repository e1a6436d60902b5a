/*
 * Serves /api/event endpoints that create, fetch, list, update, cancel and delete events, record
 * user delete requests, and filter events by location, mostly by delegating to EventService,
 * EventDeleteService and EventLocationService. Several read paths also call a profile service over
 * HTTP through RestTemplate, building the URL from the configured userUrl.path plus port 8082, and
 * attach the returned data to each event. Handlers that take a client-supplied time in epoch
 * milliseconds mark events whose end date has passed as Completed before returning them. Most
 * handlers return a WebResponse with status, data and a message localized from Accept-Language;
 * update, pagination and sorting return the service result directly.
 */
package com.melridor.controller;

import com.melridor.entity.Event;
import com.melridor.entity.EventCancel;
import com.melridor.entity.EventDelete;
import com.melridor.entity.EventDeleteObject;
import com.melridor.entity.EventLocation;
import com.melridor.entity.WebResponse;
import com.melridor.service.EventDeleteService;
import com.melridor.service.EventLocationService;
import com.melridor.service.EventService;

import java.net.Inet4Address;
import java.net.UnknownHostException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.MessageSource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;

@RestController
@RequestMapping("/api/event")
public class EventController {
    /**
     * Base URL prefix for the profile service; callers append ":8082/api/profile/" and a profile
     * id, so this value must not already carry a port or path.
     */
    @Value("${userUrl.path}")
    private String userUrlPath;

    @Autowired
    EventService eventService;
    @Autowired
    EventDeleteService eventDeleteService;
    @Autowired
    EventLocationService eventLocationService;
    /**
     * Shared across requests for the outbound profile lookups; each lookup blocks the handler
     * until the remote reply arrives.
     */
    @Autowired
    RestTemplate restTemplate;
    @Autowired
    private MessageSource messageSource;


    //======================================Create Event===========================================================
    //=============================================================================================================

    @PostMapping("/createEvent")
    public WebResponse createEvent(@RequestHeader(name = "Accept-Language", required = false) Locale locale, @RequestBody Event newEvent) {

        // Server-side values overwrite whatever the client sent: a new event always starts not
        // deleted and stamped with the current server time.
        newEvent.setEventdelete(false);
        newEvent.setCreatedatetime(new Date());
        // The save sits before the try, so an exception from it propagates out of the handler
        // instead of producing the createevent.error response.
        Event event = eventService.createEvent(newEvent);
        WebResponse webResponse = new WebResponse();
        try {
            if (event != null) {
                // Copies the generated id back onto the request object because sendInvites below
                // receives newEvent, not the saved event.
                newEvent.setId(event.getId());
                // Only the Public type and the three political types persist locations and send
                // invites; any other type is saved and reported as created with neither step run.
                // A null event type throws here and lands in the catch, after the event is already
                // saved.
                if (event.getEventType().equalsIgnoreCase("Public")) {
                    List<EventLocation> result = event.getEventLocation();

                    // Each location is copied into a fresh EventLocation keyed by the new event
                    // id, keeping only country, state and city. A null location list throws and
                    // returns the error response although the event itself was already saved.
                    for (EventLocation eventLocation : result) {
                        EventLocation location = new EventLocation();
                        location.setEventid(event.getId());
                        location.setCountry(eventLocation.getCountry());
                        location.setState(eventLocation.getState());
                        location.setCity(eventLocation.getCity());
                        eventLocationService.createEventLocation(location);
                    }
                    eventService.sendInvites(newEvent);
                } else if (event.getEventType().equalsIgnoreCase("PoliticalPartyMeeting")|| event.getEventType().equalsIgnoreCase("PoliticalPartyFeedback")|| event.getEventType().equalsIgnoreCase("PoliticalPartyCandidateFeedback")) {
                    List<EventLocation> result = event.getEventLocation();

                    for (EventLocation eventLocation : result) {
                        EventLocation location = new EventLocation();
                        location.setEventid(event.getId());
                        location.setCountry(eventLocation.getCountry());
                        location.setState(eventLocation.getState());
                        // Political events keep assembly and loksabha instead of city, so their
                        // location rows carry no city value.
                        location.setAssembly(eventLocation.getAssembly());
                        location.setLoksabha(eventLocation.getLoksabha());
                        eventLocationService.createEventLocation(location);
                    }
                    eventService.sendInvites(newEvent);
                }
                webResponse.setStatus(true);
                webResponse.setData(event);
                webResponse.setMessage(messageSource.getMessage("createevent.add", null, locale));
            } else {
                webResponse.setStatus(false);
                webResponse.setMessage(messageSource.getMessage("createevent.error", null, locale));
            }

        } catch (Exception ex) {
            webResponse.setStatus(false);
            webResponse.setMessage(messageSource.getMessage("createevent.error", null, locale));
        }
        return webResponse;
    }


    //======================================Get event By id ===================================================
    //========================================================================================================

    @GetMapping("/geteventbyid/{id}")
    public WebResponse getEventbyId(@RequestHeader(name = "Accept-Language", required = false) Locale locale, @PathVariable String id) {
        // Looked up before the try; if this or the profile call below throws, the exception leaves
        // the handler rather than becoming an error response.
        Event getevent = eventService.getEventbyId(id);
        WebResponse webResponse = new WebResponse();
        try {
            // Prints this host's IPv4 address to standard output; a lookup failure is only printed
            // and the request continues.
            System.out.println(Inet4Address.getLocalHost().getHostAddress());
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }


        // fetch the creator's profile from the user service
        HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Arrays.asList(MediaType.APPLICATION_JSON));
        HttpEntity<WebResponse> entity = new HttpEntity<WebResponse>(headers);
        // Synchronous GET to the profile service on every request; the body is read as a
        // WebResponse and only its data field is kept on the event.
        WebResponse profileResponse = this.restTemplate.exchange(userUrlPath + ":8082/api/profile/" + getevent.getProfileid(), HttpMethod.GET, entity, WebResponse.class).getBody();

        getevent.setProfile(profileResponse.getData());

        try {
            // Success needs the event not flagged deleted and its stored id equal to the path id
            // by exact, case-sensitive String.equals; otherwise geteventbyid.error is returned.
            if (!getevent.getEventdelete() && getevent.getId().equals(id)) {
                webResponse.setStatus(true);
                webResponse.setData(getevent);
                webResponse.setMessage(messageSource.getMessage("geteventbyid.get", null, locale));
            } else {
                webResponse.setStatus(false);
                webResponse.setMessage(messageSource.getMessage("geteventbyid.error", null, locale));
            }
        } catch (Exception ex) {
            webResponse.setStatus(false);
            webResponse.setMessage(messageSource.getMessage("geteventbyid.error", null, locale)
                    + ex.getMessage());
        }
        return webResponse;
    }

    /**
     * Same lookup and profile enrichment as the one-segment path, plus a completion check against
     * a client-supplied time; the extra path segment selects this overload.
     */
    @GetMapping("/geteventbyid/{id}/{currentdatetime}")
    public WebResponse getEventbyId(@RequestHeader(name = "Accept-Language", required = false) Locale locale, @PathVariable String id, @PathVariable Long currentdatetime) {
        Event getevent = eventService.getEventbyId(id);

        WebResponse webResponse = new WebResponse();
        try {
            System.out.println(Inet4Address.getLocalHost().getHostAddress());
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }


        // fetch the creator's profile from the user service
        HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Arrays.asList(MediaType.APPLICATION_JSON));
        HttpEntity<WebResponse> entity = new HttpEntity<WebResponse>(headers);
        WebResponse profileResponse = this.restTemplate.exchange(userUrlPath + ":8082/api/profile/" + getevent.getProfileid(), HttpMethod.GET, entity, WebResponse.class).getBody();

        getevent.setProfile(profileResponse.getData());

        // Both values are read as epoch milliseconds. For example, currentdatetime 1000 with an
        // end date of 999 makes today.after(enddate) true, so status becomes Completed; equal
        // values are not "after", so the stored status is kept.
        Date today = new Date(currentdatetime);

        // new Date takes the end date as milliseconds since the epoch; this runs before the try,
        // so a failure here escapes the handler.
        Date enddate = new Date(getevent.getEnddate());

        if (today.after(enddate)) {
            System.out.println("complited");
            // The status change is made only on the returned object; nothing in this handler saves
            // it.
            getevent.setEventstatus("Completed");
        }

        try {


            if (!getevent.getEventdelete() && getevent.getId().equals(id)) {
                webResponse.setStatus(true);
                webResponse.setData(getevent);
                webResponse.setMessage(messageSource.getMessage("geteventbyid.get", null, locale));
            } else {
                webResponse.setStatus(false);
                webResponse.setMessage(messageSource.getMessage("geteventbyid.error", null, locale));
            }
        } catch (Exception ex) {
            webResponse.setStatus(false);
            webResponse.setMessage(messageSource.getMessage("geteventbyid.error", null, locale)
                    + ex.getMessage());
        }
        return webResponse;
    }


    //======================================Get All the Event ===================================================
    //=========================================================================================================

    @GetMapping("/getEvent")
    public WebResponse getAllEvents(@RequestHeader(name = "Accept-Language", required = false) Locale locale) {
        WebResponse webResponse = new WebResponse();
        // An empty list is reported as failure with status false, unlike the cohost list handlers,
        // which accept empty lists; a failure in this call escapes the handler because it is
        // outside the try.
        List<Event> events = eventService.getAllEvent();
        try {
            if (events.isEmpty()) {
                webResponse.setStatus(false);
                webResponse.setMessage(messageSource.getMessage("geteventbyid.error", null, locale));
            } else {
                webResponse.setStatus(true);
                webResponse.setData(events);
                webResponse.setMessage(messageSource.getMessage("geteventbyid.list", null, locale));
            }
        } catch (Exception ex) {
            webResponse.setStatus(false);
            webResponse.setMessage(messageSource.getMessage("geteventbyid.error", null, locale) + ex.getMessage());
        }
        return webResponse;
    }


    //======================================Update event=============================================================
    //===============================================================================================================


    @PutMapping("/updateEvent")
    public Event updateEvent(@RequestHeader(name = "Accept-Language", required = false) Locale locale, @RequestBody Event event) {
        // Returns the service result directly with no WebResponse wrapper; the locale parameter is
        // not used.
        return eventService.updateEvent(event);
    }


    //======================================Deelete Event Delete Admin==========================================================
    //=============================================================================================================

    @DeleteMapping("/admin/deleteevent/{getid}")
    public WebResponse deleteEvent(@RequestHeader(name = "Accept-Language", required = false) Locale locale, @PathVariable String getid) {
        // The lookup runs outside the try; if it returns null, getId below throws inside the try
        // and the handler returns the deleteevent.error response.
        Event getevent = eventService.getEventbyId(getid);
        WebResponse webResponse = new WebResponse();
        try {
            if (getevent.getId() != null) {
                // On success the message text comes from the service rather than from
                // MessageSource.
                String message = eventService.deleteEvent(getid);
                webResponse.setStatus(true);
                webResponse.setMessage(message);
                return webResponse;
            } else {
                webResponse.setStatus(false);
                webResponse.setMessage(messageSource.getMessage("deleteevent.delete", null, locale));
                return webResponse;
            }
        } catch (Exception ex) {
            webResponse.setStatus(false);
            webResponse.setMessage(messageSource.getMessage("deleteevent.error", null, locale));
            return webResponse;
        }
    }


    //======================================Cancel Event Admin==========================================================
    //=============================================================================================================

    @PostMapping("/admin/cancelevent")
    public WebResponse cancelEvent(@RequestHeader(name = "Accept-Language", required = false) Locale locale, @RequestBody EventCancel eventCancel) {
        // Mutates the fetched event before any check: status Cancel, the client's reason, and the
        // deleted flag, then saves it through updateEvent. A null lookup result throws here,
        // outside the try.
        Event getevent = eventService.getEventbyId(eventCancel.getId());
        getevent.setEventstatusmessage(eventCancel.getEventstatusmessage());
        getevent.setEventstatus("Cancel");
        // With eventdelete set, later calls to either geteventbyid endpoint report this event as
        // not found.
        getevent.setEventdelete(true);
        WebResponse webResponse = new WebResponse();
        try {
            if (getevent.getId() != null) {
                Event cancelled = eventService.updateEvent(getevent);
                webResponse.setData(cancelled);
                webResponse.setStatus(true);
                webResponse.setMessage(messageSource.getMessage("cancelevent.get", null, locale));
                return webResponse;
            } else {
                webResponse.setStatus(false);
                webResponse.setMessage(messageSource.getMessage("cancelevent.unable", null, locale));
                return webResponse;

            }
        } catch (Exception ex) {
            webResponse.setStatus(false);
            webResponse.setMessage(messageSource.getMessage("cancelevent.unable", null, locale));
            return webResponse;
        }
    }
    //======================================Deelete request from user==========================================================
    //=============================================================================================================

    @PostMapping("/deleteeventrequest")
    public WebResponse deleteRequest(@RequestHeader(name = "Accept-Language", required = false) Locale locale, @RequestBody EventDelete eventDelete) {

        // Stored as the ISO-8601 text of LocalDateTime.now(), in the server's default time zone
        // with no offset; the save runs outside the try.
        eventDelete.setUpdatedatetime(LocalDateTime.now().toString());
        EventDelete event = eventDeleteService.createEventDelete(eventDelete);
        WebResponse webResponse = new WebResponse();
        try {
            if (event != null) {
                webResponse.setStatus(true);
                webResponse.setData(event);
                webResponse.setMessage(messageSource.getMessage("deleteeventrequest.delete", null, locale));
            } else {
                webResponse.setStatus(false);
                webResponse.setMessage(messageSource.getMessage("deleteeventrequest.error", null, locale));
            }

        } catch (Exception ex) {
            webResponse.setStatus(false);
            webResponse.setMessage(messageSource.getMessage("deleteeventrequest.error", null, locale)
                    + ex.getMessage());
        }
        return webResponse;
    }

    //======================================get all delete  admin==========================================================
    //=============================================================================================================


    @GetMapping("/admin/alleventdeleterequest")
    public WebResponse getAlldeleterequest(@RequestHeader(name = "Accept-Language", required = false) Locale locale) {
        WebResponse webResponse = new WebResponse();
        // Fetched before the try, so a failure here escapes the handler instead of giving
        // alleventdeleterequest.error.
        List<EventDelete> eventdeletslist = eventDeleteService.getAllEventDelete();
        try {
            List<EventDeleteObject> eventDeleteObject = new ArrayList<>();
            for (EventDelete eventDelete : eventdeletslist) {
                EventDeleteObject eventDelObject = new EventDeleteObject();
                eventDelObject.setEventDelete(eventDelete);
                // One extra event lookup per delete request, in list order; an exception from any
                // lookup turns the whole response into the error case.
                eventDelObject.setEventdetail(eventService.getEventbyId(eventDelete.getEventid()));
                eventDeleteObject.add(eventDelObject);
            }

            webResponse.setStatus(true);
            webResponse.setData(eventDeleteObject);
            webResponse.setMessage(messageSource.getMessage("alleventdeleterequest.list", null, locale));
        } catch (Exception ex) {
            webResponse.setStatus(false);
            webResponse.setMessage(messageSource.getMessage("alleventdeleterequest.error", null, locale));
        }
        return webResponse;
    }

    //======================================Get all event with pagination==========================================================
    //=============================================================================================================

    @GetMapping("/allWithPagination")
    public List<Event> getAllWithPagination(@RequestHeader(name = "Accept-Language", required = false) Locale locale, @RequestParam int pageNo, @RequestParam int pageSize) {
        // pageNo and pageSize are passed through unchecked; their base and limits are whatever the
        // service applies, and the locale is unused.
        return eventService.getAllWithPagination(pageNo, pageSize);
    }


    //======================================Get all event with Sorting==========================================================
    //=============================================================================================================

    @GetMapping("/allWithSorting")
    public List<Event> allWithSorting() {
        // Unwrapped result; the sort key and direction are chosen inside the service.
        return eventService.allWithSorting();
    }


    //======================================get all the event by profile id=================================================
    //=============================================================================================================

    @GetMapping("/getmyallevent/{profileid}/{currentdatetime}")
    public WebResponse getMyallevent(@RequestHeader(name = "Accept-Language", required = false) Locale locale, @PathVariable String profileid, @PathVariable Long currentdatetime) {
        // Fetched outside the try; the later steps all run per event inside it, so any per-event
        // failure replaces the whole list with the error response.
        List<Event> getevents = eventService.getMyallevent(profileid);
        WebResponse webResponse = new WebResponse();
        try {
            System.out.println(Inet4Address.getLocalHost().getHostAddress());
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }

        try {
            if (getevents.isEmpty()) {
                webResponse.setStatus(false);
                webResponse.setMessage(messageSource.getMessage("hometownlocation.error", null, locale));
            } else {
                // eventIds records ids already added so each event appears once; List.contains
                // scans the list, so the check is linear per event.
                ArrayList<String> eventIds = new ArrayList<String>();
                List<Event> myEvents = new ArrayList<>();
                for (Event i : getevents) {
                    // fetch the creator's profile from the user service
                    HttpHeaders headers = new HttpHeaders();
                    headers.setAccept(Arrays.asList(MediaType.APPLICATION_JSON));
                    HttpEntity<WebResponse> entity = new HttpEntity<WebResponse>(headers);
                    // One profile request per event, made before the duplicate check, so repeated
                    // events also trigger a call.
                    WebResponse profileResponse = this.restTemplate.exchange(userUrlPath + ":8082/api/profile/" + i.getProfileid(), HttpMethod.GET, entity, WebResponse.class).getBody();

                    i.setProfile(profileResponse.getData());

                    // Same epoch-millisecond comparison as the single-event handler; an event
                    // ending exactly at currentdatetime keeps its stored status.
                    Date today = new Date(currentdatetime);

                    Date enddate = new Date(i.getEnddate());

                    if (today.after(enddate)) {
                        System.out.println("complited");
                        i.setEventstatus("Completed");
                    }


                    // Applied after the completion check, so a deleted event shows Cancel even
                    // when its end date has already passed.
                    if (i.getEventdelete()) {
                        i.setEventstatus("Cancel");
                    }
                    // skip duplicate events
                    if (!eventIds.contains(i.getId())) {
                        // The first occurrence in service order is kept; later entries with the
                        // same id are dropped.
                        eventIds.add(i.getId());
                        myEvents.add(i);
                    }

                }
                // Compares creation times as epoch milliseconds; a null createdatetime on any kept
                // event throws and turns the response into the hometownlocation error.
                Comparator<Event> byCreatedatetime = (c1, c2)
                        -> Long.valueOf(c1.getCreatedatetime().getTime())
                        .compareTo(Long.valueOf(c2.getCreatedatetime().getTime()));

                // newest first
                Collections.sort(myEvents, byCreatedatetime.reversed());
                // An empty result is reported with the hometownlocation.error key, the same key
                // used when an exception is caught.
                webResponse.setStatus(true);
                webResponse.setData(myEvents);
                webResponse.setMessage(messageSource.getMessage("geteventbyid.list", null, locale));
            }
        } catch (Exception ex) {
            webResponse.setStatus(false);
            webResponse.setMessage(messageSource.getMessage("hometownlocation.error", null, locale) + ex.getMessage());
        }
        return webResponse;
    }

    //======================================get all the event by hometown==========================================================
    //=============================================================================================================

    @GetMapping("/eventbylocation/hometown/{location}")
    public WebResponse geteventshometown(@RequestHeader(name = "Accept-Language", required = false) Locale locale, @PathVariable String location) {
        // Empty results use the hometownlocation.get key for failure, while caught exceptions use
        // hometownlocation.error plus the exception text.
        List<Event> getevents = eventService.getEventbyhometown(location);
        WebResponse webResponse = new WebResponse();
        try {
            if (getevents.isEmpty()) {
                webResponse.setStatus(false);
                webResponse.setMessage(messageSource.getMessage("hometownlocation.get", null, locale));
            } else {
                webResponse.setStatus(true);
                webResponse.setData(getevents);
                webResponse.setMessage(messageSource.getMessage("hometownlocation.list", null, locale));
            }
        } catch (Exception ex) {
            webResponse.setStatus(false);
            webResponse.setMessage(messageSource.getMessage("hometownlocation.error", null, locale) + ex.getMessage());
        }
        return webResponse;
    }


    //======================================get all the event by country==========================================================
    //=============================================================================================================

    @GetMapping("/eventbylocation/country/{location}")
    public WebResponse geteventscountry(@RequestHeader(name = "Accept-Language", required = false) Locale locale, @PathVariable String location) {
        // Fetched before the try; an empty list gives status false, and a failure in this call
        // escapes the handler.
        List<Event> getevents = eventService.getEventbycountry(location);
        WebResponse webResponse = new WebResponse();
        try {
            if (getevents.isEmpty()) {
                webResponse.setStatus(false);
                webResponse.setMessage(messageSource.getMessage("eventbylocationcountry.error", null, locale));
            } else {
                webResponse.setStatus(true);
                webResponse.setData(getevents);
                webResponse.setMessage(messageSource.getMessage("eventbylocationcountry.list", null, locale));
            }
        } catch (Exception ex) {
            webResponse.setStatus(false);
            webResponse.setMessage(messageSource.getMessage("eventbylocationcountry.error", null, locale) + ex.getMessage());
        }
        return webResponse;
    }

    //======================================get all the event by state==========================================================
    //=============================================================================================================

    @GetMapping("/eventbylocation/state/{location}")
    public WebResponse geteventsstate(@RequestHeader(name = "Accept-Language", required = false) Locale locale, @PathVariable String location) {
        // Same pattern as the country handler, with state-specific message keys.
        List<Event> getevents = eventService.getEventbystate(location);
        WebResponse webResponse = new WebResponse();
        try {
            if (getevents.isEmpty()) {
                webResponse.setStatus(false);
                webResponse.setMessage(messageSource.getMessage("eventbylocationstate.error", null, locale));
            } else {
                webResponse.setStatus(true);
                webResponse.setData(getevents);
                webResponse.setMessage(messageSource.getMessage("eventbylocationstate.list", null, locale));
            }
        } catch (Exception ex) {
            webResponse.setStatus(false);
            // Unlike the country handler, this catch omits the exception message from the response
            // text.
            webResponse.setMessage(messageSource.getMessage("eventbylocationstate.error", null, locale));
        }
        return webResponse;
    }

    //======================================get all the event by city==========================================================
    //=============================================================================================================

    @GetMapping("/eventbylocation/city/{location}")
    public WebResponse geteventscity(@RequestHeader(name = "Accept-Language", required = false) Locale locale,
                                     @PathVariable String location) {
        // Fetched before the try; an empty list is reported as status false.
        List<Event> getevents = eventService.getEventbycity(location);
        WebResponse webResponse = new WebResponse();
        try {
            if (getevents.isEmpty()) {
                webResponse.setStatus(false);
                // This handler uses fixed English messages, so Accept-Language has no effect on
                // its text.
                webResponse.setMessage("Unable to get Events by city, Please try again after sometime!");
            } else {
                webResponse.setStatus(true);
                webResponse.setData(getevents);
                webResponse.setMessage("Event List by city!!");
            }
        } catch (Exception ex) {
            webResponse.setStatus(false);
            // The exception text is appended directly after the fixed message, with no separator.
            webResponse.setMessage("Unable to get events by city, Please try again after sometime!!" + ex.getMessage());
        }
        return webResponse;
    }


}
