/*
 * Reply envelope whose Results key Jackson binds to a single Comment; getResults is overridden to
 * return that field instead of the base one.
 */
package com.alrilia.watzzgoodapp.cahuenga.model.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alrilia.watzzgoodapp.cahuenga.model.Comment;

public class ResponseModelComment extends AbstractResponseModel<Comment> {

	private static final long serialVersionUID = 1636633956115490378L;
	
	
	@JsonProperty("Results")
	private Comment mResults;

	public ResponseModelComment() {
	}

	public Comment getResults() {
		return mResults;
	}

}
