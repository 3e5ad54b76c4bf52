/*
 * Reply envelope whose Results array Jackson binds to a collection of Photo objects; the
 * overriding getResults returns it, or null when Results is missing.
 */
package com.alrilia.watzzgoodapp.cahuenga.model.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alrilia.watzzgoodapp.cahuenga.model.Photo;

import java.util.Collection;

public class ResponseModelPhotoList extends AbstractResponseModel<Collection<Photo>> {

	private static final long serialVersionUID = 5433830728997608619L;
	
	
	@JsonProperty("Results")
	private Collection<Photo> mResults;

	public ResponseModelPhotoList() {
	}

	public Collection<Photo> getResults() {
		return mResults;
	}

}
