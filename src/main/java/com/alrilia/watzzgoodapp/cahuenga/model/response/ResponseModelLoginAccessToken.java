/*
 * Reply envelope whose Results key Jackson binds to a LoginAccessToken; the overriding getResults
 * returns it together with the inherited status records.
 */
package com.alrilia.watzzgoodapp.cahuenga.model.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alrilia.watzzgoodapp.cahuenga.model.LoginAccessToken;

public class ResponseModelLoginAccessToken extends AbstractResponseModel<LoginAccessToken> {

	private static final long serialVersionUID = 7738604096184147572L;
	
	
	@JsonProperty("Results")
	private LoginAccessToken mResults;

	public ResponseModelLoginAccessToken() {
	}

	public LoginAccessToken getResults() {
		return mResults;
	}

}
