/*
 * Request body whose five fields Jackson serializes under the capitalized keys in their
 * annotations. Callers fill it through the setters, and any field left unset stays null.
 */
package com.alrilia.watzzgoodapp.cahuenga.model.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CreateSpotVideoRequest extends AbstractRequestModelBase {

	private static final long serialVersionUID = -4533367424837882751L;
	
	
	@JsonProperty("SpotId")
	private String mSpotId;
	
	@JsonProperty("TemplateId")
	private String mTemplateId;
	
	@JsonProperty("SongId")
	private String mSongId;
	
	/**
	 * A boxed Boolean, so this field can be null as well as true or false.
	 */
	@JsonProperty("UseCustomSong")
	private Boolean mUseCustomSong;
	
	@JsonProperty("Message")
	private String mMessage;
	

	public void setSpotId(String spotId) {
		mSpotId = spotId;
	}

	public void setTemplateId(String templateId) {
		mTemplateId = templateId;
	}

	public void setSongId(String songId) {
		mSongId = songId;
	}

	public void setMessage(String message) {
		mMessage = message;
	}

}
