/*
 * Contract for registering listeners under an event type string and dispatching an event to them.
 * Dispatch passes listener lookup and reflective invocation failures to the caller as checked
 * exceptions.
 */
package com.peltatia.eventdriven;

import com.peltatia.eventdriven.exceptions.InvalidHandlerMethod;
import com.peltatia.eventdriven.exceptions.NoContextToExecute;

import java.lang.reflect.InvocationTargetException;

public interface EventDispatcher {

	void addEventListener(String type, EventListener listener);
	boolean removeEventListener(String type, EventListener listener);
	
	void dispatchEvent(Event event)
    		throws InvalidHandlerMethod, NoContextToExecute,
    			InvocationTargetException, IllegalAccessException, NoSuchMethodException; 
}
