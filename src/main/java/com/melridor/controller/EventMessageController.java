/*
 * Exposes REST endpoints that store messages tied to an event id and list them. Creation stamps
 * the message with the current time, passes it to EventMessageService and wraps the result in a
 * WebResponse. The response text comes from MessageSource for the caller's Accept-Language locale.
 * Listing loads the event's messages, then fetches each author's profile over HTTP from a profile
 * service on port 8082 at the configured base URL, and pairs each message with that profile's
 * data.
 */
package com.melridor.controller;

import com.melridor.entity.EventMessage;
import com.melridor.entity.EventMessageObjects;
import com.melridor.entity.WebResponse;
import com.melridor.service.EventMessageService;

import java.net.Inet4Address;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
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
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;

@RestController
@RequestMapping(value = "/api/eventmessage")
public class EventMessageController {
	
	
	/**
	 * Must end at the host name, with no port or trailing slash, because ':8082/api/profile/<id>'
	 * is appended to it directly.
	 */
	@Value("${userUrl.path}")
	private String userUrlPath; 
	
	@Autowired
	EventMessageService eventmessageService;
	
	@Autowired
	RestTemplate restTemplate;

	@Autowired
	private MessageSource messageSource;
	
	@PostMapping("/add")
	public WebResponse createMessage(@RequestHeader(name = "Accept-Language", required = false) Locale locale, 
			@RequestBody EventMessage eventmessage) {
		
		// The server sets the creation date here, overwriting any value the client sent.
		eventmessage.setCreatedate(new Date());
		// Runs before the try block, so only failures in the response-building steps below map to
		// the 'eventmessage.error' text.
		EventMessage message = eventmessageService.createMessage(eventmessage);
		WebResponse webResponse = new WebResponse();
		try
		{
			if(message!= null)
			{
				webResponse.setStatus(true);
				webResponse.setData(message);
				webResponse.setMessage(messageSource.getMessage("eventmessage.add", null, locale));
			}else
			{
				webResponse.setStatus(false);
				webResponse.setMessage(messageSource.getMessage("eventmessage.error", null, locale));
			}
		}catch(Exception ex)
		{
			webResponse.setStatus(false);
			// The exception text is appended straight after the localized message, with no
			// separator.
			webResponse.setMessage(messageSource.getMessage("eventmessage.error", null, locale)+ex.getMessage());
		}
		return webResponse;
	}

	
	@GetMapping("/getallmessage/{eventid}")
	public WebResponse getAllMessages(@RequestHeader(name = "Accept-Language", required = false) Locale locale, 
			@PathVariable String eventid)
	{
		List<EventMessage> messages = eventmessageService.getallmessagofevent(eventid);
		WebResponse webResponse = new WebResponse();
		try {
			// Prints this host's IPv4 address to standard output; a failed lookup only prints a
			// stack trace, and the request continues.
			System.out.println(Inet4Address.getLocalHost().getHostAddress());
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		try
		{
			// An empty list gives status false with 'getallmessage.unable'; a null list would
			// throw and fall into the catch below.
			if(messages.size() >= 1)
			{
				
				List<EventMessageObjects> eventmsg = new ArrayList<EventMessageObjects>(); 
				for(EventMessage eventMessage : messages)
				{
					
					EventMessageObjects eventMessageObjects = new EventMessageObjects();
					HttpHeaders headers = new HttpHeaders();
					headers.setAccept(Arrays.asList(MediaType.APPLICATION_JSON));

					HttpEntity<WebResponse> entity = new HttpEntity<WebResponse>(headers);
					
					// One blocking GET per message, so n messages make n calls; any HTTP error
					// ends the loop in the catch, and no partial list is returned.
					ResponseEntity<WebResponse> profile = restTemplate.exchange(userUrlPath+":8082/api/profile/" 
							+ eventMessage.getProfileid(), HttpMethod.GET, entity,
							WebResponse.class);
					WebResponse profileResponse = profile.getBody();
					
					eventMessageObjects.setEventMessage(eventMessage);
					// Only the data part of the profile service's WebResponse is kept. A null body
					// throws here and is reported through 'getallmessage.error'.
					eventMessageObjects.setProfile(profileResponse.getData());
					eventmsg.add(eventMessageObjects);
				}
				
				webResponse.setStatus(true);
				webResponse.setData(eventmsg);
				webResponse.setMessage(messageSource.getMessage("getallmessage.get", null, locale));
			}else
			{
				webResponse.setStatus(false);
				webResponse.setMessage(messageSource.getMessage("getallmessage.unable", null, locale));
			}
		}catch(Exception ex)
		{
			webResponse.setStatus(false);
			webResponse.setMessage(messageSource.getMessage("getallmessage.error", null, locale)+ex.getMessage());
		}
	

		
		return webResponse;
		
	}
	
}
