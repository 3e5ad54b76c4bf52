/*
 * Adds scheduling data to the location base: start and end dates, an all-day flag, privacy and
 * owner level, plus deletion and sync bookkeeping. Fields differ in where they are carried. Most
 * are both JSON properties and database columns, mIsSyncError is a column only, and mSyncInfo and
 * spotRequestList appear only in JSON, so a copy read back from the database has them null.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.Date;

public class AbstractGOODScheduleBase extends AbstractGOODLocationBase implements Serializable {
  private static final long serialVersionUID = 4621982032147680016L;

  @JsonProperty("StartDate")
  @DatabaseField(columnName = "StartDate")
  protected Date startDate;

  @JsonProperty("EndDate")
  @DatabaseField(columnName = "EndDate")
  protected Date endDate;

  /**
   * Private with only a getter, so its value comes only from JSON or database mapping.
   */
  @JsonProperty("IsDeleted")
  @DatabaseField(columnName = "IsDeleted")
  private boolean mIsDeleted;

  /**
   * Kept only in the local database. It is not part of the JSON form and has no accessor in this
   * class.
   */
  @DatabaseField(columnName = "IsSyncError")
  private boolean mIsSyncError;

  /**
   * Has no column, so it survives only on objects built from JSON.
   */
  @JsonProperty("SyncInfo")
  private WGSyncInfo mSyncInfo;

  @JsonProperty("IsAllDayEvent")
  @DatabaseField(columnName = "IsAllDayEvent")
  protected boolean allDayEvent;

  @JsonProperty("Privacy")
  @DatabaseField(columnName = "Privacy")
  protected int privacy;

  @JsonProperty("OwnerLevel")
  @DatabaseField(columnName = "OwnerLevel")
  protected WGOwnerLevel ownerLevel;

  /**
   * Only carried in JSON; not stored as a database column.
   */
  @JsonProperty("SpotRequestList")
  protected SpotRequestLists spotRequestList;

  public Date getStartDate() {
    return startDate;
  }

  public void setStartDate(Date startDate) {
    this.startDate = startDate;
  }

  public Date getEndDate() {
    return endDate;
  }

  public void setEndDate(Date endDate) {
    this.endDate = endDate;
  }

  public boolean isAllDayEvent() {
    return allDayEvent;
  }

  public void setAllDayEvent(boolean allDayEvent) {
    this.allDayEvent = allDayEvent;
  }

  public int getPrivacy() {
    return privacy;
  }

  public void setPrivacy(int privacy) {
    this.privacy = privacy;
  }

  public boolean isDeleted() {
    return mIsDeleted;
  }

  public WGOwnerLevel getOwnerLevel() { return ownerLevel; }

  public void setOwnerLevel(WGOwnerLevel ownerLevel) { this.ownerLevel = ownerLevel; }

  public WGSyncInfo getSyncInfo() {
    return mSyncInfo;
  }

  public void setSpotRequestList(SpotRequestLists spotRequestList) {
    this.spotRequestList = spotRequestList;
  }
}
