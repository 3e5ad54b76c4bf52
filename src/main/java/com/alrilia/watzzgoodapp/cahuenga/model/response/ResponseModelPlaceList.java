/*
 * Reply envelope whose Results array Jackson binds to a collection of Place objects; the
 * overriding getResults returns it, or null when Results is missing.
 */
package com.alrilia.watzzgoodapp.cahuenga.model.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alrilia.watzzgoodapp.cahuenga.model.Place;

import java.util.Collection;

public class ResponseModelPlaceList extends AbstractResponseModel<Collection<Place>> {

	private static final long serialVersionUID = -4049982484897589000L;
	
	
	@JsonProperty("Results")
	private Collection<Place> mResults;

	public ResponseModelPlaceList() {
	}

	public Collection<Place> getResults() {
		return mResults;
	}

}
