package databinding.forms;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Rectangle2D;

/**
 * Straight line between two grid points.
 */
public class Line extends StrokedForm {

	int fromX, fromY, toX, toY;

	@Override
	public String toString() {
		return "Line";
	}

	public int getFromX() {
		return fromX;
	}

	public void setFromX(int fromX) {
		this.fromX = fromX;
	}

	public int getFromY() {
		return fromY;
	}

	public void setFromY(int fromY) {
		this.fromY = fromY;
	}

	public int getToX() {
		return toX;
	}

	public void setToX(int toX) {
		this.toX = toX;
	}

	public int getToY() {
		return toY;
	}

	public void setToY(int toY) {
		this.toY = toY;
	}

	public Point getFrom() {
		return new Point(fromX, fromY);
	}

	public Point getTo() {
		return new Point(toX, toY);
	}

	/**
	 * A fresh rectangle spanning both ends; with a graphics context, grown by half the line width.
	 */
	public Rectangle2D getBounds(Graphics2D g) {
		// Without a graphics context or stroke only the ends count, so a level line has height 0.
		Rectangle2D r = new Rectangle2D.Double(Math.min(fromX, toX), Math.min(fromY, toY), Math.abs(toX - fromX), Math.abs(toY - fromY));
		if (g != null && getStroke() != null) {
			// Example: stroke width 2 from (0,0) to (10,0) gives a box at (-1,-1), 12 by 2.
			double w = getStroke().getLineWidth() / 2;
			r.setRect(r.getX() - w, r.getY() - w, r.getWidth() + 2 * w, r.getHeight() + 2 * w);
		}
		return r;
	}

	public void move(int dx, int dy) {
		fromX += dx;
		fromY += dy;
		toX += dx;
		toY += dy;
	}

	@Override
	public boolean isWellFormed() {
		// A line is drawn with its outline, so it must have one.
		assert (super.isWellFormed());
		// super.isWellFormed() is checked only when assertions are enabled; the result rests on
		// the stroke alone.
		return getStroke() != null;
	}
}
