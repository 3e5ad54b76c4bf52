/*
 * Reply envelope for login whose Results key Jackson binds to a Login object, returned by the
 * overriding getResults.
 */
package com.alrilia.watzzgoodapp.cahuenga.model.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alrilia.watzzgoodapp.cahuenga.model.Login;

public class ResponseModelLogin extends AbstractResponseModel<Login> {

	private static final long serialVersionUID = -654646169158662060L;
	
	
	@JsonProperty("Results")
	private Login mResults;

	public ResponseModelLogin() {
	}

	public Login getResults() {
		return mResults;
	}

}
