/*
 * Describes one gift by its id and URL, which Jackson binds to the "GiftId" and "GiftURL" JSON
 * keys.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * <code>GiftTemplate</code> model class describing a Basic Gift object
 * 
 */
public class GiftTemplate extends AbstractGOODBase {
    
    private static final long serialVersionUID = 7598395573502491370L;
    @JsonProperty("GiftId")
    protected String giftId;
    /**
     * No setter exists for the URL, so it is filled only through Jackson's binding of this
     * annotated field.
     */
    @JsonProperty("GiftURL")
    protected String giftUrl;
    
    public String getGiftId() {
        return giftId;
    }
    
    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }
    
    public String getGiftUrl() {
        return giftUrl;
    }
    
}
