/*
 * Same flags as TimeSnapEmailInvitedUser, but linked to a TimeSnapSpotOwnerCollection. ORMLite
 * fills that collection's emailInvitedUsers from the rows whose foreign column here points back at
 * it.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "TimeSnapSpotEmailInvitedUser")
public class TimeSnapSpotEmailInvitedUser extends EmailUser
        implements Serializable {
    private static final long serialVersionUID = 7372936481323319919L;

    @JsonProperty("IsDeleted")
    @DatabaseField(columnName = "IsDeleted")
    private boolean mIsDeleted;

    @JsonProperty("Permission")
    @DatabaseField(columnName = "Permission")
    private boolean mPermission;

    @JsonIgnore
    @DatabaseField(columnName = "TimeSnapSpotOwnerCollection", foreign = true, foreignAutoRefresh = true)
    private TimeSnapSpotOwnerCollection mTimeSnapSpotOwnerCollection;

    /**
     * Returns the stored flag only; nothing here filters deleted rows out of a query.
     */
    public boolean isDeleted() {
        return mIsDeleted;
    }

    /**
     * Sets the parent in memory only; it must be set before the row is created or updated, so the
     * saved column names the right collection.
     */
    public void setTimeSnapSpotOwnerCollection(TimeSnapSpotOwnerCollection timeSnapSpotOwnerCollection) {
        mTimeSnapSpotOwnerCollection = timeSnapSpotOwnerCollection;
    }
}
