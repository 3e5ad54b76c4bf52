/*
 * Groups a spot's id and name with its invited, accepted and email-invited users, mapped to JSON
 * and to the "SpotOwnerCollection" table. Spot reads acceptedUsers and invitedUsers directly for
 * its display strings and creates both lists in createDefault.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Collection;

@DatabaseTable(tableName = "SpotOwnerCollection")
public class SpotOwnerCollection extends AbstractGOODBase implements Serializable {

    private static final long serialVersionUID = 7911591200071465557L;

    @JsonProperty("SpotId")
    @DatabaseField(columnName = "SpotId")
    protected String spotId;

    @JsonProperty("SpotName")
    @DatabaseField(columnName = "SpotName")
    protected String spotName;
    
    /**
     * Each of the three user collections is an eager ORMLite foreign collection, filled when this
     * row loads by matching the children's foreign link back to it, up to five nested levels.
     */
    @JsonProperty("InvitedUsers")
    @ForeignCollectionField(eager=true, maxEagerLevel=5)
    protected Collection<SpotInvitedUser> invitedUsers;
    
    /**
     * Spot's formatAcceptedUsers and countOtherAcceptedUsers iterate this collection, so it must
     * be non-null whenever the owner collection itself is set.
     */
    @JsonProperty("AcceptedUsers")
    @ForeignCollectionField(eager=true, maxEagerLevel=5)
    protected Collection<SpotAcceptedUser> acceptedUsers;

    @JsonProperty("EmailInvitedUsers")
    @ForeignCollectionField(eager=true, maxEagerLevel=5)
    protected Collection<SpotEmailInvitedUser> emailInvitedUsers;
    
    public void setSpotId(String spotId) {
        this.spotId = spotId;
    }

    public void setSpotName(String spotName) {
        this.spotName = spotName;
    }
    
    public Collection<SpotInvitedUser> getInvitedUsers() {
        return invitedUsers;
    }

    public void setInvitedUsers(Collection<SpotInvitedUser> invitedUsers) {
        this.invitedUsers = invitedUsers;
    }

    public Collection<SpotAcceptedUser> getAcceptedUsers() {
        return acceptedUsers;
    }

    public void setAcceptedUsers(Collection<SpotAcceptedUser> acceptedUsers) {
        this.acceptedUsers = acceptedUsers;
    }

    public Collection<SpotEmailInvitedUser> getEmailInvitedUsers() {
        return emailInvitedUsers;
    }

}
