/*
 * Reply envelope whose Results key Jackson binds to a FriendCollection; callers get it from the
 * overriding getResults, not from the base class field.
 */
package com.alrilia.watzzgoodapp.cahuenga.model.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alrilia.watzzgoodapp.cahuenga.model.FriendCollection;

public class ResponseModelFriendCollection extends AbstractResponseModel<FriendCollection> {

	private static final long serialVersionUID = -7325779868929428453L;
	
	
	@JsonProperty("Results")
	private FriendCollection mResults;

	public ResponseModelFriendCollection() {
	}

	public FriendCollection getResults() {
		return mResults;
	}

}
