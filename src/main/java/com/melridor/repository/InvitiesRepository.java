package com.melridor.repository;

import com.melridor.entity.Invities;

import java.util.List;

import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface InvitiesRepository extends MongoRepository<Invities, String> {
    List<Invities> findByEventid(String id);
    List<Invities> findByEventidAndAttendAllIgnoreCase(String eventid, String id);
    List<Invities> findByEventidAndNonvegAllIgnoreCase(String eventid, boolean id);
    List<Invities> findByProfileidOrInvitesasa(String profileid, String invitesasa);
    Invities findByEventidAndProfileid(String eventid, String id);
}
