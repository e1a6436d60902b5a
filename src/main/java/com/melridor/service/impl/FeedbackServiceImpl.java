/*
 * Handles event feedback: each request is checked against the event and profile repositories, then
 * a FeedbackEntity is created, updated or read and wrapped in a WebResponse with a status flag and
 * a locale-specific message from MessageUtil. Feedback is keyed by author profile id and event id,
 * and stores the event creator's profile id so listings can be filtered by creator. Answers to an
 * event's multiple-choice question are stored as OPT1 to OPT4 in questionresponse and tallied with
 * four separate count queries per request.
 */
package com.melridor.service.impl;

import com.melridor.domain.model.Feedback;
import com.melridor.domain.model.request.FetchFeedbackRequest;
import com.melridor.domain.model.response.FeedbackAnsCount;
import com.melridor.domain.model.response.FeedbackDTO;
import com.melridor.domain.model.response.FeedbackResponse;
import com.melridor.entity.Event;
import com.melridor.entity.FeedbackEntity;
import com.melridor.entity.Profile;
import com.melridor.entity.WebResponse;
import com.melridor.repository.EventRepository;
import com.melridor.repository.FeedbackRepository;
import com.melridor.repository.ProfileRepository;
import com.melridor.service.FeedbackService;
import com.melridor.util.MessageUtil;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FeedbackServiceImpl implements FeedbackService{

    private FeedbackRepository feedbackRepository;

    private ProfileRepository profileRepository;

    private EventRepository eventRepository;

    private MessageUtil messageUtil;

    /**
     * Constructor injection assigns all four collaborators before any method, including the
     * maptoFeedbackDTO lambda, can use them.
     */
    @Autowired
    public FeedbackServiceImpl(FeedbackRepository feedbackRepository, ProfileRepository profileRepository,
                               EventRepository eventRepository,MessageUtil messageUtil){
        this.feedbackRepository=feedbackRepository;
        this.profileRepository=profileRepository;
        this.eventRepository=eventRepository;
        this.messageUtil=messageUtil;
    }

    /**
     * Works as an upsert so a profile keeps one feedback per event: an existing record for the
     * same author and event is overwritten, otherwise a new one is built.
     */
    @Override
    public WebResponse addFeedBack(Feedback feedback,Locale locale) {
        WebResponse response= new WebResponse();
        // Both lookups run before the check; a missing profile is reported with the same
        // event.notfound message as a missing event.
        Optional<Event> eventEntity = eventRepository.findById(feedback.getEventId());
        Optional<Profile> profile = profileRepository.findById(feedback.getFeedbackBy());
        String msg=null;
        if(eventEntity.isPresent() && profile.isPresent()){
            Optional<FeedbackEntity> existingFeedback = feedbackRepository.findByFeedbackByAndEventId(profile.get().getId(),
                    feedback.getEventId());
           // One timestamp is shared so a new record's creation and update times are equal.
           LocalDateTime now = LocalDateTime.now();
            if(existingFeedback.isPresent()){
                // Only the answer fields and update time change here; event, author, creator and
                // the original feedbackDate are kept.
                FeedbackEntity existingFeedbackEntity=existingFeedback.get();
                existingFeedbackEntity.setFeedback(feedback.getFeedback());
                existingFeedbackEntity.setResponse(feedback.getResponse());
                existingFeedbackEntity.setQuestionresponse(feedback.getQuestionresponse());
                existingFeedbackEntity.setFeedbackUpdated(now);
                feedbackRepository.save(existingFeedbackEntity);
                response.setData(existingFeedbackEntity);
            }else{
                Event event = eventEntity.get();
                FeedbackEntity entity = new FeedbackEntity();
                entity.setEventId(event.getId());
                entity.setFeedback(feedback.getFeedback());
                entity.setFeedbackBy(profile.get().getId());
                entity.setResponse(feedback.getResponse());
                entity.setQuestionresponse(feedback.getQuestionresponse());
                // The creator id is copied from the event so fetchFeedBacks can filter on it.
                entity.setCreaterProfileId(event.getProfileid());
                entity.setFeedbackDate(now);
                entity.setFeedbackUpdated(now);
                feedbackRepository.save(entity);
                response.setData(entity);
            }
            msg =messageUtil.getMessage("feedback.success",locale);
            response.setStatus(true);
        }else{
            response.setStatus(false);
            msg =messageUtil.getMessage("event.notfound",locale);
        }
        response.setMessage(msg);
        return response;
    }

    /**
     * Returns the event's feedback list and, when the event has a question, its answer tallies;
     * whether the list is included depends on the event's feedbackAvailability flag.
     */
    @Override
    public WebResponse fetchFeedBacks(FetchFeedbackRequest request, Locale locale) {
        WebResponse response= new WebResponse();
        String msg=null;
        Optional<Event> eventEntity = eventRepository.findById(request.getEventId());
        if(eventEntity.isPresent()){
            List<FeedbackEntity> feedbacks = feedbackRepository.findByEventIdAndCreaterProfileId(request.getEventId(),
                    eventEntity.get().getProfileid());
            FeedbackResponse feedbackResponse = new FeedbackResponse();
                // When feedback availability is set, only the event creator gets the feedback list
                if(!Boolean.TRUE.equals(eventEntity.get().getFeedbackAvailability())){
                    // A null feedbackAvailability counts as off, so the list goes to every
                    // requester; collecting into a Set drops any order from the repository.
                    Set<FeedbackDTO> feedbackDTO = feedbacks.stream().map(maptoFeedbackDTO).collect(Collectors.toSet());
                    feedbackResponse.setFeedbacks(feedbackDTO);
                }
                // When the flag is TRUE and the requester is not the creator, feedbacks is left
                // unset on the response while the counts below are still filled.
                if(Boolean.TRUE.equals(eventEntity.get().getFeedbackAvailability()) &&
                        eventEntity.get().getProfileid().equals(request.getProfileId())){
                    Set<FeedbackDTO> feedbackDTO = feedbacks.stream().map(maptoFeedbackDTO).collect(Collectors.toSet());
                    feedbackResponse.setFeedbacks(feedbackDTO);
                }
                if(eventEntity.get().getEventQuestion() !=null){
                    // Counts cover every feedback of the event with that answer, not only those in
                    // the list above; for example three OPT2 answers and one OPT4 give opt1=0,
                    // opt2=3, opt3=0, opt4=1.
                    long opt1 = feedbackRepository.countByQuestionresponseAndEventId("OPT1", request.getEventId());
                    long opt2 = feedbackRepository.countByQuestionresponseAndEventId("OPT2", request.getEventId());
                    long opt3 = feedbackRepository.countByQuestionresponseAndEventId("OPT3", request.getEventId());
                    long opt4 = feedbackRepository.countByQuestionresponseAndEventId("OPT4", request.getEventId());
                    feedbackResponse.setOpt1(opt1);
                    feedbackResponse.setOpt2(opt2);
                    feedbackResponse.setOpt3(opt3);
                    feedbackResponse.setOpt4(opt4);
                }
            response.setData(feedbackResponse);
            response.setStatus(true);
            msg =messageUtil.getMessage("success",locale);
        }else{
            response.setStatus(false);
            msg =messageUtil.getMessage("feedback.notfound.or.completed",locale);
        }
        response.setMessage(msg);
        return response;
    }

    /**
     * Held as a field so both stream calls reuse it; the lambda reads profileRepository when
     * applied, after construction. Each mapped entity costs one profile lookup, and Optional.get
     * requires the author's profile to exist, throwing NoSuchElementException otherwise.
     */
    private Function<FeedbackEntity, FeedbackDTO> maptoFeedbackDTO = (entity) ->{
        FeedbackDTO dto = new FeedbackDTO();
        Optional<Profile> profile = profileRepository.findById(entity.getFeedbackBy());
        dto.setFeedbackBy(profile.get());
        dto.setFeedback(entity.getFeedback());
        dto.setResponse(entity.getResponse());
        dto.setEventId(entity.getEventId());
        dto.setQuestionresponse(entity.getQuestionresponse());
        return dto;
    };



    /**
     * Unlike addFeedBack, this writes by the request's id: a null id or one not in the repository
     * yields a new entity, which then takes the request's id before save.
     */
    @Override
    public WebResponse updateFeedBack(Feedback feedback, Locale locale) {
        WebResponse response= new WebResponse();
        Optional<Event> eventEntity = eventRepository.findById(feedback.getEventId());
        Optional<Profile> profile = profileRepository.findById(feedback.getFeedbackBy());
        String msg=null;
        if(eventEntity.isPresent() && profile.isPresent()){
            Event event = eventEntity.get();
            // flatMap skips the findById call when the id is null.
            FeedbackEntity entity = Optional.ofNullable(feedback.getId()).flatMap(feedbackRepository::findById).orElse(new FeedbackEntity());
            entity.setEventId(event.getId());
            entity.setFeedback(feedback.getFeedback());
            entity.setFeedbackBy(profile.get().getId());
            entity.setResponse(feedback.getResponse());
            entity.setCreaterProfileId(event.getProfileid());
            entity.setId(feedback.getId());
            // The timestamps are left as loaded, so an existing record keeps its stored
            // feedbackDate and feedbackUpdated.
            entity.setQuestionresponse(feedback.getQuestionresponse());
            feedbackRepository.save(entity);
            response.setStatus(true);
            msg =messageUtil.getMessage("feedback.update",locale);
        }else{
            response.setStatus(false);
            msg =messageUtil.getMessage("event.notfound",locale);
        }
        response.setMessage(msg);
        return response;
    }

    /**
     * Returns the caller's own feedback for an event together with the event-wide answer tallies.
     */
    @Override
    public WebResponse fetchFeedbackOfUser(FetchFeedbackRequest request, Locale locale) {
        WebResponse response= new WebResponse();
        Optional<Profile> profile = profileRepository.findById(request.getProfileId());
        // A missing profile gives status false with the event.notfound message and skips every
        // feedback query.
        if(!profile.isPresent()){
            response.setStatus(false);
            response.setMessage(messageUtil.getMessage("event.notfound",locale));
            return response;
        }
        Optional<FeedbackEntity> feedback =
                feedbackRepository.findByFeedbackByAndEventId(profile.get().getId(), request.getEventId());
        if(feedback.isPresent()){
            FeedbackEntity feedbackEntity = feedback.get();
            FeedbackAnsCount feedbackResponse = new FeedbackAnsCount();
            feedbackResponse.setEventId(feedbackEntity.getEventId());
            feedbackResponse.setFeedback(feedbackEntity.getFeedback());
            feedbackResponse.setResponse(feedbackEntity.getResponse());
            feedbackResponse.setQuestionresponse(feedbackEntity.getQuestionresponse());
            feedbackResponse.setId(feedbackEntity.getId());
            // Tallies are filled here only when this user has answered the question.
            if(feedbackEntity.getQuestionresponse() !=null){
                long opt1 = feedbackRepository.countByQuestionresponseAndEventId("OPT1", request.getEventId());
                long opt2 = feedbackRepository.countByQuestionresponseAndEventId("OPT2", request.getEventId());
                long opt3 = feedbackRepository.countByQuestionresponseAndEventId("OPT3", request.getEventId());
                long opt4 = feedbackRepository.countByQuestionresponseAndEventId("OPT4", request.getEventId());
                feedbackResponse.setOpt1(opt1);
                feedbackResponse.setOpt2(opt2);
                feedbackResponse.setOpt3(opt3);
                feedbackResponse.setOpt4(opt4);
            }
            response.setStatus(true);
            response.setMessage(messageUtil.getMessage("feedback.success",locale));
            response.setData(feedbackResponse);
        }else{
            response.setStatus(true);
            FeedbackAnsCount feedbackResponse = new FeedbackAnsCount();
            feedbackResponse.setEventId(request.getEventId());
            long opt1 = feedbackRepository.countByQuestionresponseAndEventId("OPT1", request.getEventId());
            long opt2 = feedbackRepository.countByQuestionresponseAndEventId("OPT2", request.getEventId());
            long opt3 = feedbackRepository.countByQuestionresponseAndEventId("OPT3", request.getEventId());
            long opt4 = feedbackRepository.countByQuestionresponseAndEventId("OPT4", request.getEventId());
            feedbackResponse.setOpt1(opt1);
            feedbackResponse.setOpt2(opt2);
            feedbackResponse.setOpt3(opt3);
            feedbackResponse.setOpt4(opt4);
            response.setMessage(messageUtil.getMessage("feedback.success",locale));
            response.setData(feedbackResponse);
        }
        return response;
    }
}
