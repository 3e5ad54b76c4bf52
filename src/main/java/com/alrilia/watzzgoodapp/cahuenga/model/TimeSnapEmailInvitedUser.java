/*
 * Adds IsDeleted and Permission flags and a link to a TimeSnapOwnerCollection to EmailUser, stored
 * in the TimeSnapEmailInvitedUser table. With no accessors, these private fields are filled only
 * by Jackson and ORMLite through reflection.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "TimeSnapEmailInvitedUser")
public class TimeSnapEmailInvitedUser extends EmailUser
        implements Serializable {
    private static final long serialVersionUID = 8766708753412857583L;

    @JsonProperty("IsDeleted")
    @DatabaseField(columnName = "IsDeleted")
    private boolean mIsDeleted;

    @JsonProperty("Permission")
    @DatabaseField(columnName = "Permission")
    private boolean mPermission;

    /**
     * Kept out of JSON; ORMLite stores only the collection's id and reloads the whole collection
     * whenever this row is read.
     */
    @JsonIgnore
    @DatabaseField(columnName = "TimeSnapOwnerCollection", foreign = true, foreignAutoRefresh = true)
    private TimeSnapOwnerCollection mTimeSnapOwnerCollection;
}
