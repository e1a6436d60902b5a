/*
 * Finds EventLocation entries that apply to a place by querying exact values and the "All"
 * wildcard at each level. The three-argument lookup covers city, state-wide and country-wide
 * entries; the five-argument one adds assembly and loksabha matches on top of it and then removes
 * duplicates by id. The two-argument lookup covers state and country-wide entries.
 */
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

    public EventLocation createEventLocation(EventLocation eventLocation) {
        return eventLocationRepository.save(eventLocation);
    }
    /**
     * Assembly and loksabha blocks run only for non-null values, so passing null skips them; the
     * city part always runs.
     */
    public List<EventLocation> getbyCountryStatecity(String country, String state, String city,String assembly,String loksabha) {
        //city
        List<EventLocation> eventLocations = getbyCountryStatecity(country, state, city);
        //assembly
        if(assembly != null) {
            eventLocations.addAll(eventLocationRepository.findByCountryAndStateAndAssemblyAllIgnoreCase(country,state,assembly));
            eventLocations.addAll(eventLocationRepository.findByCountryAndStateAndAssemblyAllIgnoreCase(country,state,"All"));
            eventLocations.addAll(eventLocationRepository.findByCountryAndStateAndAssemblyAllIgnoreCase(country,"All","All"));
            // Matches the assembly in any state, so it can repeat rows found above.
            eventLocations.addAll(eventLocationRepository.findByCountryAndAssemblyAllIgnoreCase(country,assembly));
        }
        //loksabha
        if(loksabha != null) {
            eventLocations.addAll(eventLocationRepository.findByCountryAndStateAndLoksabhaAllIgnoreCase(country,state,loksabha));
            eventLocations.addAll(eventLocationRepository.findByCountryAndStateAndLoksabhaAllIgnoreCase(country,state,"All"));
            eventLocations.addAll(eventLocationRepository.findByCountryAndStateAndLoksabhaAllIgnoreCase(country,"All","All"));
            eventLocations.addAll(eventLocationRepository.findByCountryAndLoksabhaAllIgnoreCase(country,loksabha));
        }


        // Keeps the first location per id in query order, because set.add returns false for an id
        // already seen. Example: a row with state "All" and assembly "All" found by both wildcard
        // blocks is kept once.
        Set<String> listed = new HashSet<>();
        return eventLocations.stream().filter(location -> listed.add(location.getId())).collect(Collectors.toList());
    }
    /**
     * Returns a mutable ArrayList, which the five-argument overload extends with addAll.
     */
    public List<EventLocation> getbyCountryStatecity(String country, String state, String city) {
        List<EventLocation> eventLocations = new ArrayList<>();

        //city
        eventLocations.addAll(eventLocationRepository.findByCountryAndStateAndCityAllIgnoreCase(country,state,city));
        eventLocations.addAll(eventLocationRepository.findByCountryAndStateAndCityAllIgnoreCase(country,state,"All"));
        // Country-wide wildcard: state and city both stored as "All", matched case-insensitively.
        eventLocations.addAll(eventLocationRepository.findByCountryAndStateAndCityAllIgnoreCase(country,"All","All"));

        return eventLocations;
    }
    public List<EventLocation> getbyCountryStatecity(String country, String state) {
        List<EventLocation> eventLocations = new ArrayList<>();

        //state
        eventLocations.addAll(eventLocationRepository.findByCountryAndStateAllIgnoreCase(country,state));
        eventLocations.addAll(eventLocationRepository.findByCountryAndStateAllIgnoreCase(country,"All"));

        return eventLocations;
    }

}
