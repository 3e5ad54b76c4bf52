/*
 * Reply envelope whose Results key Jackson binds to a single Spot, returned by the overriding
 * getResults.
 */
package com.alrilia.watzzgoodapp.cahuenga.model.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;

public class ResponseModelSpot extends AbstractResponseModel<Spot> {

	private static final long serialVersionUID = 1636633956115490378L;
	
	
	@JsonProperty("Results")
	private Spot mResults;

	public ResponseModelSpot() {
	}

	public Spot getResults() {
		return mResults;
	}

}
