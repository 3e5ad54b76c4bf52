/*
 * Request body naming one receiver; Jackson writes the value set through the setter under the JSON
 * key ReceiverId.
 */
package com.alrilia.watzzgoodapp.cahuenga.model.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CreateFriendRequest extends AbstractRequestModelBase {

	private static final long serialVersionUID = 5515245973170675190L;
	
	
	@JsonProperty("ReceiverId")
	private String mReceiverId;

	public void setReceiverId(String receiverId) {
		mReceiverId = receiverId;
	}

}
