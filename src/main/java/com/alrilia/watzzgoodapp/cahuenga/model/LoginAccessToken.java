/*
 * Carries only an access token read from the "AccessToken" JSON key; with no setter, Jackson fills
 * the annotated field directly.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * <code>LoginAccessToken</code> model class holding an AccessToken
 * 
 */
public class LoginAccessToken extends AbstractGOODBase implements Serializable {

    private static final long serialVersionUID = 3442905692314021988L;

    @JsonProperty("AccessToken")
    protected String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

}
