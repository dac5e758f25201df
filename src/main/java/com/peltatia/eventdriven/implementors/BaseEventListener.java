/*
 * Turns an object and a method name into an EventListener. onEvent looks up a public method on the
 * context's runtime class by reflection and calls it with the event, and also with this listener
 * when the method accepts one. Names are trimmed when set, so surrounding whitespace never reaches
 * the lookup. Lookup and invocation failures pass to the dispatcher unchanged, and a call that
 * succeeds returns true.
 */
package com.peltatia.eventdriven.implementors;

import com.peltatia.eventdriven.Event;
import com.peltatia.eventdriven.EventListener;
import com.peltatia.eventdriven.exceptions.InvalidHandlerMethod;
import com.peltatia.eventdriven.exceptions.NoContextToExecute;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BaseEventListener implements EventListener, Serializable  {
	private static final long serialVersionUID = -8998153245965022710L;
	
	private Object context; 
	private String functionName;
	
	/**
	 * Leaves the context null, so setContext must be called before onEvent, or it throws
	 * NoContextToExecute.
	 */
	public BaseEventListener() {
		
	}
	
	/**
	 * Goes through setFunctionName so the name is trimmed; a null name fails on trim.
	 */
	public BaseEventListener(Object context, String functionName) {
		this.context = context;
		this.setFunctionName(functionName);
	}
	
	public String getFunctionName() {
		return functionName;
	}

	public Object getContext() {
		return context;
	}

	public void setFunctionName(String functionName) {
		this.functionName = functionName.trim();
	}

	public void setContext(Object context) {
		this.context = context;
	}	
	
	/**
	 * Invokes the named method on the context, preferring the
	 * (Event, EventListener) signature over (Event).
	 */
	public boolean onEvent(Event event)
			throws NoContextToExecute, InvalidHandlerMethod, NoSuchMethodException,
			IllegalAccessException, InvocationTargetException {
        
		if (this.getContext() == null) {
			throw new NoContextToExecute();
		}
		
        // A name made only of whitespace also stops here, because trimming leaves it empty.
        if ("".equals(this.getFunctionName())) {
            throw new InvalidHandlerMethod();
        }
        
        Class<? extends Object> clazz = this.getContext().getClass();
        
        try {
	        Method method;
	        // Records which signature matched, so that invoke gets the matching number of
	        // arguments.
	        boolean eventListenerPassed = true;
	        
	        try {
	        	//try to dynamically get the method
	        	//with the EventListener param
		        method = clazz.getMethod(this.getFunctionName(), Event.class, EventListener.class);
	        }
	        catch (NoSuchMethodException e) {
	        	//next try with another signature:
		        //only with the Event
	        	method = clazz.getMethod(this.getFunctionName(), Event.class);
	        	// AbstractModel's onChange(Event) takes this path: the two-parameter lookup fails,
	        	// and the one-parameter lookup succeeds. If neither exists, this lookup's
	        	// NoSuchMethodException propagates.
	        	eventListenerPassed = false;
	        }
	        
	        //invoke with the matching parameters
	        if(eventListenerPassed) {
	        	method.invoke (getContext(), event, this);
	        }
	        else {
	        	method.invoke (getContext(), event);
	        }
        }
        catch (NoSuchMethodException e) {
        	throw e;
        }
        
        catch (SecurityException e) {
        	throw e;
        }
        
        catch (IllegalAccessException e) {
        	throw e;
        }
        
        catch (IllegalArgumentException e) {
        	throw e;
        }
        
        catch (InvocationTargetException e) {
        	throw e;
        }

		
        // Always true, so this listener never halts a dispatch.
        return true;
	}
}
