/*
 * Registration contract for one listener type, implemented by EventDispatchManager.
 */
package editor;

import java.util.EventListener;

public interface EventDispatcher<lT extends EventListener> {
	public void addListener(lT listener);
	public void removeListener(lT listener);
}
