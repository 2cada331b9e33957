/*
 * Draws and edits an Ellipse stored as a center plus two radii. getShape builds the bounding-box
 * ellipse, getDistance hit-tests against the filled interior or else the outline through dist, and
 * two corner control points resize it by moving one corner of the bounding box while the opposite
 * corner stays put.
 */
package databinding.render;

import databinding.forms.Ellipse;

import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.Collection;

/**
 * Renderer for Ellipse
 * 
 */
public class EllipseRenderNode extends ShapeRenderNode<Ellipse> {

	public EllipseRenderNode(Ellipse peer) {
		super(peer);
	}

	@Override
	public Ellipse2D getShape() {
		Point2D pos = peer.getCenter();
		// The box corner is the center minus the radii, and its size is twice each radius; center
		// (10,20) with radii 5 and 3 gives x 5, y 17, width 10, height 6.
		return new Ellipse2D.Double(pos.getX() - peer.getRadiusX(), pos.getY() - peer.getRadiusY(),
				2 * peer.getRadiusX(), 2 * peer.getRadiusY());
	}

	@Override
	public double getDistance(Point2D p, Graphics2D g) {
		// zero on fill
		if (peer.getFill() != null && getShape().contains(p))
			return 0;

		return dist(p.getX(), p.getY(), peer.getCenter().getX(),
				peer.getCenter().getY(), peer.getRadiusX(), peer.getRadiusY());
	}

	/**
	 * @return distance to an ellipse
	 */
	public static double dist(double px, double py, double ctrx, double ctry, double rx, double ry) {
		assert(rx >= 0 && ry >= 0);
		// Degenerate radii collapse the ellipse to a point or a segment, which are measured
		// directly before any division by a radius.
		if (rx == 0 && ry == 0)
			return Point2D.distance(ctrx, ctry, px, py);
		if (rx == 0)
			return Line2D.ptSegDist(ctrx, ctry - ry, ctrx, ctry + ry, px, py);
		if (ry == 0)
			return Line2D.ptSegDist(ctrx - rx, ctry, ctrx + rx, ctry, px, py);
		assert(rx > 0 && ry > 0);
		
		// Scales into unit-circle space, normalizes, and maps back, measuring to where the ray
		// from the center through p meets the ellipse; center (0,0), radii 4 and 2, p (8,0) gives
		// dx 2, boundary (4,0), distance 4.
		double dx = (px - ctrx) / rx;
		double dy = (py - ctry) / ry;
		double r = Math.sqrt(dx * dx + dy * dy);
		// the center has no direction to project along
		if (r == 0)
			return Math.min(rx, ry);
		double cx = dx / r;
		double cy = dy / r;
		
		return Point2D.distance(cx * rx + ctrx, cy * ry + ctry, px, py);
	}
	
	@Override
	public void collectControlPoints(Collection<ControlPoint> cps) {
		cps.add(new RegularControlPoint() {

			@Override
			public Ellipse getAffected() {
				return peer;
			}

			@Override
			public Point2D getPoint() {
				return new Point2D.Double(peer.getCenter().getX()
						+ peer.getRadiusX(), peer.getCenter().getY()
						+ peer.getRadiusY());
			}

			@Override
			public String getDescription() {
				return "bottom right";
			}

			@Override
			public void setPoint(Point2D t) {

				// The top-left corner stays fixed and the drag is clamped so the box never
				// inverts; center (10,10) with radii 4 and 2, dragged to (20,12), gives radii 7
				// and 2 and center (13,10).
				double fx = peer.getCenter().getX() - peer.getRadiusX();
				double fy = peer.getCenter().getY() - peer.getRadiusY();

				double tx = Math.max(fx, t.getX());
				double ty = Math.max(fy, t.getY());

				assert (fx <= tx);
				assert (fy <= ty);

				peer.setRadiusX((tx - fx) / 2);
				peer.setRadiusY((ty - fy) / 2);
				peer.setX((tx + fx) / 2);
				peer.setY((ty + fy) / 2);
				invalidate();
			}

		});

		cps.add(new RegularControlPoint() {

			@Override
			public Ellipse getAffected() {
				return peer;
			}

			@Override
			public Point2D getPoint() {
				return new Point2D.Double(peer.getCenter().getX()
						- peer.getRadiusX(), peer.getCenter().getY()
						- peer.getRadiusY());
			}

			@Override
			public String getDescription() {
				return "top left";
			}

			@Override
			public void setPoint(Point2D t) {

				// Mirrors the other corner: bottom-right stays fixed, and min clamps the new
				// top-left so the radii stay non-negative.
				double tx = peer.getCenter().getX() + peer.getRadiusX();
				double ty = peer.getCenter().getY() + peer.getRadiusY();

				double fx = Math.min(tx, t.getX());
				double fy = Math.min(ty, t.getY());

				assert (fx <= tx);
				assert (fy <= ty);

				peer.setRadiusX((tx - fx) / 2);
				peer.setRadiusY((ty - fy) / 2);
				peer.setX((tx + fx) / 2);
				peer.setY((ty + fy) / 2);
				invalidate();
			}

		});
	}
}
