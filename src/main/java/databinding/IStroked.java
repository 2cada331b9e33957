/*
 * Exposes a node's stroke as a property read and set through this pair of methods.
 */
package databinding;

public interface IStroked
{
	public myStroke getStroke();
	public void setStroke(myStroke stroke);
}
