package editor;

import java.util.EventListener;

/**
 * Callback that receives each SelectionChangedEvent delivered to this listener.
 */
public interface SelectionEventListener extends EventListener{
	void selectionChanged(SelectionChangedEvent sce);
}
