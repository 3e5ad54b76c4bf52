/*
 * Holds a collection of gift templates read from JSON under the "giftTemplates" key, with a plain
 * getter and setter that pass the collection through as is.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collection;

public class GiftGroup extends AbstractGOODBase {
    
    private static final long serialVersionUID = 7598395573502491370L;
    @JsonProperty("giftTemplates")
    protected Collection<GiftTemplate> giftTemplates;
    
    public Collection<GiftTemplate> getGiftTemplates() {
        return giftTemplates;
    }
    
    public void setGiftTemplates(Collection<GiftTemplate> giftTemplates) {
        this.giftTemplates = giftTemplates;
    }
    
}
