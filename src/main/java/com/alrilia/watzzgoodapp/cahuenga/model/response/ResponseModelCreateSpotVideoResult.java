/*
 * Reply envelope for creating a spot video: Jackson binds Results to a CreateSpotVideoResult, and
 * the overriding getResults hands that object back to callers.
 */
package com.alrilia.watzzgoodapp.cahuenga.model.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alrilia.watzzgoodapp.cahuenga.model.CreateSpotVideoResult;

public class ResponseModelCreateSpotVideoResult extends AbstractResponseModel<CreateSpotVideoResult> {

	private static final long serialVersionUID = 9110325335609764791L;
	
	
	@JsonProperty("Results")
	private CreateSpotVideoResult mResults;

	public ResponseModelCreateSpotVideoResult() {
	}

	public CreateSpotVideoResult getResults() {
		return mResults;
	}

}
