/*
 * Login request body: the caller sets email and password, and Jackson reads the private fields
 * directly to emit the Email and Password keys.
 */
package com.alrilia.watzzgoodapp.cahuenga.model.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class RequestLogin extends AbstractRequestModelBase {

	private static final long serialVersionUID = -4533367424837882751L;
	
	
	@JsonProperty("Email")
	private String mEmail;
	
	@JsonProperty("Password")
	private String mPassword;

	public void setEmail(String email) {
		mEmail = email;
	}

	public void setPassword(String password) {
		mPassword = password;
	}

}
