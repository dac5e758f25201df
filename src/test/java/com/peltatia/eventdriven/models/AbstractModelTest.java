/*
 * Checks that a model's bound callbacks each hear every change it dispatches, that unbind reports
 * whether the callback was bound, and that each event carries the model and the changed field
 * list.
 */
package com.peltatia.eventdriven.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.peltatia.eventdriven.EventCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class AbstractModelTest {
    /**
     * A caller's model: its setter tells the bound callbacks which field changed.
     */
    static class Person extends AbstractModel {
        private static final long serialVersionUID = 1L;

        void setName(String name) {
            dispatchEventChange(Arrays.asList("name"));
        }
    }

    @Test
    public void testBoundCallbacksHearEachChange() {
        Person person = new Person();
        List<String> heard = new ArrayList<String>();
        List<ModelEvent> events = new ArrayList<ModelEvent>();
        EventCallback first = event -> heard.add("first " + ((ModelEvent) event).getChangedFields());
        EventCallback second = event -> {
            heard.add("second");
            events.add((ModelEvent) event);
        };

        // Unbinding before binding returns false, and so does a second unbind after a successful
        // one.
        assertFalse(person.unbind(first));
        person.bind(first);
        person.bind(second);
        person.setName("Ada");
        assertTrue(person.unbind(first));
        assertFalse(person.unbind(first));
        person.setName("Bob");
        person.removeAllEventListener();
        person.bind(first);
        person.setName("Cy");

        // Ada reaches first then second, Bob reaches only second, and Cy reaches second then the
        // rebound first, so second survives removeAllEventListener.
        assertEquals(Arrays.asList("first [name]", "second", "second", "second", "first [name]"), heard);
        // Index 1 is the Bob event.
        assertEquals(Arrays.asList("name"), events.get(1).getChangedFields());
        assertSame(person, events.get(0).getTarget());
    }
}
