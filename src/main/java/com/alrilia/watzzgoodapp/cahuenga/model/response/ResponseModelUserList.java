/*
 * Reply envelope whose Results array Jackson binds to a collection of User objects; the overriding
 * getResults returns it, or null when Results is missing.
 */
package com.alrilia.watzzgoodapp.cahuenga.model.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alrilia.watzzgoodapp.cahuenga.model.User;

import java.util.Collection;

public class ResponseModelUserList extends AbstractResponseModel<Collection<User>> {

	private static final long serialVersionUID = -5906109862399481168L;
	
	
	@JsonProperty("Results")
	private Collection<User> mResults;

	public ResponseModelUserList() {
	}

	public Collection<User> getResults() {
		return mResults;
	}

}
