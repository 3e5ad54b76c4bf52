/*
 * Stores AbstractTimeSnapSpotInvitationUserBase data in the TimeSnapSpotInvitedUser table; it is
 * the element type of TimeSnapSpotOwnerCollection's invitedUsers.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "TimeSnapSpotInvitedUser")
public class TimeSnapSpotInvitedUser extends AbstractTimeSnapSpotInvitationUserBase implements Serializable {

    private static final long serialVersionUID = 7218363253165138182L;
}
