/*
 * Reply envelope whose Results key Jackson binds to a NotificationResult; the overriding
 * getResults returns this field in place of the generic base field.
 */
package com.alrilia.watzzgoodapp.cahuenga.model.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alrilia.watzzgoodapp.cahuenga.model.NotificationResult;

public class ResponseModelNotificationResult extends AbstractResponseModel<NotificationResult> {

	private static final long serialVersionUID = 3962455497942731192L;
	
	
	@JsonProperty("Results")
	private NotificationResult mResults;

	public ResponseModelNotificationResult() {
	}

	public NotificationResult getResults() {
		return mResults;
	}

}
