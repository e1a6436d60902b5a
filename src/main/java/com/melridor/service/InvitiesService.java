/*
 * Spring service that passes invite records to InvitiesRepository for saving, lookup by id, event,
 * attendance, meal choice or invitee, and deletion, with no state beyond the injected repository.
 */
package com.melridor.service;

import com.melridor.entity.Invities;
import com.melridor.repository.InvitiesRepository;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class InvitiesService {
    @Autowired
    InvitiesRepository invitiesRepository;

    public Invities createInvities(Invities invities){
        return invitiesRepository.save(invities);
    }

    /**
     * Never returns null: a missing id yields a fresh empty Invities, and because orElse is eager
     * that blank object is built even when the record is found.
     */
    public Invities getInvitiesbyId(String id){
        return invitiesRepository.findById(id).orElse(new Invities());
    }

    public List<Invities> getInvitieslist(String eventid){
        return invitiesRepository.findByEventid(eventid);
    }

    /**
     * Copies the array into a list so saveAll gets an Iterable; an empty array saves nothing and
     * returns an empty list.
     */
    public List<Invities> createInvitiesList(Invities[] allinvities){
        List<Invities> invities = new ArrayList<>();
        for (int i = 0; i < allinvities.length;i++){
            invities.add(allinvities[i]);
        }
        return invitiesRepository.saveAll(invities);
    }

    public List<Invities> getbasedonattendy(String eventid,String attendy){
        return invitiesRepository.findByEventidAndAttendAllIgnoreCase(eventid,attendy);
    }

    public Invities getinvitesdetails(String eventid,String profileid){
        return invitiesRepository.findByEventidAndProfileid(eventid,profileid);
    }

    public List<Invities> getvegandnonveg(String eventid,boolean nonveg){
        return invitiesRepository.findByEventidAndNonvegAllIgnoreCase(eventid,nonveg);
    }

    /**
     * Derived Or query: a record matches when its profileid equals profileid or its invitesasa
     * equals email.
     */
    public List<Invities> getmyevent(String profileid,String email){
        return invitiesRepository.findByProfileidOrInvitesasa(profileid,email);
    }

    /**
     * Deletes each invite of the event with its own deleteById call, and returns the same message
     * when the event had none.
     */
    public String deleteeventFrominvites(String eventid){
        List<Invities> invites = invitiesRepository.findByEventid(eventid);
        for (Invities invite:invites){
            invitiesRepository.deleteById(invite.getId());
        }
        return "event has been deleted.";
    }

    public String deletinvites(String id){
        invitiesRepository.deleteById(id);
        return "Invite has been deleted.";
    }

	public List<Invities> saveAll(List<Invities> invities) {
		return invitiesRepository.saveAll(invities);
	}
}
