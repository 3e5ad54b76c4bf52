/*
 * Reply envelope whose Results key Jackson binds to a FacebookSyncInfo, returned through the
 * overriding getResults alongside the inherited status records and request date.
 */
package com.alrilia.watzzgoodapp.cahuenga.model.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alrilia.watzzgoodapp.cahuenga.model.FacebookSyncInfo;

public class ResponseModelFacebookSyncInfo extends AbstractResponseModel<FacebookSyncInfo> {

	private static final long serialVersionUID = 8678028638891943473L;
	
	
	@JsonProperty("Results")
	private FacebookSyncInfo mResults;

	public ResponseModelFacebookSyncInfo() {
	}

	public FacebookSyncInfo getResults() {
		return mResults;
	}

}
