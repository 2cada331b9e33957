/*
 * Exposes a node's solid fill as a property read and set through this pair of methods.
 */
package databinding;

public interface IFilled
{
	public SolidFill getFill();
	public void setFill(SolidFill fill);
}
