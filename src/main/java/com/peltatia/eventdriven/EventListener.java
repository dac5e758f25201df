/*
 * Contract for a listener that pairs a context object with a method name. Its onEvent returns a
 * boolean, and a dispatcher stops calling the remaining listeners when it is false.
 */
package com.peltatia.eventdriven;

import com.peltatia.eventdriven.exceptions.InvalidHandlerMethod;
import com.peltatia.eventdriven.exceptions.NoContextToExecute;

import java.lang.reflect.InvocationTargetException;

public interface EventListener {
    	String getFunctionName();
    	Object getContext();
    	
    	void setFunctionName(String name);
    	void setContext(Object context);
    	
    	boolean onEvent(Event event)
    			throws NoContextToExecute, InvalidHandlerMethod,
    			NoSuchMethodException, IllegalAccessException,
    			InvocationTargetException;
}
