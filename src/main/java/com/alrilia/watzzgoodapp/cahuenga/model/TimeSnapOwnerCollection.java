/*
 * Gives AbstractGOODBase data its own TimeSnapOwnerCollection table; TimeSnapEmailInvitedUser rows
 * point here through a foreign column.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "TimeSnapOwnerCollection")
public class TimeSnapOwnerCollection extends AbstractGOODBase implements Serializable {

    private static final long serialVersionUID = -4903140846281284185L;
}
