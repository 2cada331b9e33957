package editor;

import java.util.EventObject;

/**
 * Carries, besides the event source, the object given as the change's cause.
 */
public class SelectionChangedEvent extends EventObject{
	public final Object cause;
	public SelectionChangedEvent(Object source,Object cause) {
		super(source);
		this.cause=cause;
	}
}
