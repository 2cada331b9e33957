package databinding.render;

import databinding.Pin;
import databinding.PinLabel;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import util.GUIHelper;

/**
 * Renderer for Pin: a small square at the pin's position (filled for an output) and the pin's
 * name placed as its PinLabel says.
 */
public class PinRenderNode extends RenderNode<Pin> {

	/** half the side of the pin square */
	static final double size = 3;

	static final Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 10);

	public PinRenderNode(Pin peer) {
		super(peer);
	}

	private Rectangle2D square() {
		return new Rectangle2D.Double(peer.getX() - size, peer.getY() - size, 2 * size, 2 * size);
	}

	private Rectangle2D label(Graphics2D g) {
		PinLabel l = peer.getLabel();
		return TextRenderNode.box(g.getFontRenderContext(), peer.getName(), font, peer.getX() + l.getX(), peer.getY() + l.getY(), l.getHalign(), l.getValign());
	}

	@Override
	public void render(Graphics2D g) {
		Rectangle2D r = square();
		// Outputs are filled black and inputs white, both with a black outline.
		g.setColor(peer.isOutput() ? Color.black : Color.white);
		g.fill(r);
		g.setColor(Color.black);
		g.setStroke(GUIHelper.unitStroke);
		g.draw(r);
		PinLabel l = peer.getLabel();
		TextRenderNode.draw(g, peer.getName(), font, peer.getX() + l.getX(), peer.getY() + l.getY(), l.getHalign(), l.getValign());
	}

	@Override
	public Rectangle2D getBound(Graphics2D g) {
		// Half a unit for the outline of the unit stroke, then the label box is added.
		Rectangle2D r = GUIHelper.grow(0.5, square(), null);
		r.add(label(g));
		return r;
	}

	/**
	 * Measured from the centre as a circle of radius 3: a point 5 away gives 2. The label is never
	 * hit.
	 */
	@Override
	public double getDistance(Point2D p, Graphics2D g) {
		// measured to the rim of the square, zero inside
		return Math.max(0, Point2D.distance(peer.getX(), peer.getY(), p.getX(), p.getY()) - size);
	}

}
