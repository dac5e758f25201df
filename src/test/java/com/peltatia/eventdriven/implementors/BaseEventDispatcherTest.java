/*
 * Drives BaseEventDispatcher with BaseEventListener instances that name methods on a recording
 * Handler. The tests check registration, per-type order, how targets are assigned, early stop,
 * self-removal during dispatch, and which exceptions reach the caller. Each test gets fresh
 * dispatcher and handler fields because JUnit builds a new instance per test method.
 */
package com.peltatia.eventdriven.implementors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.peltatia.eventdriven.Event;
import com.peltatia.eventdriven.EventDispatcher;
import com.peltatia.eventdriven.EventListener;
import com.peltatia.eventdriven.exceptions.InvalidHandlerMethod;
import com.peltatia.eventdriven.exceptions.NoContextToExecute;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class BaseEventDispatcherTest {
	/**
	 * A caller's handler object: its public methods record what they are called with.
	 */
	public static class Handler {
		public List<String> calls = new ArrayList<String>();
		public EventListener lastListener;

		public void first(Event event) {
			calls.add("first");
		}

		public void second(Event event) {
			calls.add("second(Event)");
		}

		/**
		 * The tests expect this overload, which also takes the listener, to be chosen; it records
		 * that listener so identity can be checked.
		 */
		public void second(Event event, EventListener listener) {
			calls.add("second(Event, EventListener)");
			lastListener = listener;
		}

		/**
		 * Removes its own listener from the dispatcher that sent the event, so it runs on the
		 * first dispatch only.
		 */
		public void once(Event event, EventListener listener) {
			calls.add("once");
			((EventDispatcher) event.getTarget()).removeEventListener(event.getType(), listener);
		}

		public void fail(Event event) {
			throw new IllegalStateException("handler failed");
		}

		/**
		 * Package-private, so lookup of public methods by name is expected to miss it.
		 */
		void hidden(Event event) {
		}
	}

	private BaseEventDispatcher dispatcher = new BaseEventDispatcher();
	private Handler handler = new Handler();

	@Test
	public void testAddAndRemoveListeners() throws Exception {
		EventListener listener = new BaseEventListener(handler, "first");
		dispatcher.addEventListener("click", listener);
		assertTrue(dispatcher.removeEventListener("click", listener));
		// Removing an already removed listener reports false.
		assertFalse(dispatcher.removeEventListener("click", listener));

		dispatcher.addEventListener("click", listener);
		dispatcher.removeAllEventListener();
		dispatcher.dispatchEvent(new Event("click"));
		assertEquals(Arrays.asList(), handler.calls);
	}

	@Test
	public void testDispatchCallsListenersOfTypeInOrder() throws Exception {
		// The padded name is expected to resolve to the two-argument second overload, per the
		// assertion below.
		EventListener second = new BaseEventListener(handler, " second ");
		dispatcher.addEventListener("click", new BaseEventListener(handler, "first"));
		dispatcher.addEventListener("click", second);
		dispatcher.addEventListener("other", new BaseEventListener(handler, "first"));

		Event event = new Event("click");
		dispatcher.dispatchEvent(event);
		assertEquals(Arrays.asList("first", "second(Event, EventListener)"), handler.calls);
		assertSame(second, handler.lastListener);
		assertSame(dispatcher, event.getTarget());

		// a later dispatcher keeps the origin and becomes the current target
		BaseEventDispatcher later = new BaseEventDispatcher();
		later.dispatchEvent(event);
		assertSame(dispatcher, event.getTarget());
		assertSame(later, event.getCurrentTarget());
	}

	@Test
	public void testListenerReturningFalseStopsDispatch() throws Exception {
		// The anonymous subclass overrides onEvent to return false, which is expected to keep the
		// second listener from running.
		dispatcher.addEventListener("click", new BaseEventListener(handler, "first") {
			private static final long serialVersionUID = 1L;

			@Override
			public boolean onEvent(Event event) {
				handler.calls.add("stop");
				return false;
			}
		});
		dispatcher.addEventListener("click", new BaseEventListener(handler, "first"));

		dispatcher.dispatchEvent(new Event("click"));
		assertEquals(Arrays.asList("stop"), handler.calls);
	}

	@Test
	public void testSelfRemovingListenerDoesNotDisturbDispatch() throws Exception {
		dispatcher.addEventListener("click", new BaseEventListener(handler, "once"));
		dispatcher.addEventListener("click", new BaseEventListener(handler, "first"));

		dispatcher.dispatchEvent(new Event("click"));
		dispatcher.dispatchEvent(new Event("click"));
		// The self-removing listener must not make the dispatcher skip first in the same pass, and
		// it is not called again on the second dispatch.
		assertEquals(Arrays.asList("once", "first", "first"), handler.calls);
	}

	@Test
	public void testDispatchErrorsReachCaller() {
		// Each case uses its own dispatcher so one failing listener cannot block the next: a null
		// handler object, a blank method name, a non-public method, and a method that throws.
		assertDispatchThrows(NoContextToExecute.class, new BaseEventListener(null, "first"));
		assertDispatchThrows(InvalidHandlerMethod.class, new BaseEventListener(handler, "  "));
		assertDispatchThrows(NoSuchMethodException.class, new BaseEventListener(handler, "hidden"));
		InvocationTargetException e =
			assertDispatchThrows(InvocationTargetException.class, new BaseEventListener(handler, "fail"));
		// The handler's own exception arrives as the cause of the reflection wrapper.
		assertEquals("handler failed", e.getCause().getMessage());
	}

	/**
	 * Registers the listener under "click" on a new dispatcher and returns the thrown exception,
	 * so callers can inspect it.
	 */
	private <T extends Throwable> T assertDispatchThrows(Class<T> expected, EventListener listener) {
		BaseEventDispatcher failing = new BaseEventDispatcher();
		failing.addEventListener("click", listener);
		return assertThrows(expected, () -> failing.dispatchEvent(new Event("click")));
	}
}
