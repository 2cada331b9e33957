/*
 * Listener told when a node subtree is attached to or detached from a parent, with an int
 * position.
 */
package databinding;

import java.util.EventListener;

public interface SubTreeListener extends EventListener {
    void subTreeAttached(InternalNode<?,?> parent, BasicEditorNode<?> n, int i);
    
    void subTreeDetached(InternalNode<?,?> parent, BasicEditorNode<?> n, int i);

}
