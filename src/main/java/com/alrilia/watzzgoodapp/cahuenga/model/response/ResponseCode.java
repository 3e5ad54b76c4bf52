/*
 * Maps the server's numeric status codes to constants in both directions for Jackson: value()
 * writes a constant as its bare int, and fromValue turns an incoming int back into the matching
 * constant.
 */
package com.alrilia.watzzgoodapp.cahuenga.model.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum ResponseCode {

	SUCCESS(0),
	GENERIC_ERROR(10000),
	REQUEST_DENIED(10010),
	LOGIN_FAILED(10020),
	INVALID_TOKEN(10030),
	NO_RECORD(10040);

	private int value;

	ResponseCode(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	@JsonValue
	public int value() {
		return value;
	}

	@JsonCreator
	public static ResponseCode fromValue(int value) {
		if (SUCCESS.getValue() == value) {
			return SUCCESS;
		} else if (GENERIC_ERROR.getValue() == value) {
			return GENERIC_ERROR;
		} else if (REQUEST_DENIED.getValue() == value) {
			return REQUEST_DENIED;
		} else if (LOGIN_FAILED.getValue() == value) {
			return LOGIN_FAILED;
		} else if (INVALID_TOKEN.getValue() == value) {
			return INVALID_TOKEN;
		} else if (NO_RECORD.getValue() == value) {
			return NO_RECORD;
		} else {
			throw new IllegalArgumentException("Invalid Response Code: " + value);
		}
	}

}
