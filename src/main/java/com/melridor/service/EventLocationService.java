package com.melridor.service;

import com.melridor.entity.EventLocation;
import com.melridor.repository.EventLocationRepository;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EventLocationService {
    @Autowired
    EventLocationRepository eventLocationRepository;

    public EventLocation createCohost(EventLocation cohost) {
        return eventLocationRepository.save(cohost);
    }
    public List<EventLocation> getbyCountryStatecity(String country, String state, String city,String assembaly,String locsabha) {
        List<EventLocation> geteventlocation = new ArrayList<>();
        List<EventLocation> geteventlocation1 = new ArrayList<>();
        List<EventLocation> geteventlocation2 = new ArrayList<>();
        List<EventLocation> geteventlocation3 = new ArrayList<>();
        List<EventLocation> geteventlocation4 = new ArrayList<>();
        List<EventLocation> geteventlocation5 = new ArrayList<>();
        List<EventLocation> geteventlocation6 = new ArrayList<>();
        List<EventLocation> geteventlocation7 = new ArrayList<>();
        List<EventLocation> geteventlocation8 = new ArrayList<>();
        List<EventLocation> geteventlocation9 = new ArrayList<>();
        List<EventLocation> geteventlocation10 = new ArrayList<>();
        List<EventLocation> geteventlocation11 = new ArrayList<>();

        //city
        geteventlocation1 =  eventLocationRepository.findByCountryAndStateAndCityAllIgnoreCase(country,state,city);
        geteventlocation2 =  eventLocationRepository.findByCountryAndStateAndCityAllIgnoreCase(country,state,"All");
        geteventlocation3 =  eventLocationRepository.findByCountryAndStateAndCityAllIgnoreCase(country,"All","All");

        geteventlocation.addAll(geteventlocation1);
        geteventlocation.addAll(geteventlocation2);
        geteventlocation.addAll(geteventlocation3);
        //assembaly
        if(assembaly != null) {
            geteventlocation4 = eventLocationRepository.findByCountryAndStateAndAssemblyAllIgnoreCase(country,state,assembaly);
            geteventlocation5 = eventLocationRepository.findByCountryAndStateAndAssemblyAllIgnoreCase(country,state,"All");
            geteventlocation6 = eventLocationRepository.findByCountryAndStateAndAssemblyAllIgnoreCase(country,"All","All");
            geteventlocation10 = eventLocationRepository.findByCountryAndAssemblyAllIgnoreCase(country,assembaly);
            geteventlocation.addAll(geteventlocation4);
            geteventlocation.addAll(geteventlocation5);
            geteventlocation.addAll(geteventlocation6);
            geteventlocation.addAll(geteventlocation10);
        }
        //loksabha
        if(locsabha != null) {
            geteventlocation7 = eventLocationRepository.findByCountryAndStateAndLoksabhaAllIgnoreCase(country,state,locsabha);
            geteventlocation8 = eventLocationRepository.findByCountryAndStateAndLoksabhaAllIgnoreCase(country,state,"All");
            geteventlocation9 = eventLocationRepository.findByCountryAndStateAndLoksabhaAllIgnoreCase(country,"All","All");
            geteventlocation11 = eventLocationRepository.findByCountryAndLoksabhaAllIgnoreCase(country,locsabha);
            geteventlocation.addAll(geteventlocation7);
            geteventlocation.addAll(geteventlocation8);
            geteventlocation.addAll(geteventlocation9);
            geteventlocation.addAll(geteventlocation11);
        }


        Set<String> listed = new HashSet<>();
        return geteventlocation.stream().filter(location -> listed.add(location.getId())).collect(Collectors.toList());
    }
    public List<EventLocation> getbyCountryStatecity(String country, String state, String city) {
        List<EventLocation> geteventlocation = new ArrayList<>();
        List<EventLocation> geteventlocation1 = new ArrayList<>();
        List<EventLocation> geteventlocation2 = new ArrayList<>();
        List<EventLocation> geteventlocation3 = new ArrayList<>();

        //city
        geteventlocation1 =  eventLocationRepository.findByCountryAndStateAndCityAllIgnoreCase(country,state,city);
        geteventlocation2 =  eventLocationRepository.findByCountryAndStateAndCityAllIgnoreCase(country,state,"All");
        geteventlocation3 =  eventLocationRepository.findByCountryAndStateAndCityAllIgnoreCase(country,"All","All");

        geteventlocation.addAll(geteventlocation1);
        geteventlocation.addAll(geteventlocation2);
        geteventlocation.addAll(geteventlocation3);

        return geteventlocation;
    }
    public List<EventLocation> getbyCountryStatecity(String country, String state) {
        List<EventLocation> geteventlocation = new ArrayList<>();
        List<EventLocation> geteventlocation1 = new ArrayList<>();
        List<EventLocation> geteventlocation2 = new ArrayList<>();
        List<EventLocation> geteventlocation3 = new ArrayList<>();

        //state
        geteventlocation1 =  eventLocationRepository.findByCountryAndStateAllIgnoreCase(country,state);
        geteventlocation3 =  eventLocationRepository.findByCountryAndStateAllIgnoreCase(country,"All");

        geteventlocation.addAll(geteventlocation1);
        geteventlocation.addAll(geteventlocation2);
        geteventlocation.addAll(geteventlocation3);

        return geteventlocation;
    }

}
