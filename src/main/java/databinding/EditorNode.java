package databinding;

import java.util.Collection;
import java.util.Set;

import namespace.ComponentNamespace;
import namespace.Identifier;

/**
 * Base of every node of the component tree: a leaf that knows its parent.
 */
public abstract class EditorNode<P extends BasicEditorNode> implements BasicEditorNode<P>
{
	/**
	 * Not stored in files; wire sets it again after loading.
	 */
	protected P parent;

	public P getParent()
	{
		return parent;
	}

	public void setParent(P parent)
	{
		this.parent = parent;
	}

	/**
	 * Detachable by default. Fixed parts of the tree override this to false.
	 */
	public boolean canBeDetached()
	{
		return true;
	}

	public boolean isWellFormed()
	{
		return true;
	}

	public boolean isValid()
	{
		return true;
	}

	/**
	 * A leaf has no children, so the recursive check equals its own.
	 */
	public boolean isWellFormedRecursively()
	{
		return isWellFormed();
	}

	public boolean isValidRecursively()
	{
		return isValid();
	}

	public void collectUsedParameters(Set<String> params)
	{
		// Do nothing
	}

	public void collectDefs(String file, Collection<Identifier> idents)
	{
		// Only a node that declares a name defines something.
		if (this instanceof NameDeclaringNode)
			idents.add(new Identifier(file, ((NameDeclaringNode)this).getType(), ((NameDeclaringNode)this).getName()));
	}

	public void collectRefs(ComponentNamespace ns, Collection<Identifier> idents)
	{
		// Do nothing
	}

	/**
	 * Same effect as setParent. Leaves have nothing below them to wire.
	 */
	public void wire(P parent)
	{
		this.parent = parent;
	}

	public void collectInvolvedInMove(Set<BasicEditorNode> involved, Set<IMoveable> doMove)
	{
		// Moveable nodes add themselves to doMove and the nodes they drag along to involved. Other
		// leaves add nothing.
		if (this instanceof IMoveable)
		{
			doMove.add((IMoveable)this);
			((IMoveable)this).collectAffected(involved);
		}
	}
}
