package databinding;

import java.util.HashSet;
import java.util.Set;

/**
 * Child list whose children declare names; it is valid while no name occurs twice.
 */
public abstract class NamedNodeList<P extends BasicEditorNode, T extends BasicEditorNode<? extends BasicEditorNode> & NameDeclaringNode>
	extends NodeList<P, T>
{
	@Override
	public boolean isValid()
	{
		Set<String> names = new HashSet<>();
		// Duplicate names make the list invalid. Two children without a name count as a duplicate
		// too.
		for (T c : children)
			if (!names.add(c.getName()))
				return false;
		return true;
	}

	/**
	 * The child declaring name, or null.
	 */
	public T get(String name)
	{
		for (T c : children)
			if (c.getName() != null && c.getName().equals(name))
				return c;
		return null;
	}
}
