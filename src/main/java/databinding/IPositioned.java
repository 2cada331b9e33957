/*
 * Exposes a node's position as separate x and y coordinates held as doubles.
 */
package databinding;

public interface IPositioned
{
	public double getX() ;
	public void setX(double x);
	public double getY();
	public void setY(double y);
}
