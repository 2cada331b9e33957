/*
 * A non-detachable NodeList of Span items that labels itself "Spans".
 */
package databinding.wires;

import databinding.InternalNode;
import databinding.NodeList;

public class Spans extends NodeList<Wire,Span>
{
  @Override
  public boolean canBeDetached()
  {
    return false;
  }

  @Override
  public String toString()
  {
    return "Spans";
  }

  /**
   * Removal is delegated to the parent's parent through removeEdge, and the Mutator it returns is
   * passed back unchanged.
   */
  @Override
  public InternalNode.Mutator remove(Span s)
  {
    return parent.getParent().removeEdge(s);
  }
}
