/*
 * Reply envelope whose Results array Jackson binds to a collection of Spot objects, which the
 * overriding getResults returns to callers.
 */
package com.alrilia.watzzgoodapp.cahuenga.model.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;

import java.util.Collection;

public class ResponseModelSpotList extends AbstractResponseModel<Collection<Spot>> {

	private static final long serialVersionUID = -579820497998791560L;
	
	
	@JsonProperty("Results")
	private Collection<Spot> mResults;

	public ResponseModelSpotList() {
	}

	public Collection<Spot> getResults() {
		return mResults;
	}

}
