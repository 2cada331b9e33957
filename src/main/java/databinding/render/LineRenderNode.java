/*
 * Draws a Line and lets the user drag its two endpoints. Drawing uses the peer's color and stroke,
 * hit-testing measures the distance to the segment, and both control points write truncated
 * integer coordinates back to the peer before calling invalidate.
 */
package databinding.render;

import databinding.forms.Line;
import databinding.myStroke;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Collection;

import util.GUIHelper;

/**
 * Renderer for Line
 */
public class LineRenderNode extends RenderNode<Line> {

	public LineRenderNode(Line peer) {
		super(peer);
	}

	@Override
	public void renderSelectionMark(Graphics2D g) {
		Rectangle2D r = peer.getBounds(null);
		GUIHelper.grow(1.0, r, r);
		g.draw(r);
	}

	@Override
	public Rectangle2D getSelectionMarkBound(Graphics2D g) {
		// The extra half line width covers the stroke that draws the mark; the cast requires a
		// BasicStroke, and a width of 2 grows the bounds by 2.0.
		return GUIHelper.grow(1 + ((BasicStroke) g.getStroke()).getLineWidth() / 2f,
				peer.getBounds(null), null);
	}

	@Override
	public void render(Graphics2D g) {
		myStroke stroke = peer.getStroke();
		g.setColor(peer.getColor());
		g.setStroke(stroke.getStroke());
		Point from = peer.getFrom();
		Point to = peer.getTo();
		// The endpoints come as integer Points, matching the int drawLine overload.
		g.drawLine(from.x, from.y, to.x, to.y);
	}

	@Override
	public Rectangle2D getBound(Graphics2D g) {
		return peer.getBounds(g);
	}

	@Override
	public double getDistance(Point2D p, Graphics2D g) {
		// Measures to the closed segment, so a point beyond an end measures to that endpoint.
		return Line2D.ptSegDist(peer.getFromX(), peer.getFromY(),
				peer.getToX(), peer.getToY(), p.getX(), p.getY());
	}
	
	@Override
	public void collectControlPoints(Collection<ControlPoint> cps) {
		cps.add(new RegularControlPoint() {

			@Override
			public Line getAffected() {
				return peer;
			}

			@Override
			public Point2D getPoint() {
				return peer.getFrom();
			}

			@Override
			public String getDescription() {
				return "endpoint";
			}

			@Override
			public void setPoint(Point2D p) {
				// The cast truncates toward zero, so a drag to (3.7, -2.5) stores (3, -2).
				peer.setFromX((int) p.getX());
				peer.setFromY((int) p.getY());
				invalidate();
			}

		});

		cps.add(new RegularControlPoint() {

			@Override
			public Line getAffected() {
				return peer;
			}

			@Override
			public Point2D getPoint() {
				return peer.getTo();
			}

			@Override
			public String getDescription() {
				return "endpoint";
			}

			@Override
			public void setPoint(Point2D p) {
				peer.setToX((int) p.getX());
				peer.setToY((int) p.getY());
				invalidate();
			}

		});
	}

}
