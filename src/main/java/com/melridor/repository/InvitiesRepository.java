/*
 * Derived Spring Data MongoDB queries over Invities documents.
 */
package com.melridor.repository;

import com.melridor.entity.Invities;

import java.util.List;

import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface InvitiesRepository extends MongoRepository<Invities, String> {
    List<Invities> findByEventid(String eventid);
    List<Invities> findByEventidAndAttendAllIgnoreCase(String eventid, String attend);
    List<Invities> findByEventidAndNonvegAllIgnoreCase(String eventid, boolean nonveg);
    /**
     * Or query: returns invites whose profile id matches the first value or whose invitesasa
     * equals the second.
     */
    List<Invities> findByProfileidOrInvitesasa(String profileid, String invitesasa);
    /**
     * Single-result query: null when no invite exists for that event and profile.
     */
    Invities findByEventidAndProfileid(String eventid, String profileid);
}
