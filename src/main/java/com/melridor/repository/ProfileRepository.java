/*
 * Derived Spring Data MongoDB queries over Profile documents, each location query excluding one
 * id.
 */
package com.melridor.repository;

import com.melridor.entity.Profile;

import java.util.List;
import java.util.Optional;

import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface ProfileRepository extends MongoRepository<Profile, String> {
    /**
     * Redeclares the inherited lookup; an absent profile gives an empty Optional.
     */
    @Override
    Optional<Profile> findById(String id);

    /**
     * IdNot drops the given id, so the querying profile never appears in its own results.
     */
    List<Profile> findByCountryAndIdNot(String country, String id);

    List<Profile> findByCountryAndStateAndIdNot(String country, String state, String id);

    List<Profile> findByCountryAndCityAndIdNot(String country,String city, String id);

    List<Profile> findByCountryAndAssemblyAndIdNot(String country, String assembly, String id);

    List<Profile> findByCountryAndLoksabhaAndIdNot(String country, String loksabha, String id);
}
