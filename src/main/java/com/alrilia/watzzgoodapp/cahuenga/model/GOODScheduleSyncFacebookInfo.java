/*
 * Database record in table GOODScheduleSyncFacebookInfo tracking Facebook sync progress. It holds
 * a post-fetch date, a FacebookSyncState status and an update date, each with a getter and a
 * setter.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

import unnamed.FacebookSyncState;

@DatabaseTable(tableName = "GOODScheduleSyncFacebookInfo")
public class GOODScheduleSyncFacebookInfo extends AbstractGOODBase implements Serializable {
  private static final long serialVersionUID = -3653149423716890934L;

  @DatabaseField(columnName = "GetPostDate")
  private Date mGetPostDate;

  /**
   * ORMLite persists the FacebookSyncState enum value in this column, so callers change the status
   * only through setStatus.
   */
  @DatabaseField(columnName = "Status")
  private FacebookSyncState mStatus;

  @DatabaseField(columnName = "UpdateDate")
  private Date mUpdateDate;

  public Date getGetPostDate() {
    return mGetPostDate;
  }

  public void setGetPostDate(Date getPostDate) {
    mGetPostDate = getPostDate;
  }

  public FacebookSyncState getStatus() {
    return mStatus;
  }

  public void setStatus(FacebookSyncState status) {
    mStatus = status;
  }

  public Date getUpdateDate() {
    return mUpdateDate;
  }

  public void setUpdateDate(Date updateDate) {
    mUpdateDate = updateDate;
  }
}
