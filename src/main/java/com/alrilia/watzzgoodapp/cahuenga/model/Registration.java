package com.alrilia.watzzgoodapp.cahuenga.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The body of an account registration: the new user and whether they opted in to news (1) or not (0).
 */
public class Registration extends User {
    private static final long serialVersionUID = 4409615472380173157L;

    @JsonProperty("OptIn")
    protected int optIn;

    public void setOptIn(int optIn) {
        this.optIn = optIn;
    }
}
