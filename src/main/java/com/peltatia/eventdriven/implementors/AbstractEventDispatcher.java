package com.peltatia.eventdriven.implementors;

import com.peltatia.eventdriven.Event;
import com.peltatia.eventdriven.EventDispatcher;
import com.peltatia.eventdriven.EventListener;
import com.peltatia.eventdriven.exceptions.InvalidHandlerMethod;
import com.peltatia.eventdriven.exceptions.NoContextToExecute;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Observer-pattern event dispatcher.
 */
public abstract class AbstractEventDispatcher
	implements EventDispatcher, Serializable {
	private static final long serialVersionUID = 7835076693233561800L;
	private AbstractMap<String, List<EventListener>> listeners;
	
	{
		this.listeners = new HashMap<String, List<EventListener>>();
	}

	/**
	 *
	 * Default EventDispatcher behavior.
	 * @param eventType type of event
	 * @return List of bound handlers, created and registered if missing
	 */
	protected List<EventListener> getListHandlers(String eventType) {
		// Remove and dispatch also use this, so looking up an unseen type stores an empty list for
		// it.
		List<EventListener> result = this.listeners.get(eventType);
		
		if (result == null) {
			result = new ArrayList<EventListener>();
			this.listeners.put(eventType, result);
		}
		
		return result;
	}

	public void addEventListener(String type, EventListener listener) {	
		List<EventListener> handlers = this.getListHandlers(type);
		// Duplicates are kept; a listener added twice runs twice per dispatch.
		handlers.add(listener);
	}
	
	public boolean removeEventListener(String type, EventListener listener) {
		List<EventListener> handlers = this.getListHandlers(type);
		// Only the first equal entry is removed; returns false when the type has no such listener.
		return handlers.remove(listener);
	}
	
	public void removeAllEventListener() {
		// A dispatch already in progress keeps iterating its own copy and still reaches the old
		// listeners.
		this.listeners = new HashMap<String, List<EventListener>>();
	}

	/**
	 * dispatch Event
	 * Listeners are called in order; dispatching stops as soon as one returns false.
	 */
	public void dispatchEvent(Event event)
		throws InvalidHandlerMethod, NoContextToExecute,
			InvocationTargetException, IllegalAccessException, NoSuchMethodException {
		String eventType = event.getType();

		// Only the first dispatcher becomes the target; later ones set just the current target, so
		// the origin is kept.
		if (event.getTarget() == null) {
			event.setTarget(this);
		}
		else {
			event.setCurrentTarget(this); 
		}

		
		//execute each handler currently registered under event type
		//CopyOnWriteArrayList is safe when iterating and listener is self removing
		CopyOnWriteArrayList<EventListener> handlers = new CopyOnWriteArrayList<EventListener>(this.getListHandlers(eventType));      

      	for (EventListener handler : handlers) {
    		
    		try {
    			// An exception ends the loop as well, so later listeners miss the event.
    			if (!handler.onEvent(event)) {
    				break;
    			}
    		}
    		catch (NoSuchMethodException e) {
    			throw e;
    		}
    		
    		catch (IllegalAccessException e) {
    			throw e;
    		}
    		
    		catch (InvocationTargetException e) {
    			throw e;
    		}
    		
    		catch (NoContextToExecute e) {
    			throw e;
    		}
    		
    		catch (InvalidHandlerMethod e) {
    			throw e;
    		}
      	}
	}	
}
