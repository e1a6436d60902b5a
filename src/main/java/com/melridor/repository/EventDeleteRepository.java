/*
 * Spring Data MongoDB store for EventDelete records; findByEventid returns all exact matches, or
 * an empty list.
 */
package com.melridor.repository;

import com.melridor.entity.EventDelete;

import java.util.List;

import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface EventDeleteRepository  extends MongoRepository<EventDelete,String> {
    List<EventDelete> findByEventid(String eventid);
}
