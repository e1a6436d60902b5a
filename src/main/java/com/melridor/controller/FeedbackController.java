/*
 * Maps four feedback endpoints under /api/event onto FeedbackService: add, fetch for an event,
 * update, and fetch for a user. Each one validates the JSON body with @Valid and passes it to the
 * service together with the optional Accept-Language locale. It returns the service's result
 * unchanged with HTTP 200. The fetch endpoints use POST so that their filter travels in a request
 * body.
 */
package com.melridor.controller;

import com.melridor.domain.model.Feedback;
import com.melridor.domain.model.request.FetchFeedbackRequest;
import com.melridor.service.FeedbackService;

import java.util.Locale;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class FeedbackController {

	@Autowired
	private FeedbackService feedbackService;

	@PostMapping("/api/event/feedback")
	public ResponseEntity<?> onAddFeedBack(@Valid @RequestBody Feedback request,
			@RequestHeader(name = "Accept-Language", required = false) Locale locale) {
		// If @Valid fails, Spring rejects the request before this method runs, so the service only
		// sees bodies that passed validation.
		return ResponseEntity.ok().body(feedbackService.addFeedBack(request, locale));
	}

	@PostMapping("/api/event/fetch/feedback")
	public ResponseEntity<?> onFetchFeedbacks(@Valid @RequestBody FetchFeedbackRequest request,
			@RequestHeader(name = "Accept-Language", required = false) Locale locale) {
		return ResponseEntity.ok().body(feedbackService.fetchFeedBacks(request, locale));
	}

	@PutMapping("/api/event/update/feedback")
	public ResponseEntity<?> onUpdateFeedBack(@Valid @RequestBody Feedback request,
			@RequestHeader(name = "Accept-Language", required = false) Locale locale) {
		return ResponseEntity.ok().body(feedbackService.updateFeedBack(request, locale));
	}

	/**
	 * Takes the same FetchFeedbackRequest as the event-wide fetch but routes it to
	 * fetchFeedbackOfUser.
	 */
	@PostMapping("/api/event/fetch/user/feedback")
	public ResponseEntity<?> onFetchUserFeedback(@Valid @RequestBody FetchFeedbackRequest request,
			@RequestHeader(name = "Accept-Language", required = false) Locale locale) {
		return ResponseEntity.ok().body(feedbackService.fetchFeedbackOfUser(request, locale));
	}

}
