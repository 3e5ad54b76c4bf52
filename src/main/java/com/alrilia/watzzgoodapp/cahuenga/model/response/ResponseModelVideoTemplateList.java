/*
 * Reply envelope whose Results array Jackson binds to a collection of VideoTemplate objects; the
 * overriding getResults returns that collection instead of the generic base field.
 */
package com.alrilia.watzzgoodapp.cahuenga.model.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alrilia.watzzgoodapp.cahuenga.model.VideoTemplate;

import java.util.Collection;

public class ResponseModelVideoTemplateList extends AbstractResponseModel<Collection<VideoTemplate>> {

	private static final long serialVersionUID = -5161251407484599550L;
	
	
	@JsonProperty("Results")
	private Collection<VideoTemplate> mResults;

	public ResponseModelVideoTemplateList() {
	}

	public Collection<VideoTemplate> getResults() {
		return mResults;
	}

}
