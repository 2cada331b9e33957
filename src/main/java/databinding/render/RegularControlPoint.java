package databinding.render;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import util.GUIHelper;

/**
 * a control point drawn as a small square handle around getPoint(); subclasses tell the point, how
 * to move it and the node it affects.
 */
public abstract class RegularControlPoint implements ControlPoint {

	/** half the side of the handle */
	static final double size = 3;

	/**
	 * Measured to the centre, not the rim, so a point on the handle's edge is 3 away.
	 */
	public double distance(Point2D p) {
		return getPoint().distance(p);
	}

	private Rectangle2D square() {
		Point2D p = getPoint();
		return new Rectangle2D.Double(p.getX() - size, p.getY() - size, 2 * size, 2 * size);
	}

	/**
	 * The fill marks the state: white when normal, yellow on hover, red when selected. The outline
	 * is always black.
	 */
	private void render(Graphics2D g, Color fill) {
		Rectangle2D r = square();
		g.setColor(fill);
		g.fill(r);
		g.setColor(Color.black);
		g.setStroke(GUIHelper.unitStroke);
		g.draw(r);
	}

	public void render(Graphics2D g) {
		render(g, Color.white);
	}

	public void renderHover(Graphics2D g) {
		render(g, Color.yellow);
	}

	public void renderSelected(Graphics2D g) {
		render(g, Color.red);
	}

	public Rectangle2D getBound() {
		// The outline of the unit stroke reaches half a unit beyond the square.
		return GUIHelper.grow(0.5, square(), null);
	}

}
