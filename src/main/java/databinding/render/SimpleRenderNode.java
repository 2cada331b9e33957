/*
 * Render node for simple components that reports an infinite hit distance for every point.
 */
package databinding.render;

import databinding.Simple;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;

public class SimpleRenderNode extends RenderNode<Simple> {

	public SimpleRenderNode(Simple peer) {
		super(peer);
	}

	@Override
	public double getDistance(Point2D p, Graphics2D g) {
		return Double.POSITIVE_INFINITY;
	}

}
