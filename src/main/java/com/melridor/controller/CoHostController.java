/*
 * Exposes HTTP endpoints under /api/cohost that create one cohost, create several from an array,
 * or list the cohosts of an event, each delegating to CohostService. Every handler wraps the
 * service result in a WebResponse whose status is true only when that result is non-null, and
 * whose message text comes from MessageSource in the Accept-Language locale. A null result and a
 * thrown exception both give status false with an empty-string data field. The single-add and list
 * handlers append the exception text to the error message; the batch handler does not.
 */
package com.melridor.controller;

import com.melridor.entity.Cohost;
import com.melridor.entity.WebResponse;
import com.melridor.service.CohostService;

import java.util.List;
import java.util.Locale;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/cohost")
public class CoHostController {
    /**
     * Injected by field; all three handlers share this one service instance and hold no other
     * state of their own.
     */
    @Autowired
    CohostService cohostService;

    /**
     * Resolves the message keys used below; the locale passed in is null when the optional
     * Accept-Language header is absent.
     */
    @Autowired
    private MessageSource messageSource;

    //======================================Cohost Add=============================================================
    //=============================================================================================================

    @PostMapping("/add")
    public WebResponse createCohost(@RequestHeader(name = "Accept-Language", required = false) Locale locale, @RequestBody Cohost newCohost) {
        WebResponse webResponse = new WebResponse();
        try {
            // Only a null return counts as failure here; any non-null cohost is echoed back as the
            // response data.
            Cohost cohost = cohostService.createCohost(newCohost);
            if (cohost != null) {
                webResponse.setStatus(true);
                webResponse.setData(cohost);
                webResponse.setMessage(messageSource.getMessage("cohostadd.add", null, locale));
            } else {
                webResponse.setStatus(false);
                // Data is an empty string rather than null on every failure path in this class.
                webResponse.setData("");
                webResponse.setMessage(messageSource.getMessage("cohostadd.error", null, locale));
            }
        } catch (Exception ex) {
            webResponse.setStatus(false);
            webResponse.setData("");
            // The exception text is appended directly after the localized message, with no
            // separator between them.
            webResponse.setMessage(messageSource.getMessage("cohostadd.error", null, locale) + ex.getMessage());
        }
        return webResponse;
    }


    //======================================Cohost Add Event List=============================================================
    //=============================================================================================================

    @PostMapping("/addcohosts")
    public WebResponse createCohostslist(@RequestHeader(name = "Accept-Language", required = false) Locale locale, @RequestBody Cohost[] cohosts) {
        WebResponse webResponse = new WebResponse();
        try {
            // The whole array goes to the service in one call; success depends only on the
            // returned list being non-null, so an empty list still reports status true.
            List<Cohost> cohostList = cohostService.createCohostList(cohosts);
            if (cohostList != null) {
                webResponse.setStatus(true);
                webResponse.setData(cohostList);
                webResponse.setMessage(messageSource.getMessage("addcohosts.list", null, locale));
            } else {
                webResponse.setStatus(false);
                webResponse.setData("");
                webResponse.setMessage(messageSource.getMessage("addcohosts.error", null, locale));
            }
        } catch (Exception ex) {
            webResponse.setStatus(false);
            webResponse.setData("");
            // Unlike the other two handlers, the exception message is not appended here, so the
            // client sees only the localized text.
            webResponse.setMessage(messageSource.getMessage("addcohosts.error", null, locale));
        }
        return webResponse;
    }

    //======================================Get COhost List by Event id =========================================
    //=============================================================================================================

    @GetMapping("/getcohostlist/{eventid}")
    public WebResponse getCohostbyeventid(@RequestHeader(name = "Accept-Language", required = false) Locale locale, @PathVariable String eventid) {
        WebResponse webResponse = new WebResponse();
        try {
            // eventid is passed through as taken from the path; an empty list still counts as
            // success because only null is checked.
            List<Cohost> getlist = cohostService.getCohostlist(eventid);
            if (getlist != null) {
                webResponse.setStatus(true);
                webResponse.setData(getlist);
                webResponse.setMessage(messageSource.getMessage("getcohostlist.list", null, locale));
            } else {
                webResponse.setStatus(false);
                webResponse.setData("");
                webResponse.setMessage(messageSource.getMessage("getcohostlist.error", null, locale));
            }
        } catch (Exception ex) {
            webResponse.setStatus(false);
            webResponse.setData("");
            webResponse.setMessage(messageSource.getMessage("getcohostlist.error", null, locale) + ex.getMessage());
        }
        return webResponse;
    }
}
