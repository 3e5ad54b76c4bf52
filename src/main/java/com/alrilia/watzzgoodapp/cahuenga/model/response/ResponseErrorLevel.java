/*
 * Severity levels that a server status record can report, read by Jackson from the constant name.
 */
package com.alrilia.watzzgoodapp.cahuenga.model.response;

public enum ResponseErrorLevel {

	NO_ERROR,
	WARNING,
	ERROR;
	
}
