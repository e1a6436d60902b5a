/*
 * Contract for adding, updating and fetching feedback, either all feedback for a request or one
 * user's; every operation takes a locale and returns a WebResponse.
 */
package com.melridor.service;

import com.melridor.domain.model.Feedback;
import com.melridor.domain.model.request.FetchFeedbackRequest;
import com.melridor.entity.WebResponse;

import java.util.Locale;

public interface FeedbackService {
     WebResponse addFeedBack(Feedback request, Locale locale);
     WebResponse fetchFeedBacks(FetchFeedbackRequest request,Locale locale);
     WebResponse updateFeedBack(Feedback request, Locale locale) ;
     WebResponse fetchFeedbackOfUser(FetchFeedbackRequest request, Locale locale);
}
