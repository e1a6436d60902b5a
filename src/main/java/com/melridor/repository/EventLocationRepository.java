/*
 * Spring Data MongoDB queries over EventLocation documents, derived from the method names.
 */
package com.melridor.repository;

import com.melridor.entity.EventLocation;

import java.util.List;

import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface EventLocationRepository  extends MongoRepository<EventLocation,String> {
    /**
     * Substring match: country "ind" would also match "India", with case ignored.
     */
    List<EventLocation> findByCountryContainingIgnoreCase(String country);
    /**
     * AllIgnoreCase makes every listed property compare equal regardless of case, not by
     * substring.
     */
    List<EventLocation> findByCountryAndStateAllIgnoreCase(String country,String state);
    List<EventLocation> findByCountryAndStateAndCityAllIgnoreCase(String country,String state, String city);

    List<EventLocation> findByCountryAndStateAndAssemblyAllIgnoreCase(String country,String state, String assembly);
    List<EventLocation> findByCountryAndStateAndLoksabhaAllIgnoreCase(String country,String state, String loksabha);

    /**
     * Matches the assembly within a country whatever the stored state is.
     */
    List<EventLocation> findByCountryAndAssemblyAllIgnoreCase(String country ,String assembly);
    List<EventLocation> findByCountryAndLoksabhaAllIgnoreCase(String country ,String loksabha);

}
