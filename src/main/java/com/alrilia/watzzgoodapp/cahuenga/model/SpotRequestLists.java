/*
 * A request body that is only written to: setters fill the spot id, the receiver ids and the ids
 * of accepted and invited users to remove, and Jackson writes them under the annotated keys.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Collection;

/**
 * <code>SpotRequestLists</code> model class describing the id lists sent
 * with a spot request
 * 
 */
public class SpotRequestLists extends AbstractGOODBase implements Serializable {
    
    private static final long serialVersionUID = -2562987104817515733L;
    
    @JsonProperty("SpotId")
    protected String spotId;
    /**
     * Each list is held by reference as passed to its setter, and no getters exist, so the values
     * leave the object only through Jackson.
     */
    @JsonProperty("ReceiverIds")
    protected Collection<String> receiverIds;
    @JsonProperty("RemovedAcceptedIds")
    protected Collection<String> removedAcceptedIds;
    @JsonProperty("RemovedInvitedIds")
    protected Collection<String> removedInvitedIds;
    
    public void setSpotId(String spotId) {
        this.spotId = spotId;
    }
    
    public void setReceiverIds(Collection<String> receiverIds) {
        this.receiverIds = receiverIds;
    }
    
    public void setRemovedAcceptedIds(Collection<String> removedAcceptedIds) {
        this.removedAcceptedIds = removedAcceptedIds;
    }

    public void setRemovedInvitedIds(Collection<String> removedInvitedIds) {
        this.removedInvitedIds = removedInvitedIds;
    }
}
