/*
 * Pairs the access token returned at login with the user profile sent alongside it. Both are bound
 * from the "AccessToken" and "Profile" JSON keys and can be read or replaced through plain
 * accessors.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * <code>Login</code> model class handling the AccessToken string and the corresponding
 * serialized Profile property
 * 
 */
public class Login extends AbstractGOODBase implements Serializable {

    private static final long serialVersionUID = -773012458165259154L;

    @JsonProperty("AccessToken")
    protected String accessToken;
    /**
     * Typed as User, so Jackson builds a nested User object from the "Profile" value.
     */
    @JsonProperty("Profile")
    protected User profile;
    
    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public User getProfile() {
        return profile;
    }

    public void setProfile(User profile) {
        this.profile = profile;
    }

}
