package com.peltatia.eventdriven.models;

import com.peltatia.eventdriven.Event;
import com.peltatia.eventdriven.EventCallback;
import com.peltatia.eventdriven.EventListener;
import com.peltatia.eventdriven.implementors.AbstractEventDispatcher;
import com.peltatia.eventdriven.implementors.BaseEventListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractModel extends AbstractEventDispatcher implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<EventCallback> callbacks;
    private EventListener selfListener;

    /**
     * Helper to work with fields string in a more IDE friendly way.
     * eg using AbstractModel.fields.GENERIC instead of 'generic'
     */
    public static class fields {
        // 'generic' means any field in model has changed
        public final static String GENERIC = "generic";
    }

    protected void dispatchEventChange(List<String> changedFields) {

        // The type must stay "change", the type bind registers its forwarding listener under.
        ModelEvent event = new ModelEvent("change", this);

        // added behavior over classic Event principle
        // we may want to know which fields the model changed
        event.setChangedFields(changedFields);

        try {
            // Exceptions are only printed, so the caller never sees them. A throwing callback also
            // stops later callbacks for this change.
            this.dispatchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Methods for binding view handlers
     * @param callback
     */
    public void bind(EventCallback callback) {
        if (this.callbacks == null) {
            this.callbacks = new ArrayList<EventCallback>();

            //only ONE listener is registered on the model;
            //it forwards each change event to all bound callbacks
            this.selfListener = new BaseEventListener(this, "onChange");
        }

        // registered again when removeAllEventListener has dropped it
        if (!this.getListHandlers("change").contains(this.selfListener)) {
            this.addEventListener("change", selfListener);
        }

        this.callbacks.add(callback);
    }

    public boolean unbind(EventCallback callback) {
        if (this.callbacks == null) {
            return false;
        }

        // Removes one equal entry; a callback bound twice keeps running once.
        return this.callbacks.remove(callback);
    }

    /**
     * When Model dispatches a "change" event
     * it automatically calls this method passing the ModelEvent in parameter,
     * then every callback registered for this model is invoked with the event
     *
     * @param event
     */
    public void onChange(Event event) {
        // Callbacks must not bind or unbind during this loop, or ArrayList iteration throws
        // ConcurrentModificationException.
        for (EventCallback cb : this.callbacks) {
            cb.apply(event);
        }
    }
}
