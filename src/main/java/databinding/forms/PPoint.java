/*
 * Mutable polygon vertex: a Point2D.Double with settable coordinates, whose toPoint returns a new
 * plain Point2D.Double.
 */
package databinding.forms;

import java.awt.geom.Point2D;

/**
 * Vertex of a Polygon.
 */
public class PPoint extends Point2D.Double {

	public PPoint() {
	}

	public PPoint(Point2D p) {
		super(p.getX(), p.getY());
	}

	public void setX(double x) {
		this.x = x;
	}

	public void setY(double y) {
		this.y = y;
	}

	public Point2D toPoint() {
		return new Point2D.Double(x, y);
	}
}
