/*
 * Draws a split as a filled dot of radius 2 at its position, but only when it is a span end;
 * otherwise it draws nothing, has no bounds and has an infinite hit distance.
 */
package databinding.render;

import databinding.wires.Split;

import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class SplitRenderNode extends RenderNode<Split> {

	static final int radius=2;
	
	public SplitRenderNode(Split peer) {
		super(peer);
		// Builds the dot's frame up front; the field e is already initialized when this body runs.
		invalidate();
	}

	@Override
	public double getDistance(Point2D p, Graphics2D g) {
		// Distance is measured to the dot's rim and is zero anywhere inside it.
		return peer.isSpanEnd()?Math.max(0,peer.getPos().distance(p)-radius):Double.POSITIVE_INFINITY;
	}

	final Ellipse2D.Double e = new Ellipse2D.Double();
	
	@Override public void invalidate() {
		Point2D p=peer.getPos();
		e.setFrame(p.getX()-radius, p.getY()-radius, 2*radius, 2*radius);
	}

	@Override
	public void render(Graphics2D g) {
		if (peer.isSpanEnd()) {
			g.setColor(peer.getParent().getParent().getColor());
			g.fill(e);
		}
	}

	@Override
	public Rectangle2D getBound(Graphics2D g) {
		return peer.isSpanEnd()?e.getBounds2D():null;
	}
	
}
