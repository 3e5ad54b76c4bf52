/*
 * User subtype tied to a TimeSnapSpotOwnerCollection row, with a boolean permission and a deleted
 * flag carried in JSON and the database. Callers can read the deleted flag and set the collection
 * link.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public abstract class AbstractTimeSnapSpotInvitationUserBase extends User implements Serializable {
  private static final long serialVersionUID = 1552284106072680208L;

  /**
   * Excluded from JSON and stored as a foreign key. setTimeSnapSpotOwnerCollection must link it
   * before a save for the row to reference its collection.
   */
  @JsonIgnore
  @DatabaseField(columnName = "TimeSnapSpotOwnerCollection", foreign = true, foreignAutoRefresh = true)
  private TimeSnapSpotOwnerCollection mTimeSnapSpotOwnerCollection;

  @JsonProperty("Permission")
  @DatabaseField(columnName = "Permission")
  private boolean mPermission;

  @JsonProperty("IsDeleted")
  @DatabaseField(columnName = "IsDeleted")
  private boolean mIsDeleted;

  public boolean isDeleted() {
    return mIsDeleted;
  }

  public void setTimeSnapSpotOwnerCollection(TimeSnapSpotOwnerCollection timeSnapSpotOwnerCollection) {
    this.mTimeSnapSpotOwnerCollection = timeSnapSpotOwnerCollection;
  }
}
