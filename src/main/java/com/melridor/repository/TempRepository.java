/*
 * Spring Data MongoDB store for Temp documents, with exact-match lookups by event id and by
 * category.
 */
package com.melridor.repository;

import com.melridor.entity.Temp;

import java.util.List;

import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface TempRepository extends MongoRepository<Temp, String> {

    List<Temp> findByEventid(String eventid);
    List<Temp> findByCategory(String category);
}
