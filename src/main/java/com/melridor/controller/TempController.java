/*
 * Exposes REST endpoints under /api/eventtemp to create templates, list them by event id or by
 * category, and delete one by id. Each handler calls TempService first, then builds a WebResponse
 * with a status flag, optional data and a message. The message text is looked up in MessageSource
 * using the locale from the Accept-Language header. On any exception inside the try block, the
 * handler sets the status to false and returns an error message instead of throwing, so clients
 * always get a WebResponse body.
 */
package com.melridor.controller;

import com.melridor.entity.Temp;
import com.melridor.entity.WebResponse;
import com.melridor.service.TempService;

import java.util.List;
import java.util.Locale;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.http.HttpHeaders;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/eventtemp")
public class TempController {
	/**
	 * Service that does the storage work behind each handler; every endpoint calls it before
	 * building the response.
	 */
	@Autowired
	TempService tempService;
	
	/**
	 * Turns message keys such as createtemp.add or templet.error into text for the request's
	 * locale.
	 */
	@Autowired
	private MessageSource messageSource;

	@PostMapping("/createtemp")
	public WebResponse createTemp(@RequestHeader(name = HttpHeaders.ACCEPT_LANGUAGE, required = false) Locale locale, @RequestBody Temp temp) {
		Temp tem = tempService.createTemp(temp);
		WebResponse webResponse = new WebResponse();
		try {
			// A non-null result means the create succeeded, and the saved template is returned as
			// data. A null result gives status false with the createtemp.error text.
			if (tem != null) {
				webResponse.setStatus(true);
				webResponse.setData(tem);
				webResponse.setMessage(messageSource.getMessage("createtemp.add", null, locale));

			} else {
				webResponse.setStatus(false);
				webResponse.setMessage(messageSource.getMessage("createtemp.error", null, locale));
			}

		}catch(Exception ex) {
			webResponse.setStatus(false);
			// The exception's own message is appended directly after the localized error text,
			// with no separator.
			webResponse.setMessage(messageSource.getMessage("createtemp.error", null, locale)+ex.getMessage());
			
			}
		return webResponse;
		}
	//Get all TEMP data by event id
	@GetMapping("/{eventid}")
	public WebResponse getTempbyEventid(@RequestHeader(name = HttpHeaders.ACCEPT_LANGUAGE, required = false) Locale locale,@PathVariable String eventid) {
		List<Temp> temps = tempService.getTempbyEventid(eventid);
		WebResponse webResponse = new WebResponse();
		try {
			// A list needs at least one element to count as success. An event with no templates
			// therefore gets status false and templet.error rather than an empty data list. If the
			// service returned null, size() throws here and the catch reports templet.error.
			if (temps.size() >= 1) {
				webResponse.setStatus(true);
				webResponse.setData(temps);
				webResponse.setMessage(messageSource.getMessage("templet.list", null, locale));
			} else {
				webResponse.setStatus(false);
				webResponse.setMessage(messageSource.getMessage("templet.error", null, locale));
			}

		} catch (Exception ex) {
			webResponse.setStatus(false);
			webResponse.setMessage(messageSource.getMessage("templet.error", null, locale)+ex.getMessage());
		}
		return webResponse;
	}

	// Get Template by category

	@GetMapping("/category/{category}")
	public WebResponse getTempbyCategory(@RequestHeader(name = HttpHeaders.ACCEPT_LANGUAGE, required = false) Locale locale,@PathVariable String category) {
		// Same success rule as the event lookup: only a non-empty list sets status true and
		// returns data.
		List<Temp> temps = tempService.getTempbyCategory(category);
		WebResponse webResponse = new WebResponse();
		try {
			if (temps.size() >= 1) {
				webResponse.setStatus(true);
				webResponse.setData(temps);
				webResponse.setMessage(messageSource.getMessage("templet.list", null, locale));
			} else {
				webResponse.setStatus(false);
				webResponse.setMessage(messageSource.getMessage("templet.error", null, locale));
			}

		} catch (Exception ex) {
			webResponse.setStatus(false);
			// Unlike the other handlers, this catch returns only the localized text, without the
			// exception message.
			webResponse.setMessage(messageSource.getMessage("templet.error", null, locale));
		}
		return webResponse;
	}
	
	@DeleteMapping({"/delettemplate/{id}"})
	public WebResponse deleteTemp(@RequestHeader(name = HttpHeaders.ACCEPT_LANGUAGE, required = false) Locale locale,@PathVariable String id) {
		// The template is fetched first so the handler can confirm it exists before deleting it.
		Temp gettemp = tempService.getTempbyId(id);
		WebResponse webResponse = new WebResponse();
		try {
			// Deletion runs only when the stored template's id equals the path id. If the lookup
			// returned null, getId() throws and the catch answers with delettemplate.error plus
			// the exception message.
			if (gettemp.getId().equals(id)) {
				webResponse.setStatus(true);
				// The success message is the string returned by the service's delete call, not a
				// localized key.
				webResponse.setMessage(tempService.deleteTemp(id));
			} else {
				webResponse.setStatus(false);
				webResponse.setMessage(messageSource.getMessage("delettemplate.unable", null, locale));
			}

		} catch (Exception ex) {
			webResponse.setStatus(false);
			webResponse.setMessage(messageSource.getMessage("delettemplate.error", null, locale)+ex.getMessage());
		}
		return webResponse;
	}

}
