package databinding.forms;

import databinding.BasicEditorNode;
import databinding.EditorNode;
import databinding.IMoveable;

import java.util.Set;

/**
 * base class of the movable forms, which are kept in a FormGroup.
 */
public abstract class Form extends EditorNode<FormGroup> implements IMoveable {

	@Override
	public void collectAffected(Set<BasicEditorNode> nodes) {
		// A form affects only itself, so just this node is added.
		nodes.add(this);
	}
	
}
