package databinding.forms;

import databinding.BasicEditorNode;

/**
 * A node that groups Forms.
 */
public interface FormGroup<T extends BasicEditorNode> extends BasicEditorNode<T> {
}
