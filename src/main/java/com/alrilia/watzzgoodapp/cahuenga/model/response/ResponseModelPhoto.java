/*
 * Reply envelope whose Results key Jackson binds to a single Photo, returned by the overriding
 * getResults.
 */
package com.alrilia.watzzgoodapp.cahuenga.model.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alrilia.watzzgoodapp.cahuenga.model.Photo;

public class ResponseModelPhoto extends AbstractResponseModel<Photo> {

	private static final long serialVersionUID = 1074957211816977738L;
	
	
	@JsonProperty("Results")
	private Photo mResults;

	public ResponseModelPhoto() {
	}

	public Photo getResults() {
		return mResults;
	}

}
