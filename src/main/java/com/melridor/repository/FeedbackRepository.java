/*
 * Derived Spring Data MongoDB queries over FeedbackEntity documents.
 */
package com.melridor.repository;

import com.melridor.entity.FeedbackEntity;

import java.util.List;
import java.util.Optional;

import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface FeedbackRepository extends MongoRepository<FeedbackEntity, String> {

    List<FeedbackEntity> findByEventIdAndCreaterProfileId(String eventId, String createrProfileId);

    /**
     * Optional results expect at most one match; Spring Data throws if the query finds several.
     */
    Optional<FeedbackEntity> findByFeedbackBy(String feedbackBy);

    Optional<FeedbackEntity> findByFeedbackByAndEventId(String feedbackBy, String eventId);

    /**
     * Counts, without loading them, the feedback entries for that event with that exact response.
     */
    long countByQuestionresponseAndEventId(String questionresponse, String eventId);

}
