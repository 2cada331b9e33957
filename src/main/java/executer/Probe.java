package executer;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;

import nbit.NumberFormat;

/**
 * The interface for a graphic component to display the value of a ValuedObject.
 *
 */
public interface Probe
{
	/**
	 * Renders the contents of this probe to the graphics context.
	 * Assumes <code>g</code> to be centered around the origin of the component.
	 */
	public void render(Graphics2D g,NumberFormat nf);
	
	/**
	 * Computes the distance between this probe and polar coordinates of
	 * <code>p</code> with respect to the probe.
	 *
	 * @return
	 * The distance of the dot to this Probe.
	 * If the dot is "inside" the probe, the returned value should be negative.
	 * If the dot is "on the edge" around the probe, the returned value should be zero.
	 * If the dot is "outside" the probe, the returned value should be positive.
	 * The latter is the distance to the probe.
	 * If no distance is to be calculated because the value is irrelevant, an arbitrary value should be returned.
	 */
	public double getDist(Point2D p,Graphics2D g,NumberFormat nf);
	
	/**
	 * Returns the underlying valued object of the probe
	 */
	public ValuedObject getUnderlyingNode();
}
