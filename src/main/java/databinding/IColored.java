/*
 * Exposes a node's colour as a property read and set through this pair of methods.
 */
package databinding;

import java.awt.Color;

public interface IColored
{
	public Color getColor();
	public void setColor(Color color);
}
