/*
 * Manages Event documents in MongoDB and fans an event out to invitations. Reads and writes go
 * straight to EventRepository, while deleteEvent first asks InvitiesService to drop the event's
 * invites. sendInvites runs on the executor named invitesExecutor, looks up profiles from the
 * event's locations in four passes, and saves one Invities record per profile through
 * InvitiesService. All four passes share one set of invited ids, so no profile gets two invites
 * from one call.
 */
package com.melridor.service;

import com.melridor.entity.Event;
import com.melridor.entity.EventLocation;
import com.melridor.entity.Invities;
import com.melridor.entity.Profile;
import com.melridor.repository.EventRepository;
import com.melridor.repository.ProfileRepository;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

@Service
public class EventService {

    @Autowired
    EventRepository eventRepository;

    @Autowired
    InvitiesService invitiesService;

    @Autowired
    ProfileRepository profileRepository;

    /**
     * Logger bound to the runtime class, used for sendInvites progress and errors.
     */
    protected final Log logger = LogFactory.getLog(getClass());

    /**
     * save inserts a new event or replaces the one with the same id; updateEvent makes the same
     * call.
     */
    public Event createEvent(Event event) {
        return eventRepository.save(event);
    }

    public Event getEventbyId(String id) {
        // Any failure, including get() on an absent id, yields a new empty Event, so callers never
        // receive null and must check its fields.
        try {
            return eventRepository.findById(id).get();
        } catch (Exception ex) {
            return new Event();
        }
    }

    public List<Event> getAllEvent() {
        return eventRepository.findAll();
    }

    public Event updateEvent(Event event) {
        return eventRepository.save(event);
    }


    public String deleteEvent(String id) {
        invitiesService.deleteeventFrominvites(id);
        eventRepository.deleteById(id);
        Event event = getEventbyId(id);
        event.setEventdelete(true);
        // Returns the same message whether or not an event with this id existed.
        return "event has been deleted.";
    }

    /**
     * pageNo is 1-based: pageNo 2 with pageSize 10 reads zero-based page 1, items 10 to 19.
     * PageRequest.of rejects a pageNo or pageSize below 1 with an exception.
     */
    public List<Event> getAllWithPagination(int pageNo, int pageSize) {
        PageRequest pageRequest =
                PageRequest.of(pageNo - 1, pageSize);
        //create pages of events
        Page<Event> events = eventRepository.findAll(pageRequest);
        //return all events from Page to List
        return events.getContent();
    }


    public List<Event> allWithSorting() {
        // Both properties ascend, with email only breaking ties on name.
        Sort sort = Sort.by(Sort.Direction.ASC, "name","email");
        return eventRepository.findAll(sort);
    }

    public List<Event> getMyallevent(String profileid) {
        return eventRepository.findByProfileid(profileid);
    }

    public List<Event> getEventbyhometown(String hometown) {
        return eventRepository.findByHometownContainingIgnoreCase(hometown);
    }
    public List<Event> getEventbycountry(String country) {
        return eventRepository.findByCountryContainingIgnoreCase(country);
    }public List<Event> getEventbystate(String state) {
        return eventRepository.findByStateContainingIgnoreCase(state);
    }
    public List<Event> getEventbycity(String city) {
        return eventRepository.findByCityContainingIgnoreCase(city);
    }

