/*
 * Sets the contract for editor tree nodes: a typed parent link, collecting used parameters,
 * definitions and references, well-formedness and validity checks on a node or its whole subtree,
 * detachability, and gathering what a move involves.
 */
package databinding;

import java.util.Collection;
import java.util.Set;

import namespace.ComponentNamespace;
import namespace.Identifier;

public interface BasicEditorNode<T extends BasicEditorNode>
{
	public T getParent();
	public void setParent(T parent);

	public void collectUsedParameters(Set<String> params);

	public void collectDefs(String file, Collection<Identifier> idents);

	public void collectRefs(ComponentNamespace ns, Collection<Identifier> idents);

	public boolean canBeDetached();

	public void wire(T node);

	public boolean isWellFormed();

	public boolean isValid();

	public boolean isWellFormedRecursively();

	public boolean isValidRecursively();

	/**
	 * Fills two sets: the editor nodes involved and the moveable items that must actually be
	 * shifted.
	 */
	public void collectInvolvedInMove(Set<BasicEditorNode> involved, Set<IMoveable> doMove);

}
