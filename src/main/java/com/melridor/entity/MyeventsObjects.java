/*
 * Holder that groups one Invities record with an event profile, an event detail and a creation
 * time, using plain getters and setters with no checks.
 */
package com.melridor.entity;

import java.util.Date;

public class MyeventsObjects {
    private Invities invities;
    /**
     * Event profile and detail are typed as Object, so callers must cast them back to whatever
     * type they stored.
     */
    private Object eventprofile;
    private Object eventdetail;
    private Date createdatetime;

    public Invities getInvities() {
        return invities;
    }

    public void setInvities(Invities invities) {
        this.invities = invities;
    }

    public Object getEventprofile() {
        return eventprofile;
    }

    public void setEventprofile(Object eventprofile) {
        this.eventprofile = eventprofile;
    }

    public Object getEventdetail() {
        return eventdetail;
    }

    public void setEventdetail(Object eventdetail) {
        this.eventdetail = eventdetail;
    }

    public Date getCreatedatetime() {
        return createdatetime;
    }

    public void setCreatedatetime(Date createdatetime) {
        this.createdatetime = createdatetime;
    }
}
