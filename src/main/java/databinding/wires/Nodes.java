/*
 * A non-detachable NodeList of Node items that labels itself "Nodes".
 */
package databinding.wires;

import databinding.InternalNode;
import databinding.NodeList;

public class Nodes extends NodeList<Wire,Node>
{
  @Override
  public boolean canBeDetached()
  {
    return false;
  }

  @Override
  public String toString()
  {
    return "Nodes";
  }

  /**
   * The list does not remove the node itself; the parent's parent does, and supplies the Mutator.
   */
  @Override
  public InternalNode.Mutator remove(Node n)
  {
    return parent.getParent().removeNode(n);
  }
}
