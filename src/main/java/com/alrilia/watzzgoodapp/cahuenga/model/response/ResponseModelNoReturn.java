/*
 * Reply envelope binding only RequestDate and the status records, with no Results payload of its
 * own.
 */
package com.alrilia.watzzgoodapp.cahuenga.model.response;

public class ResponseModelNoReturn extends AbstractResponseModel<Object> {

	private static final long serialVersionUID = -2582319919012528628L;
	

	public ResponseModelNoReturn() {
	}

}
