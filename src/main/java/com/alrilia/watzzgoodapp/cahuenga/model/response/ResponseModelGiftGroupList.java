/*
 * Reply envelope whose Results key holds a JSON array, which Jackson binds to a collection of
 * GiftGroup objects; the overriding getResults returns that collection, or null when the key is
 * absent.
 */
package com.alrilia.watzzgoodapp.cahuenga.model.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alrilia.watzzgoodapp.cahuenga.model.GiftGroup;

import java.util.Collection;

public class ResponseModelGiftGroupList extends AbstractResponseModel<Collection<GiftGroup>> {

	private static final long serialVersionUID = -1479583745773969996L;
	
	
	@JsonProperty("Results")
	private Collection<GiftGroup> mResults;

	public ResponseModelGiftGroupList() {
	}

	public Collection<GiftGroup> getResults() {
		return mResults;
	}

}
