/*
 * Instantiable dispatcher that uses the inherited listener bookkeeping unchanged.
 */
package com.peltatia.eventdriven.implementors;

public class BaseEventDispatcher extends AbstractEventDispatcher {
	private static final long serialVersionUID = 2997457307857817347L;
}
