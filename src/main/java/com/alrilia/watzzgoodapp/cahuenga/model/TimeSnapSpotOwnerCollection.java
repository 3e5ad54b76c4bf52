/*
 * Holds three user collections plus SpotId and TimeSnapId strings, stored in the
 * TimeSnapSpotOwnerCollection table. JSON carries the collections and both id strings. The mSpot
 * and mTimeSnapNode links exist only in the database and are skipped by Jackson.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Collection;

@DatabaseTable(tableName = "TimeSnapSpotOwnerCollection")
public class TimeSnapSpotOwnerCollection extends AbstractGOODBase implements Serializable {
    private static final long serialVersionUID = -5279081154283929778L;

    /**
     * With eager set, ORMLite loads each collection's child rows along with this row. A
     * maxEagerLevel of 5 lets nested eager collections load up to five levels deep before they
     * stay lazy.
     */
    @JsonProperty("InvitedUsers")
    @ForeignCollectionField(eager = true, maxEagerLevel = 5)
    protected Collection<TimeSnapSpotInvitedUser> invitedUsers;
    @JsonProperty("AcceptedUsers")
    @ForeignCollectionField(eager = true, maxEagerLevel = 5)
    protected Collection<TimeSnapSpotAcceptedUser> acceptedUsers;
    @JsonProperty("EmailInvitedUsers")
    @ForeignCollectionField(eager = true, maxEagerLevel = 5)
    protected Collection<TimeSnapSpotEmailInvitedUser> emailInvitedUsers;
    /**
     * spotId and timeSnapId are plain string columns, separate from the mSpot and mTimeSnapNode
     * foreign links; nothing here keeps the two in step.
     */
    @JsonProperty("SpotId")
    @DatabaseField(columnName = "SpotId")
    protected String spotId;
    @JsonProperty("TimeSnapId")
    @DatabaseField(columnName = "TimeSnapId")
    protected String timeSnapId;
    @JsonIgnore
    @DatabaseField(columnName = "Spot", foreign = true, foreignAutoRefresh = true)
    private Spot mSpot;
    @JsonIgnore
    @DatabaseField(columnName = "TimeSnapNode", foreign = true, foreignAutoRefresh = true)
    private TimeSnapNode mTimeSnapNode;

    public String getSpotId() {
        return spotId;
    }

    public String getTimeSnapId() {
        return timeSnapId;
    }

    /**
     * Returns the stored reference directly; it is null on an object built from JSON that lacked
     * the InvitedUsers key.
     */
    public Collection<TimeSnapSpotInvitedUser> getInvitedUsers() {return invitedUsers;}

    public Collection<TimeSnapSpotAcceptedUser> getAcceptedUsers() {return acceptedUsers;}

    public Collection<TimeSnapSpotEmailInvitedUser> getEmailInvitedUsers() {return emailInvitedUsers;}

    /**
     * Sets the link in memory; ORMLite writes the spot's id to the Spot column on the next create
     * or update.
     */
    public void setSpot(Spot spot) {
        mSpot = spot;
    }
}
