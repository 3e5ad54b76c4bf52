/*
 * Common parent for the request bodies below; it adds nothing to the shared model base it extends.
 */
package com.alrilia.watzzgoodapp.cahuenga.model.request;

import com.alrilia.watzzgoodapp.cahuenga.model.AbstractGOODBase;

public class AbstractRequestModelBase extends AbstractGOODBase {

	private static final long serialVersionUID = -3391411091719487678L;
	

	public AbstractRequestModelBase() {
	}
}
