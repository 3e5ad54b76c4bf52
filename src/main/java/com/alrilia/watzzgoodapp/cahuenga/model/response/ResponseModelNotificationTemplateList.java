/*
 * Reply envelope whose Results array Jackson binds to a collection of NotificationTemplate
 * objects; the overriding getResults returns that collection, which is null if the reply has no
 * Results key.
 */
package com.alrilia.watzzgoodapp.cahuenga.model.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alrilia.watzzgoodapp.cahuenga.model.NotificationTemplate;

import java.util.Collection;

public class ResponseModelNotificationTemplateList extends AbstractResponseModel<Collection<NotificationTemplate>> {

	private static final long serialVersionUID = -5161251407484599550L;
	
	
	@JsonProperty("Results")
	private Collection<NotificationTemplate> mResults;

	public ResponseModelNotificationTemplateList() {
	}

	public Collection<NotificationTemplate> getResults() {
		return mResults;
	}

}
