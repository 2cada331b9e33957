/*
 * Gives inner nodes the tree operations of EditorNode by walking getChildren in order for each
 * one. The checks combine this node's own result with each child's result using &=, which does not
 * short-circuit, so every subtree is still visited after a failure. The collectors pass one shared
 * set or collection down the tree, and all results land in it.
 */
package databinding;

import java.util.Collection;
import java.util.Set;

import namespace.ComponentNamespace;
import namespace.Identifier;

/**
 * Inner node of the tree: the recursive checks and walks visit every child.
 */
public abstract class AbstractNodeList<P extends BasicEditorNode, T extends BasicEditorNode<? extends BasicEditorNode>>
	extends EditorNode<P> implements InternalNode<P, T>
{
	@Override
	public boolean isWellFormedRecursively()
	{
		boolean b = isWellFormed();
		for (T c : getChildren())
			b &= c.isWellFormedRecursively();
		return b;
	}

	@Override
	public boolean isValidRecursively()
	{
		boolean b = isValid();
		for (T c : getChildren())
			b &= c.isValidRecursively();
		return b;
	}

	@Override
	public void collectUsedParameters(Set<String> params)
	{
		for (T c : getChildren())
			c.collectUsedParameters(params);
	}

	@Override
	public void collectDefs(String file, Collection<Identifier> idents)
	{
		for (T c : getChildren())
			c.collectDefs(file, idents);
	}

	@Override
	public void collectRefs(ComponentNamespace ns, Collection<Identifier> idents)
	{
		for (T c : getChildren())
			c.collectRefs(ns, idents);
	}

	@Override
	public void collectInvolvedInMove(Set<BasicEditorNode> involved, Set<IMoveable> doMove)
	{
		// The node itself is collected before its children.
		super.collectInvolvedInMove(involved, doMove);
		for (T c : getChildren())
			c.collectInvolvedInMove(involved, doMove);
	}

	/**
	 * Sets the parent links top-down, the pass that follows construction or loading.
	 */
	@Override
	public void wire(P parent)
	{
		super.wire(parent);
		for (T c : getChildren())
			((BasicEditorNode)c).wire(this);
	}
}
