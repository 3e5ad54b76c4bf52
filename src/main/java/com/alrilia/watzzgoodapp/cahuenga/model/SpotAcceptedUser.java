/*
 * An accepted-user entry of a spot's owner collection, stored in its own table; the User
 * constructor passes the user to the shared base class.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "SpotAcceptedUser")
public class SpotAcceptedUser extends AbstractSpotInvitiationUserBase implements Serializable {

    private static final long serialVersionUID = -1484604868496022114L;

    public SpotAcceptedUser() {
        
    }
    
    public SpotAcceptedUser(User user) {
        super(user);
    }
}
