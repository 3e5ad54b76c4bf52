/*
 * Reply envelope whose Results key Jackson binds to one CommentBoard; the overriding getResults
 * returns this subclass's field rather than the base field.
 */
package com.alrilia.watzzgoodapp.cahuenga.model.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alrilia.watzzgoodapp.cahuenga.model.CommentBoard;

public class ResponseModelCommentBoard extends AbstractResponseModel<CommentBoard> {

	private static final long serialVersionUID = -7325779868929428453L;
	
	
	@JsonProperty("Results")
	private CommentBoard mResults;

	public ResponseModelCommentBoard() {
	}

	public CommentBoard getResults() {
		return mResults;
	}

}
