/*
 * Spring Data MongoDB store for Cohost documents; findByEventid lists all with an exact event id.
 */
package com.melridor.repository;

import com.melridor.entity.Cohost;

import java.util.List;

import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface CohostRepository extends MongoRepository<Cohost, String> {
    List<Cohost> findByEventid(String eventid);
}
