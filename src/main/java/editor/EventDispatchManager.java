/*
 * Keeps a list of listeners and fires each event to them in registration order, leaving how one
 * listener receives an event to the subclass's dispatchEvent.
 */
package editor;

import java.util.ArrayList;
import java.util.EventListener;

public abstract class EventDispatchManager<eT,lT extends EventListener> implements EventDispatcher<lT>{
	ArrayList<lT> listeners = new ArrayList<lT>();
	public void addListener(lT listener){
		// Duplicate adds and removals of unregistered listeners are caught only with assertions
		// enabled; otherwise a duplicate receives every event twice.
		assert !listeners.contains(listener);
		listeners.add(listener);
	}
	public void removeListener(lT listener){
		assert listeners.contains(listener);
		listeners.remove(listener);
	}
	protected abstract void dispatchEvent(lT listener, eT event);
	public void fireEvent(eT event){
		for(lT listener:listeners){
			dispatchEvent(listener,event);
		}
	}
}
