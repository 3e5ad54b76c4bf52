/*
 * Stores AbstractTimeSnapInvitationUserBase data in a separate table, TimeSnapInvitedUser, so
 * invited and accepted entries never share rows.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "TimeSnapInvitedUser")
public class TimeSnapInvitedUser extends AbstractTimeSnapInvitationUserBase implements Serializable {

    private static final long serialVersionUID = -7272695358947219871L;
}
