package databinding.render;

import databinding.forms.HAlignment;
import databinding.forms.Text;
import databinding.forms.VAlignment;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * Renderer for Text: one line in the text's font and colour, aligned to its position.
 */
public class TextRenderNode extends RenderNode<Text> {

	public TextRenderNode(Text peer) {
		super(peer);
	}

	/**
	 * @return the box of text s in font f, placed so that (x,y) is its left, centre or right edge
	 *         and its top, centre or bottom edge as the alignments say.
	 */
	static Rectangle2D box(FontRenderContext frc, String s, Font f, double x, double y, HAlignment h, VAlignment v) {
		// Example: width 40 with center puts the left edge at x-20; bottom puts the top at y minus
		// the height.
		Rectangle2D b = f.getStringBounds(s, frc);
		double w = b.getWidth(), ht = b.getHeight();
		x -= h == HAlignment.left ? 0 : h == HAlignment.center ? w / 2 : w;
		y -= v == VAlignment.top ? 0 : v == VAlignment.center ? ht / 2 : ht;
		return new Rectangle2D.Double(x, y, w, ht);
	}

	/**
	 * draws text s into the box that {@link #box} gives, in the current colour.
	 */
	static void draw(Graphics2D g, String s, Font f, double x, double y, HAlignment h, VAlignment v) {
		Rectangle2D r = box(g.getFontRenderContext(), s, f, x, y, h, v);
		LineMetrics lm = f.getLineMetrics(s, g.getFontRenderContext());
		g.setFont(f);
		// drawString takes the baseline, which lies ascent below the box top.
		g.drawString(s, (float) r.getX(), (float) (r.getY() + lm.getAscent()));
	}

	private Rectangle2D box(Graphics2D g) {
		return box(g.getFontRenderContext(), peer.getText(), peer.getFont(), peer.getX(), peer.getY(), peer.getHalign(), peer.getValign());
	}

	@Override
	public void render(Graphics2D g) {
		g.setColor(peer.getColor());
		// The colour is set here; draw uses whatever colour g holds.
		draw(g, peer.getText(), peer.getFont(), peer.getX(), peer.getY(), peer.getHalign(), peer.getValign());
	}

	@Override
	public Rectangle2D getBound(Graphics2D g) {
		// Bound and picking use the box alone, with no margin.
		return box(g);
	}

	@Override
	public double getDistance(Point2D p, Graphics2D g) {
		// zero inside the text box, else the distance to it
		return distance(box(g), p);
	}

}
