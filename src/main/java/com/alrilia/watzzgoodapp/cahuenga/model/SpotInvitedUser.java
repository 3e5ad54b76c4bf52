/*
 * An invited-user entry of a spot's owner collection, stored in its own table; as in
 * SpotAcceptedUser, the User constructor passes the user to the shared base class.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "SpotInvitedUser")
public class SpotInvitedUser extends AbstractSpotInvitiationUserBase
        implements Serializable {

    private static final long serialVersionUID = -7663754184415574147L;

    public SpotInvitedUser() {
        
    }
    
    public SpotInvitedUser(User user) {
        super(user);
    }
}
