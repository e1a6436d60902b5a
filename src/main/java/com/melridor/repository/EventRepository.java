/*
 * Spring Data MongoDB queries over Event documents: an exact profile id lookup plus
 * case-insensitive substring searches.
 */
package com.melridor.repository;

import com.melridor.entity.Event;

import java.util.List;

import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface EventRepository extends MongoRepository<Event, String> {
    List<Event> findByProfileid(String profileid);
    /**
     * Containing means substring: hometown "pur" matches any stored hometown holding "pur", with
     * case ignored.
     */
    List<Event> findByHometownContainingIgnoreCase(String hometown);
    List<Event> findByCountryContainingIgnoreCase(String country);
    List<Event> findByStateContainingIgnoreCase(String state);
    List<Event> findByCityContainingIgnoreCase(String city);

}