    /**
     * Annotated to run on the executor named invitesExecutor; when Spring applies it, the caller
     * returns at once and sees no result or exception.
     */
    @Async("invitesExecutor")
    public void sendInvites(Event event) {

        logger.info("Sending invites --");
        List<EventLocation> eventLocations = event.getEventLocation();
        try {
            // A null or empty location list sends nothing and skips the closing log line.
            if (eventLocations != null && eventLocations.size() > 0) {

                //Send Invites to all users
                List<EventLocation> allLocations = eventLocations.stream()
                        .filter(location -> location.getState() != null)
                        .filter(location -> location.getState().equalsIgnoreCase("all"))
                        .collect(Collectors.toList());
                String profileId= event.getProfileid();
                // Shared by all four passes: add returns false for an id already invited, so each
                // profile gets at most one invite per call, from the earliest pass that finds it.
                Set<String> invited = new HashSet<>();
                allLocations.forEach( loc -> {
                    // The query does not use loc, so a second "all" location returns the same
                    // profiles, which the invited set then filters out, leaving an empty list to
                    // save. The host's own profile is excluded by IdNot.
                    List<Profile> profiles = profileRepository.findByCountryAndIdNot("India",profileId);
                    List<Invities> invities = profiles.stream()
                            .filter(profile -> invited.add(profile.getId()))
                            .map(profile -> {
                                // Each invite starts with attend "Send", nonveg false, no
                                // invitesasa, and the event's type and id.
                                Invities invite = new Invities();
                                invite.setEventtype(event.getEventType());
                                invite.setEventid(event.getId());
                                invite.setProfileid(profile.getId());
                                invite.setInvitesasa(null);
                                invite.setAttend("Send");
                                invite.setNonveg(false);
                                return invite;
                            }).collect(Collectors.toList());
                    // Saved per location, so invites stored before a later failure stay stored.
                    invitiesService.saveAll(invities);
                });
                // Second pass covers every location with country and state set, including the
                // "all" ones from the first pass.
                allLocations = eventLocations.stream()
                        .filter(loc -> loc.getCountry()  != null)
                        .filter(loc -> loc.getState() != null)
                        .collect(Collectors.toList());
                allLocations.stream()
                        .forEach( loc -> {
                            // Country is passed as the fixed value "India", and the state comes
                            // from the location.
                            List<Profile> profiles = profileRepository.findByCountryAndStateAndIdNot("India", loc.getState(),profileId);
                            List<Invities> invities = profiles.stream()
                                    .filter(profile -> invited.add(profile.getId()))
                                    .map(profile -> {
                                        Invities invite = new Invities();
                                        invite.setEventtype(event.getEventType());
                                        invite.setEventid(event.getId());
                                        invite.setProfileid(profile.getId());
                                        invite.setInvitesasa(null);
                                        invite.setAttend("Send");
                                        invite.setNonveg(false);
                                        return invite;
                                    }).collect(Collectors.toList());
                            invitiesService.saveAll(invities);
                        });
                // Third pass matches by assembly; the state of these locations may be null.
                allLocations = eventLocations.stream()
                        .filter(loc -> loc.getCountry()  != null)
                        .filter(loc -> loc.getAssembly() != null)
                        .collect(Collectors.toList());
                allLocations.forEach( loc -> {
                    List<Profile> profiles = profileRepository.findByCountryAndAssemblyAndIdNot("India", loc.getAssembly(),profileId);
                    List<Invities> invities = profiles.stream()
                            .filter(profile -> invited.add(profile.getId()))
                            .map(profile -> {
                                Invities invite = new Invities();
                                invite.setEventtype(event.getEventType());
                                invite.setEventid(event.getId());
                                invite.setProfileid(profile.getId());
                                invite.setInvitesasa(null);
                                invite.setAttend("Send");
                                invite.setNonveg(false);
                                return invite;
                            }).collect(Collectors.toList());
                    invitiesService.saveAll(invities);
                });
                // Last pass matches by loksabha, again with the country fixed to "India".
                allLocations = eventLocations.stream()
                        .filter(loc -> loc.getCountry()  != null)
                        .filter(loc -> loc.getLoksabha() != null)
                        .collect(Collectors.toList());
                allLocations.forEach( loc -> {
                    List<Profile> profiles = profileRepository.findByCountryAndLoksabhaAndIdNot("India", loc.getLoksabha(),profileId);
                    List<Invities> invities = profiles.stream()
                            .filter(profile -> invited.add(profile.getId()))
                            .map(profile -> {
                                Invities invite = new Invities();
                                invite.setEventtype(event.getEventType());
                                invite.setEventid(event.getId());
                                invite.setProfileid(profile.getId());
                                invite.setInvitesasa(null);
                                invite.setAttend("Send");
                                invite.setNonveg(false);
                                return invite;
                            }).collect(Collectors.toList());
                    invitiesService.saveAll(invities);
                });
                logger.info("Sent all invites --");
            }
        } catch (Exception e) {
            // Concatenation logs only the exception's toString, not its stack trace, and the error
            // is not rethrown.
            logger.error("Failed to send invites" + e);
        }
    }
}
