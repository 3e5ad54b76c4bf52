/*
 * Database log entry in table GOODScheduleSyncLog with a date, a type, a message, a string form of
 * the logged object and a stack trace. It declares no accessors, so its fields move only through
 * ORMLite mapping.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

@DatabaseTable(tableName = "GOODScheduleSyncLog")
public class GOODScheduleSyncLog extends AbstractGOODBase implements Serializable {
  private static final long serialVersionUID = -7375369188186223845L;

  @DatabaseField(columnName = "LogDate")
  private Date mLogDate;

  @DatabaseField(columnName = "Type")
  private String mType;

  @DatabaseField(columnName = "Message")
  private String mMessage;

  @DatabaseField(columnName = "ObjectToLog")
  private String mObjectToLog;

  @DatabaseField(columnName = "StackTrace")
  private String mStackTrace;


}
