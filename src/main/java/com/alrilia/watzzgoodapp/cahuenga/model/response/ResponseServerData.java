/*
 * One status record from the Response list of a reply. Jackson fills the response code, error
 * level, language code and message from their capitalized keys, passing the numeric code through
 * ResponseCode.fromValue. The fields are protected, so subclasses can read them directly, and the
 * setters let code build a record by hand.
 */
package com.alrilia.watzzgoodapp.cahuenga.model.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alrilia.watzzgoodapp.cahuenga.model.AbstractGOODBase;

public class ResponseServerData extends AbstractGOODBase {

	private static final long serialVersionUID = -7126074723364956557L;

	@JsonProperty("ResponseCode")
	protected ResponseCode responseCode;
	
	@JsonProperty("ErrorLevel")
	protected ResponseErrorLevel errorLevel;
	
	@JsonProperty("LanguageCode")
	protected String languageCode;
	
	@JsonProperty("Message")
	protected String message;


	public ResponseServerData() {
	}

	public void setResponseCode(ResponseCode code) {
		responseCode = code;
	}
	
	public ResponseCode getResponseCode() {
		return responseCode;
	}
	
	public void setErrorLevel(ResponseErrorLevel level) {
		errorLevel = level;
	}
	
	public ResponseErrorLevel getErrorLevel() {
		return errorLevel;
	}
	
	public void setLanguageCode(String value) {
		languageCode = value;
	}
	
	public String getLanguageCode() {
		return languageCode;
	}
	
	public void setMessage(String value) {
		message = value;
	}
	
	public String getMessage() {
		return message;
	}

}
