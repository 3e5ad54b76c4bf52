/*
 * Stores AbstractTimeSnapSpotInvitationUserBase data in the TimeSnapSpotAcceptedUser table; it is
 * the element type of TimeSnapSpotOwnerCollection's acceptedUsers.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "TimeSnapSpotAcceptedUser")
public class TimeSnapSpotAcceptedUser extends AbstractTimeSnapSpotInvitationUserBase implements Serializable {

    private static final long serialVersionUID = -6028261949200854617L;
}
