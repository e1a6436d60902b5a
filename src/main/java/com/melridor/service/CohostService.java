/*
 * Thin service over CohostRepository that saves cohosts singly or in bulk and reads them by id or
 * by event.
 */
package com.melridor.service;

import com.melridor.entity.Cohost;
import com.melridor.repository.CohostRepository;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CohostService {
    @Autowired
    CohostRepository cohostRepository;

    public Cohost createCohost(Cohost cohost){
        return cohostRepository.save(cohost);
    }
    public Cohost getCohostbyId(String id){
        // Returns null rather than throwing when no cohost has this id.
        return cohostRepository.findById(id).orElse(null);
    }
    public List<Cohost> getCohostlist(String eventid){
        return cohostRepository.findByEventid(eventid);
    }
    /**
     * Copies the array into a list for saveAll; an empty array saves nothing, and a null array
     * throws.
     */
    public List<Cohost> createCohostList(Cohost[] allcohost) {
        List<Cohost> cohosts = new ArrayList<>();
            for (int i = 0; i < allcohost.length; i++) {
                cohosts.add(allcohost[i]);
            }
        return cohostRepository.saveAll(cohosts);
    }
}
