/*
 * An email invitee of a spot, stored in the "SpotEmailInvitedUser" table with deleted and
 * permission flags read from JSON.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "SpotEmailInvitedUser")
public class SpotEmailInvitedUser extends EmailUser implements Serializable {

    private static final long serialVersionUID = 7027937655501904200L;

    @JsonProperty("IsDeleted")
    @DatabaseField(columnName = "IsDeleted")
    private boolean mIsDeleted;

    @JsonProperty("Permission")
    @DatabaseField(columnName = "Permission")
    private boolean mPermission;
    
    /**
     * Excluded from JSON; this foreign link is what places the row in SpotOwnerCollection's
     * emailInvitedUsers collection, so setSpotOwnerCollection must be called before the row is
     * saved.
     */
    @JsonIgnore
    @DatabaseField(columnName = "SpotOwnerCollection", foreign = true, foreignAutoRefresh = true)
    private SpotOwnerCollection mSpotOwnerCollection;

    public boolean isDeleted() {
        return mIsDeleted;
    }

    public void setSpotOwnerCollection(SpotOwnerCollection spotOwnerCollection) {
        this.mSpotOwnerCollection = spotOwnerCollection;
    }
}
