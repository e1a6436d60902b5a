/*
 * Service that records EventDelete entries through the repository and reads them back, either per
 * event id or all at once.
 */
package com.melridor.service;

import com.melridor.entity.EventDelete;
import com.melridor.repository.EventDeleteRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EventDeleteService {
    @Autowired
    EventDeleteRepository eventDeleteRepository;

    public EventDelete createEventDelete(EventDelete eventDelete) {
        return eventDeleteRepository.save(eventDelete);
    }

    public List<EventDelete> getallDeleteevent(String eventid) {
        return eventDeleteRepository.findByEventid(eventid);
    }
    public List<EventDelete> getAllEventDelete() {
        // Loads every stored record with no paging, so cost grows with the collection.
        return eventDeleteRepository.findAll();
    }
}
