/*
 * Reply envelope whose Results key Jackson binds to a single User, returned by the overriding
 * getResults.
 */
package com.alrilia.watzzgoodapp.cahuenga.model.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alrilia.watzzgoodapp.cahuenga.model.User;

public class ResponseModelUser extends AbstractResponseModel<User> {

	private static final long serialVersionUID = -7196579968471836362L;
	
	
	@JsonProperty("Results")
	private User mResults;

	public ResponseModelUser() {
	}

	public User getResults() {
		return mResults;
	}

}
