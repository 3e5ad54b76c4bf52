/*
 * A scheduled time snap mapped to JSON and to the "TimeSnap" table, holding its id and one owner
 * collection that ORMLite loads automatically when the row is read. No accessors are declared, so
 * only Jackson and ORMLite fill or read these fields.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "TimeSnap")
public class TimeSnap extends AbstractGOODScheduleBase implements Serializable {

    private static final long serialVersionUID = -3213479818094222839L;

    @JsonProperty("TimeSnapId")
    @DatabaseField(columnName = "TimeSnapId")
    private String mTimeSnapId;

    @JsonProperty("TimeSnapOwnerCollections")
    @DatabaseField(columnName = "TimeSnapOwnerCollections", foreign = true, foreignAutoRefresh = true)
    private TimeSnapOwnerCollection mTimeSnapOwnerCollections;
}
