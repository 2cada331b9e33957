/*
 * Model form for a rectangle with rounded corners, stored as corner, size and corner radii;
 * getShape turns it into a Java2D shape for drawing, the setters edit it, and move shifts only the
 * corner, leaving size and radii alone.
 */
package databinding.forms;

import databinding.SolidFill;
import databinding.StrokedOutline;

import java.awt.geom.RoundRectangle2D;

/**
 * Rectangle with corners rounded by the radii radiusX, radiusY.
 */
public class RoundRect extends AreaForm {

	/**
	 * x, y is the upper-left corner of the rectangle, not its centre as in Ellipse.
	 */
	double x, y, width, height, radiusX, radiusY;

	public RoundRect() {
	}

	public RoundRect(StrokedOutline o, SolidFill f, double x, double y, double width, double height, double radiusX, double radiusY) {
		super(o, f);
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.radiusX = radiusX;
		this.radiusY = radiusY;
	}

	@Override
	public String toString() {
		return "Rectangle";
	}

	/**
	 * RoundRectangle2D takes full arc width and height, so each radius is doubled: radii 5 and 3
	 * give arcs 10 and 6.
	 */
	public RoundRectangle2D getShape() {
		// The arcs are diameters.
		return new RoundRectangle2D.Double(x, y, width, height, 2 * radiusX, 2 * radiusY);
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

	public double getWidth() {
		return width;
	}

	public void setWidth(double width) {
		this.width = width;
	}

	public double getHeight() {
		return height;
	}

	public void setHeight(double height) {
		this.height = height;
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
