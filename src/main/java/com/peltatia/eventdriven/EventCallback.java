package com.peltatia.eventdriven;

/**
 * Callback registered through AbstractModel.bind(callback).
 * It is invoked with the event dispatched by the model.
 */
public interface EventCallback {
    /**
     * Called once per model change event, in bind order, by AbstractModel.onChange.
     */
    void apply(Object event);
}
