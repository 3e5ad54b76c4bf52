/*
 * Extends Spot with a node id and a link to a TimeSnap, stored in the TimeSnapNode table.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "TimeSnapNode")
public class TimeSnapNode extends Spot implements Serializable {
    private static final long serialVersionUID = 4599182661685919080L;

    @JsonProperty("TimeSnapNodeId")
    @DatabaseField(columnName = "TimeSnapNodeId")
    private String mTimeSnapNodeId;

    /**
     * JSON never carries this link; ORMLite saves the TimeSnap's id and auto-refresh loads the
     * full TimeSnap with each node.
     */
    @JsonIgnore
    @DatabaseField(columnName = "TimeSnap", foreign = true, foreignAutoRefresh = true)
    private TimeSnap mTimeSnap;
}
