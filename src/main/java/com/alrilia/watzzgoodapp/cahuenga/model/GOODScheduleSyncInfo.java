/*
 * Database record in table GOODScheduleSyncInfo holding only the last schedule sync time, read and
 * written through its getter and setter.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

@DatabaseTable(tableName = "GOODScheduleSyncInfo")
public class GOODScheduleSyncInfo extends AbstractGOODBase implements Serializable {
  private static final long serialVersionUID = -1880279797299976178L;

  @DatabaseField(columnName = "LastSyncDate")
  private Date mLastSyncDate;

  public Date getLastSyncDate() {
    return mLastSyncDate;
  }

  public void setLastSyncDate(Date lastSyncDate) {
    mLastSyncDate = lastSyncDate;
  }
}
