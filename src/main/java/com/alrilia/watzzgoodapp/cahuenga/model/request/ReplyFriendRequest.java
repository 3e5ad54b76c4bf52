/*
 * Request body carrying one request id, which Jackson serializes under the key RequestId once the
 * caller has set it.
 */
package com.alrilia.watzzgoodapp.cahuenga.model.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ReplyFriendRequest extends AbstractRequestModelBase {

	private static final long serialVersionUID = 5515245973170675190L;
	
	
	@JsonProperty("RequestId")
	private String mRequestId;

	public void setRequestId(String requestId) {
		mRequestId = requestId;
	}

}
