/*
 * Extends Event with the list of changed field names; the constructor fixes the model as target
 * before any dispatch.
 */
package com.peltatia.eventdriven.models;

import com.peltatia.eventdriven.Event;

import java.util.List;

/**
 * Event dispatched by an AbstractModel when it changes; the model is its target.
 */
public class ModelEvent extends Event {
    /**
     * Null until setChangedFields is called.
     */
    private List<String> changedFields;

    public ModelEvent(String type, AbstractModel model) {
        super(type);
        this.setTarget(model);
    }

    public List<String> getChangedFields() {
        return changedFields;
    }

    public void setChangedFields(List<String> changedFields) {
        this.changedFields = changedFields;
    }
}
