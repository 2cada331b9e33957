/*
 * Model form for an ellipse, kept as centre and two radii; it can be built from a Java2D Ellipse2D
 * frame, edited through bean-style getters and setters, and shifted by move.
 */
package databinding.forms;

import databinding.IPositioned;
import databinding.SolidFill;
import databinding.StrokedOutline;

import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;

/**
 * Ellipse given by its centre x, y and its radii.
 */
public class Ellipse extends AreaForm implements IPositioned {

	double x, y, radiusX, radiusY;

	public Ellipse() {
	}

	/**
	 * Converts the bounding frame to centre and half-extents: a frame at (10,20) sized 40 by 30
	 * gives centre (30,35) and radii 20 and 15.
	 */
	public Ellipse(StrokedOutline o, SolidFill f, Ellipse2D e) {
		super(o, f);
		x = e.getCenterX();
		y = e.getCenterY();
		radiusX = e.getWidth() / 2;
		radiusY = e.getHeight() / 2;
	}

	@Override
	public String toString() {
		return "Ellipse";
	}

	public Point2D getCenter() {
		return new Point2D.Double(x, y);
	}

	public double getX() {
		return x;
	}

	public void setX(double x) {
		this.x = x;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}

	public double getRadiusX() {
		return radiusX;
	}

	public void setRadiusX(double radiusX) {
		this.radiusX = radiusX;
	}

	public double getRadiusY() {
		return radiusY;
	}

	public void setRadiusY(double radiusY) {
		this.radiusY = radiusY;
	}

	public void move(int dx, int dy) {
		x += dx;
		y += dy;
	}
}
