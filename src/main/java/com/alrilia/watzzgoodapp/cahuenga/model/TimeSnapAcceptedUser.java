/*
 * Stores AbstractTimeSnapInvitationUserBase data in its own ORMLite table, TimeSnapAcceptedUser,
 * and adds no fields of its own.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "TimeSnapAcceptedUser")
public class TimeSnapAcceptedUser extends AbstractTimeSnapInvitationUserBase implements Serializable {

    private static final long serialVersionUID = 3245408392507717228L;
}
