/*
 * Offers a single endpoint that creates an event through EventService and reports the outcome in a
 * WebResponse whose message is localized for the Accept-Language header.
 */
package com.melridor.controller;

import com.melridor.entity.Event;
import com.melridor.entity.WebResponse;
import com.melridor.service.EventService;

import java.util.Locale;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/api/spevent")
public class SponserEventController {

	@Autowired
	EventService eventService;
	
	@Autowired
	private MessageSource messageSource;

	@PostMapping(value = "/createevent")
	public WebResponse createEvent(@RequestHeader(name = "Accept-Language", required = false) Locale locale, 
			@RequestBody Event newEvent) 
	{

		// Called before the try block, so an exception from the service leaves this method instead
		// of becoming a failed WebResponse.
		Event event = eventService.createEvent(newEvent);
		WebResponse webResponse = new WebResponse();
		try
		{
			// A null event gives status false with the 'spcreateevent.error' text and empty-string
			// data, so failure responses still carry a data field.
			if(event != null)
			{
				webResponse.setStatus(true);
				webResponse.setData(event);
				webResponse.setMessage(messageSource.getMessage("spcreateevent.add", null, locale));
			}else
			{
				webResponse.setStatus(false);
				webResponse.setData("");
				webResponse.setMessage(messageSource.getMessage("spcreateevent.error", null, locale));
			}
	
		}catch(Exception ex)
		{
			webResponse.setStatus(false);
			webResponse.setData("");
			webResponse.setMessage(messageSource.getMessage("spcreateevent.error", null, locale)+ex.getMessage());
		}
		return webResponse;
		
	}

}
