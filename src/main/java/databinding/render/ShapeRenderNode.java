package databinding.render;

import databinding.forms.AreaForm;
import databinding.myStroke;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

import util.GUIHelper;

/**
 * Renderer of an AreaForm: fills the shape, if the form has a fill, then draws its outline.
 */
public abstract class ShapeRenderNode<T extends AreaForm> extends RenderNode<T> {

	public ShapeRenderNode(T peer) {
		super(peer);
	}

	public abstract Shape getShape();

	@Override
	public void render(Graphics2D g) {
		Shape s = getShape();
		// Fill first, so the outline is drawn over it; the outline uses the form's colour, not the
		// fill's.
		if (peer.getFill() != null) {
			g.setColor(peer.getFill().getColor());
			g.fill(s);
		}
		// A form without an outline is only filled.
		if (peer.getStroke() != null) {
			g.setColor(peer.getColor());
			g.setStroke(peer.getStroke().getStroke());
			g.draw(s);
		}
	}

	@Override
	public Rectangle2D getBound(Graphics2D g) {
		// Example: width 4 grows each side by 2; with no stroke the bare shape bounds are used.
		myStroke s = peer.getStroke();
		// The outline reaches half its width beyond the shape.
		return GUIHelper.grow(s == null ? 0 : s.getLineWidth() / 2, getShape().getBounds2D(), null);
	}

}
