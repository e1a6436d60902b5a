/*
 * Holder that pairs one Invities record with a profile value of any type, exposed through plain
 * getters and setters.
 */
package com.melridor.entity;

public class InvitiesObjects {
    private Invities invities;
    private Object profile;

    public Invities getInvities() {
        return invities;
    }

    public void setInvities(Invities invities) {
        this.invities = invities;
    }

    public Object getProfile() {
        return profile;
    }

    public void setProfile(Object profile) {
        this.profile = profile;
    }
}
