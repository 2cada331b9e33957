package databinding.render;

import databinding.Complex;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;

/**
 * Renderer for Complex: draws its children, forms first and pins last (see Complex.getChildren).
 */
public class ComplexRenderNode extends RenderNode<Complex> {

	/**
	 * Drawing and bounds are RenderNode's defaults over the peer's children.
	 */
	public ComplexRenderNode(Complex peer) {
		super(peer);
	}

	@Override
	public double getDistance(Point2D p, Graphics2D g) {
		// Like a simple component, a complex one is never picked itself.
		return Double.POSITIVE_INFINITY;
	}

}
