/*
 * Thrown when a listener has no context object to invoke.
 */
package com.peltatia.eventdriven.exceptions;

public class NoContextToExecute extends Exception {
	private static final long serialVersionUID = 1L;
}
