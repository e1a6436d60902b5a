/*
 * Handles invitations to events: creating one or many, listing an event's invitations with each
 * invitee's profile, filtering by attendance or food preference, looking up event locations,
 * building a user's own event list, and deleting invitations. Most endpoints call a service and
 * fill a WebResponse with a status flag, data and a MessageSource text localized for the
 * Accept-Language header. Invitee and organizer profiles come from blocking HTTP GETs to a profile
 * service on port 8082. The requesting user's profile is read straight from ProfileRepository.
 * getMyevents joins invitations with their events, marks completed or cancelled ones, drops
 * duplicates and sorts the newest first.
 */
package com.melridor.controller;

import com.melridor.entity.Event;
import com.melridor.entity.EventLocation;
import com.melridor.entity.Invities;
import com.melridor.entity.InvitiesObjects;
import com.melridor.entity.MyeventsObjects;
import com.melridor.entity.Profile;
import com.melridor.entity.WebResponse;
import com.melridor.repository.ProfileRepository;
import com.melridor.service.EventLocationService;
import com.melridor.service.EventService;
import com.melridor.service.InvitiesService;

import java.net.Inet4Address;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.MessageSource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;

@RestController
@RequestMapping(value = "/api/invities")
public class InvitiesController {

	/**
	 * Must end at the host name, with no port or trailing slash, because ':8082/api/profile/<id>'
	 * is appended to it.
	 */
	@Value("${userUrl.path}")
	private String userUrlPath;

	@Autowired
	InvitiesService invitiesService;

	@Autowired
	RestTemplate restTemplate;

	@Autowired
	EventService eventService;

	@Autowired
	EventLocationService eventLocationService;

	@Autowired
	private MessageSource messageSource;

	@Autowired
	private ProfileRepository profileRepository;
	
	
	@PostMapping("/add")
	public WebResponse createInvities(@RequestHeader(name = "Accept-Language", required = false) Locale locale, 
			@RequestBody Invities invities) {

		// Runs before the try block, so an exception from the service is not turned into a failed
		// WebResponse here.
		Invities invite = invitiesService.createInvities(invities);
		WebResponse webResponse = new WebResponse();
		try {
			if (invite != null) {
				webResponse.setStatus(true);
				webResponse.setData(invite);
				webResponse.setMessage(messageSource.getMessage("invities.add", null, locale));
			} else {
				webResponse.setStatus(false);
				// Failure responses set data to an empty string instead of leaving it unset.
				webResponse.setData("");
				webResponse.setMessage(messageSource.getMessage("invities.error", null, locale));
			}
		} catch (Exception ex) {
			webResponse.setStatus(false);
			webResponse.setData("");
			webResponse.setMessage(messageSource.getMessage("invities.error", null, locale) + ex.getMessage());
		}
		return webResponse;
	}
	
	        
       /**
        * Passes the whole JSON array to the service in one call. Only a null result counts as
        * failure, so an empty list still returns status true.
        */
       @PostMapping("/addInvities")
	    public WebResponse createInvitiesList(@RequestHeader(name = "Accept-Language", required = false) Locale locale, 
			@RequestBody Invities[] invities) {

		List<Invities> invites = invitiesService.createInvitiesList(invities);
		WebResponse webResponse = new WebResponse();
		try {
			if (invites != null) {
				webResponse.setStatus(true);
				webResponse.setData(invites);
				webResponse.setMessage(messageSource.getMessage("invities.add", null, locale));
			} else {
				webResponse.setStatus(false);
				webResponse.setData("");
				webResponse.setMessage(messageSource.getMessage("invities.error", null, locale));
			}
		} catch (Exception ex) {
			webResponse.setStatus(false);
			webResponse.setData("");
			webResponse.setMessage(messageSource.getMessage("invities.error", null, locale) + ex.getMessage());
		}
		return webResponse;
	}
	

	/**
	 * Returns the bare Invities entity, without a WebResponse wrapper or a localized message.
	 */
	@GetMapping("/getinvities/{id}")
	public Invities getInvitiesbyId(@PathVariable String id) {
		return invitiesService.getInvitiesbyId(id);
	}

