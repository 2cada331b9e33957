/*
 * Lets a node be shifted by an offset and report the editor nodes that the shift affects.
 */
package databinding;

import java.util.Set;

public interface IMoveable
{
	public void move(int dx, int dy);
	public void collectAffected(Set<BasicEditorNode> collection);
}
