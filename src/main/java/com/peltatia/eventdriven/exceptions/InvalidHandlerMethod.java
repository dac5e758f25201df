/*
 * Thrown when a listener's handler method name is empty.
 */
package com.peltatia.eventdriven.exceptions;

public class InvalidHandlerMethod extends Exception {
	private static final long serialVersionUID = 1L;
}