	@GetMapping("/getinvitietslist/{eventid}")
	public WebResponse getInvitedbyeventid(@RequestHeader(name = "Accept-Language", required = false) Locale locale, 
			@PathVariable String eventid) {
		List<Invities> getlist = invitiesService.getInvitieslist(eventid);
		WebResponse webResponse = new WebResponse();
		try {
			// Prints the host's IPv4 address to standard output; a lookup failure only prints a
			// stack trace.
			System.out.println(Inet4Address.getLocalHost().getHostAddress());
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		try {
			// An empty list gives status false; a null list throws into the catch, which uses the
			// same message key.
			if (getlist.size() >= 1) {

				List<InvitiesObjects> profilelist = new ArrayList<InvitiesObjects>();
				for (Invities invities : getlist) {

					InvitiesObjects invitiesprofile = new InvitiesObjects();
					HttpHeaders headers = new HttpHeaders();
					headers.setAccept(Arrays.asList(MediaType.APPLICATION_JSON));

					HttpEntity<WebResponse> entity = new HttpEntity<WebResponse>(headers);

					// One GET per invitation. Any HTTP error or null body ends the loop in the
					// catch, which returns an error instead of a partial list.
					ResponseEntity<WebResponse> profile = restTemplate.exchange(
							userUrlPath+":8082/api/profile/" + invities.getProfileid(), HttpMethod.GET, entity,
							WebResponse.class);
					WebResponse profileResponse = profile.getBody();

					// Keeps only the data part of the profile service response; its status and
					// message are dropped.
					invitiesprofile.setProfile(profileResponse.getData());
					invitiesprofile.setInvities(invities);

					profilelist.add(invitiesprofile);
				}

				webResponse.setStatus(true);
				webResponse.setData(profilelist);
				webResponse.setMessage(messageSource.getMessage("getinvitietslist.list", null, locale));
			} else {
				webResponse.setStatus(false);
				webResponse.setMessage(messageSource.getMessage("getinvitietslist.error", null, locale));
			}
		} catch (Exception ex) {
			webResponse.setStatus(false);
			webResponse.setMessage(messageSource.getMessage("getinvitietslist.error", null, locale)+ex.getMessage());
		}

		return webResponse;

	}

	@GetMapping("/getprofiles/{eventid}/{attenditype}")
	public WebResponse getProfilesbyAttend(@RequestHeader(name = "Accept-Language", required = false) Locale locale, 
			@PathVariable String eventid,
			@PathVariable String attenditype) {
		List<Invities> getlist = invitiesService.getbasedonattendy(eventid, attenditype);
		WebResponse webResponse = new WebResponse();
		try {
			// The catch below uses the same key and does not append the exception text, so a
			// failure and an empty result look the same to the client.
			if (getlist.isEmpty()) {
				webResponse.setStatus(false);
				webResponse.setMessage(messageSource.getMessage("getallmessage.error", null, locale));
			} else {
				webResponse.setStatus(true);
				webResponse.setData(getlist);
				// The success text reuses the 'geteventlist.list' key that the other listing
				// endpoints share.
				webResponse.setMessage(messageSource.getMessage("geteventlist.list", null, locale));
			}
		} catch (Exception ex) {
			webResponse.setStatus(false);
			webResponse.setMessage(messageSource.getMessage("getallmessage.error", null, locale));
		}

		return webResponse;
	}

	@GetMapping("/getprofilesvegnonveg/{eventid}/{nonvegtype}")
	public WebResponse getProfilesbyNonveg(@RequestHeader(name = "Accept-Language", required = false) Locale locale, 
						@PathVariable String eventid,
						@PathVariable boolean nonvegtype) {
		List<Invities> getlist = invitiesService.getvegandnonveg(eventid, nonvegtype);
		WebResponse webResponse = new WebResponse();
		try 
		{
			if (getlist.isEmpty()) {
				webResponse.setStatus(false);
				webResponse.setMessage(messageSource.getMessage("geteventlist.error", null, locale));
			} else {
				webResponse.setStatus(true);
				webResponse.setData(getlist);
				webResponse.setMessage(messageSource.getMessage("geteventlist.list", null, locale));
			}
		} 
		catch (Exception ex) 
		{
			webResponse.setStatus(false);
			webResponse.setMessage(messageSource.getMessage("geteventlist.error", null, locale)+ex.getMessage());
		}

		return webResponse;
	}

	/**
	 * Filters locations by country, state and city using only EventLocationService; the empty and
	 * failure cases both use 'geteventlist.error'.
	 */
	@GetMapping("/getprlocationdeatil/{country}/{state}/{city}")
	public WebResponse getprlocationdeatil(@RequestHeader(name = "Accept-Language", required = false) Locale locale, 
							@PathVariable String country, @PathVariable String state, @PathVariable String city) 
	{
		List<EventLocation> locations = eventLocationService.getbyCountryStatecity(country, state, city);
		WebResponse webResponse = new WebResponse();
		try 
		{
			if (locations.isEmpty()) 
			{
				webResponse.setStatus(false);
				webResponse.setMessage(messageSource.getMessage("geteventlist.error", null, locale));
			} 
			else 
			{
				webResponse.setStatus(true);
				webResponse.setData(locations);
				webResponse.setMessage(messageSource.getMessage("geteventlist.list", null, locale));
			}

		} catch (Exception ex) 
		{
			webResponse.setStatus(false);
			webResponse.setMessage(messageSource.getMessage("geteventlist.error", null, locale));
		}

		return webResponse;
	}

	@GetMapping("/getprlocationdeatilassmbly/{country}/{state}/{city}/{assambly}/{localsabha}")
	public WebResponse getprlocationdeatilassmbly(@RequestHeader(name = "Accept-Language", required = false) Locale locale, 
			            @PathVariable String country, @PathVariable String state,
						@PathVariable String city, @PathVariable String assambly, @PathVariable String localsabha) {
		// Narrows the same lookup with the assambly and localsabha segments, which are passed in
		// that order to the five-argument service overload.
		List<EventLocation> locations = eventLocationService.getbyCountryStatecity(country, state, city, assambly,
				localsabha);
		WebResponse webResponse = new WebResponse();
		try {
			if (locations.isEmpty()) {
				webResponse.setStatus(false);
				webResponse.setMessage(messageSource.getMessage("geteventlist.error", null, locale));
			} else {
				webResponse.setStatus(true);
				webResponse.setData(locations);
				webResponse.setMessage(messageSource.getMessage("geteventlist.list", null, locale));
			}

		} catch (Exception ex) {
			webResponse.setStatus(false);
			webResponse.setMessage(messageSource.getMessage("geteventlist.error", null, locale));
		}

		return webResponse;
	}

	/**
	 * currentdatetime is epoch milliseconds supplied by the caller and serves as 'now' for the
	 * completion check, so the result follows the client's clock.
	 */
	@GetMapping("/getmyevent/{profileid}/{currentdatetime}")
	public WebResponse getMyevents(@RequestHeader(name = "Accept-Language", required = false) Locale locale, 
					@PathVariable String profileid, @PathVariable long currentdatetime)
	{
		
		List<MyeventsObjects> profilelist = new ArrayList<MyeventsObjects>();
		WebResponse webResponse = new WebResponse();
		try
		{
		// An unknown profile id leaves the Optional empty, so get() throws and the catch reports
		// 'getmyevent.error' with the exception text.
		Optional<Profile> profile = profileRepository.findById(profileid);
		// createdate is stored as a string of epoch milliseconds; a non-numeric value throws
		// NumberFormatException into the catch.
		long profiledate = Long.parseLong(profile.get().getCreatedate());
		Date getprofiledate = new Date(profiledate);
		// The service receives both the profile id and the email; duplicate events in its result
		// are removed further down.
		List<Invities> getlist = invitiesService.getmyevent(profileid,profile.get().getEmail());
		if (getlist.size() >= 1) {

			for (Invities invities : getlist) 
			{
				
				// One event lookup per invitation. A null event throws at getEnddate and fails the
				// whole request.
				Event ev = eventService.getEventbyId(invities.getEventid());
	        	Date today = new Date(currentdatetime);
	        	
	     
	        	// Example: with the profile created at 1000 ms, an event that ended at 900 ms is
	        	// skipped, and one that ended at 1500 with now at 2000 is kept and marked
	        	// Completed.
	        	long endTime = ev.getEnddate();
	        	Date enddate = new Date(endTime);
	        	
	        	// Skip events that ended before the profile was created
	        	if(enddate.before(getprofiledate))
	        	{
	        		continue;
	        	}
	        	if (today.after(enddate)) 
	            {
	                System.out.println("complited");
	                 ev.setEventstatus("Completed");
	            }
	        	
	        	// Checked after the completion test, so an event that is deleted and has also
	        	// ended is marked 'Cancel'.
	        	if (ev.getEventdelete()) 
	            {
	                ev.setEventstatus("Cancel");
	            }
	        	
				
	        	MyeventsObjects myeventsObjects = new MyeventsObjects(); 
				HttpHeaders headers = new HttpHeaders();
				headers.setAccept(Arrays.asList(MediaType.APPLICATION_JSON));

				HttpEntity<WebResponse> entity = new HttpEntity<WebResponse>(headers);

				// Fetches the organizer's profile, that is the event's profileid, not the
				// invitee's. Each invitation makes its own GET, even before duplicates are
				// dropped.
				ResponseEntity<WebResponse> eventProfile = restTemplate.exchange(
						userUrlPath+":8082/api/profile/" + ev.getProfileid(), HttpMethod.GET, entity,
						WebResponse.class);
				WebResponse profileResponse = eventProfile.getBody();

				myeventsObjects.setEventprofile(profileResponse.getData());
				myeventsObjects.setEventdetail(ev);
				myeventsObjects.setInvities(invities);
				// The sort below reads this field. A null value throws inside the comparator and
				// is reported through the catch.
				myeventsObjects.setCreatedatetime(ev.getCreatedatetime());
				profilelist.add(myeventsObjects);
			}
			
			
			 ArrayList<String> eventIds = new ArrayList<>();
			 List<MyeventsObjects> myEvents = new ArrayList<MyeventsObjects>();
		  	 // Keeps the first wrapper for each event id in loop order and drops events whose
		  	 // profileid is null. The contains check on an ArrayList makes this quadratic in the
		  	 // number of events.
		  	 for(MyeventsObjects eventObjects : profilelist)
		  	 {
		  		 	Event ev = (Event) eventObjects.getEventdetail();
		  		 	if( !eventIds.contains(ev.getId()) && ev.getProfileid()!=null)
		  		 	{
			  		 	eventIds.add(ev.getId());
			  		 	myEvents.add(eventObjects);
		  		 	}
		  		}
			 
			 // Compares creation times in milliseconds; reversed() puts the most recently created
			 // events first.
			 Comparator<MyeventsObjects> byCreatedatetime =  (c1, c2) -> Long.valueOf(c1.getCreatedatetime().getTime()).compareTo(
					 Long.valueOf(c2.getCreatedatetime().getTime()));
			 	Collections.sort(myEvents, byCreatedatetime.reversed());
			// Can be empty even when invitations exist, if every event was skipped or lacked a
			// profileid. That case gives 'getmyevent.unable' rather than 'getmyevent.error'.
			if(myEvents.isEmpty())
			{
				webResponse.setStatus(false);
				webResponse.setMessage(messageSource.getMessage("getmyevent.unable", null, locale));
			}else
			{
				webResponse.setStatus(true);
				webResponse.setData(myEvents);
				webResponse.setMessage(messageSource.getMessage("getmyevent.list", null, locale));
			}
			
		} 
		else {
			webResponse.setStatus(false);
			webResponse.setMessage(messageSource.getMessage("getmyevent.error", null, locale));
		}
		}
		catch(Exception ex)
		{
			webResponse.setStatus(false);
			webResponse.setMessage(messageSource.getMessage("getmyevent.error", null, locale)+ex.getMessage());
		}

		return webResponse;

	}
	
	
	
	@DeleteMapping("/deletinvities/{inviteid}")
	public WebResponse deleteInvities(@RequestHeader(name = "Accept-Language", required = false) Locale locale, 
			@PathVariable String inviteid)
	{
			// Looked up before the try block. If the service returns null, the getId() call inside
			// the try throws, and the catch answers with 'deletinvities.error'.
			Invities getInvities = invitiesService.getInvitiesbyId(inviteid);
			WebResponse webResponse = new WebResponse();
			try
			{
				if(getInvities.getId() != null)
				{
					// The success text comes from the service rather than MessageSource, so it is
					// not localized here.
					String message = invitiesService.deletinvites(inviteid);
					webResponse.setStatus(true);
			    	webResponse.setMessage(message);
					return webResponse;
				}else
				{
					webResponse.setStatus(false);
					webResponse.setMessage(messageSource.getMessage("deletinvities.error", null, locale));
					return webResponse;
				}
				
			}catch(Exception ex)
			{
				webResponse.setStatus(false);
				webResponse.setMessage(messageSource.getMessage("deletinvities.error", null, locale)+ex.getMessage());
				return webResponse;
			}
	}
	
	
	
	@PostMapping("/deletallinvities")
	public WebResponse deleteAllinvities(@RequestHeader(name = "Accept-Language", required = false) Locale locale, 
			  @RequestBody List<Invities> invitiesList) 
	{
		WebResponse webResponse = new WebResponse();
		try 
		{
			// An empty list gives status false. A request with no body at all is rejected by
			// Spring before this method runs.
			if (invitiesList.size() >= 1) 
			{
				for (Invities invities : invitiesList) 
				{

					// The returned event is not used; an exception from this lookup stops the
					// remaining deletions and reports an error.
					eventService.getEventbyId(invities.getEventid());
					String message = invitiesService.deletinvites(invities.getId());
					// Status and message are overwritten on every pass, so the response carries
					// only the last deletion's message. Items before a failure have already been
					// passed to deletinvites.
					webResponse.setStatus(true);
					webResponse.setMessage(message);
				}
				return webResponse;
			} 
			else 
			{
				webResponse.setStatus(false);
				webResponse.setMessage(messageSource.getMessage("deletinvities.error", null, locale));
				return webResponse;
			}
		} catch (Exception ex) {
			webResponse.setStatus(false);
			webResponse.setMessage(messageSource.getMessage("deletinvities.error", null, locale)+ex.getMessage());
			return webResponse;
		}
	}
}
