/*
 * Runs the library from a caller's side in two steps: a dispatcher routes a "click" event to a
 * handler method named by a string, then a model subclass reports its field changes to a bound
 * lambda. Each setName call sends one change event, so main prints one line per call.
 */
import com.peltatia.eventdriven.Event;
import com.peltatia.eventdriven.implementors.BaseEventDispatcher;
import com.peltatia.eventdriven.implementors.BaseEventListener;
import com.peltatia.eventdriven.models.AbstractModel;
import com.peltatia.eventdriven.models.ModelEvent;

import java.util.Arrays;

/**
 * A caller's side of the library: a handler object on a dispatcher, and a model with a bound callback.
 */
public class Example {
	public static class Handler {
		public void onClick(Event event) {
			// The target is the dispatcher that sent the event, so this prints the dispatcher's
			// class name, not the handler's.
			System.out.println("handler got a '" + event.getType() + "' event from " + event.getTarget().getClass().getSimpleName());
		}
	}

	public static class Person extends AbstractModel {
		private static final long serialVersionUID = 1L;
		private String name;

		public void setName(String name) {
			this.name = name;
			dispatchEventChange(Arrays.asList("name"));
		}

		public String toString() {
			return "Person " + name;
		}
	}

	public static void main(String[] args) throws Exception {
		BaseEventDispatcher dispatcher = new BaseEventDispatcher();
		dispatcher.addEventListener("click", new BaseEventListener(new Handler(), "onClick"));
		dispatcher.dispatchEvent(new Event("click"));

		Person person = new Person();
		// Prints through Person.toString, so the first setName gives "Person Ada changed [name]".
		person.bind(event -> System.out.println(((ModelEvent) event).getTarget()
			+ " changed " + ((ModelEvent) event).getChangedFields()));
		person.setName("Ada");
		person.setName("Bob");
	}
}
