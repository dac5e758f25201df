/*
 * Carries an event type plus two target slots, which stay null until a dispatcher fills them;
 * dispatch code reads the type to pick the listeners to call.
 */
package com.peltatia.eventdriven;

/**
 * Event of a given type, dispatched through an EventDispatcher.
 * The first dispatcher becomes its target, later ones its current target.
 */
public class Event {
	private String type;
	private Object target;
	/**
	 * Set on later dispatches, while target keeps the first dispatcher.
	 */
	private Object currentTarget;

	public Event(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public Object getTarget() {
		return target;
	}

	public void setTarget(Object target) {
		this.target = target;
	}

	public Object getCurrentTarget() {
		return currentTarget;
	}

	public void setCurrentTarget(Object currentTarget) {
		this.currentTarget = currentTarget;
	}
}
