/*
 * User subtype tied to a TimeSnapOwnerCollection row. It adds a boolean permission and a deleted
 * flag, both mapped to JSON and database columns. The collection link is database-only, and none
 * of the three fields has an accessor here.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public abstract class AbstractTimeSnapInvitationUserBase extends User implements Serializable {
  private static final long serialVersionUID = -4846162204791294201L;

  @JsonIgnore
  @DatabaseField(columnName = "TimeSnapOwnerCollection", foreign = true, foreignAutoRefresh = true)
  private TimeSnapOwnerCollection mTimeSnapOwnerCollection;

  @JsonProperty("Permission")
  @DatabaseField(columnName = "Permission")
  private boolean mPermission;

  @JsonProperty("IsDeleted")
  @DatabaseField(columnName = "IsDeleted")
  private boolean mIsDeleted;

}
