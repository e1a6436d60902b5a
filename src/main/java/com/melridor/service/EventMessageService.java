/*
 * Service that stores EventMessage documents and lists those of one event, delegating both to the
 * repository.
 */
package com.melridor.service;

import com.melridor.entity.EventMessage;
import com.melridor.repository.EventMessageRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EventMessageService {
    @Autowired
    EventMessageRepository eventMessageRepository;

    public EventMessage createMessage(EventMessage eventmessage) {
        return eventMessageRepository.save(eventmessage);
    }
    /**
     * Exact event id match; an event with no messages gives an empty list.
     */
    public List<EventMessage> getallmessagofevent(String eventid) {
        return  eventMessageRepository.findByEventid(eventid);
    }

}
