/*
 * Spring Data MongoDB store for EventMessage documents; findByEventid returns all messages with an
 * exact event id.
 */
package com.melridor.repository;

import com.melridor.entity.EventMessage;

import java.util.List;

import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface EventMessageRepository  extends MongoRepository<EventMessage, String > {
    List<EventMessage> findByEventid(String eventid);
}
