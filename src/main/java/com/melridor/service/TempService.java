/*
 * Spring service over TempRepository for saving, finding and deleting Temp records; its lookups
 * hide any repository failure behind an empty result.
 */
package com.melridor.service;

import com.melridor.entity.Temp;
import com.melridor.repository.TempRepository;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TempService {
    @Autowired
    TempRepository tempRepository;

    public Temp createTemp(Temp temp){
        return tempRepository.save(temp);
    }

    /**
     * Any exception is swallowed, so callers cannot tell a failed query from an event with no
     * templates.
     */
    public List<Temp> getTempbyEventid(String id){
        try{
            return tempRepository.findByEventid(id);
        }catch (Exception ex){}
        return new ArrayList<>();
    }

    public List<Temp> getTempbyCategory(String category){
        try{
            return tempRepository.findByCategory(category);
        }catch (Exception ex){}
        return new ArrayList<>();
    }

    /**
     * Optional.get throws when the id is absent; the catch turns that into a blank Temp rather
     * than null.
     */
    public Temp getTempbyId(String id){
        try{
            return tempRepository.findById(id).get();
        }catch (Exception ex){}
        return new Temp();
    }

    /**
     * Not wrapped in try, so deletion failures propagate to the caller.
     */
    public String deleteTemp(String id){
        tempRepository.deleteById(id);
        return "Template has been deleted.";
    }
}
