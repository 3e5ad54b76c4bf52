/*
 * Generic envelope for server replies. Jackson fills RequestDate and the Response list of status
 * records, while each subclass binds its own Results payload and overrides getResults to return
 * it.
 */
package com.alrilia.watzzgoodapp.cahuenga.model.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alrilia.watzzgoodapp.cahuenga.model.AbstractGOODBase;

import java.util.Collection;

public abstract class AbstractResponseModel<T> extends AbstractGOODBase {

	private static final long serialVersionUID = -4709678290280169632L;
	
	
	/**
	 * A primitive long, so a reply without RequestDate leaves this at 0.
	 */
	@JsonProperty("RequestDate")
	private long mRequestDate;
	
	@JsonProperty(value = "Response")
	private Collection<ResponseServerData> mResponse;

	public AbstractResponseModel() {
	}

	public Collection<ResponseServerData> getResponse() {
		return mResponse;
	}

	public T getResults() {
		return mResult;
	}

	private T mResult;

	public long getRequestDate() {
		return mRequestDate;
	}

}
