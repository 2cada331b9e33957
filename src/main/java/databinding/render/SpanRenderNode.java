package databinding.render;

import databinding.myStroke;
import databinding.wires.Span;

import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import util.GUIHelper;

/**
 * Renderer for Span: a straight line between its two nodes, in the colour and stroke of its wire.
 */
public class SpanRenderNode extends RenderNode<Span> {

	public SpanRenderNode(Span peer) {
		super(peer);
	}

	private Line2D line() {
		return new Line2D.Double(peer.getFrom().getPos(), peer.getTo().getPos());
	}

	@Override
	public void render(Graphics2D g) {
		g.setColor(peer.getWireColor());
		// Render and bound both need the wire's stroke to be present.
		g.setStroke(peer.getWireStroke().getStroke());
		g.draw(line());
	}

	@Override
	public Rectangle2D getBound(Graphics2D g) {
		myStroke s = peer.getWireStroke();
		return GUIHelper.grow(s.getLineWidth() / 2, line().getBounds2D(), null);
	}

	@Override
	public double getDistance(Point2D p, Graphics2D g) {
		// Distance to the segment, so it is 0 anywhere on the line, not only at its ends.
		return line().ptSegDist(p);
	}

}
