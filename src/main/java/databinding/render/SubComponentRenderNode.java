package databinding.render;

import databinding.Component;
import databinding.SubComponent;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.HashSet;
import java.util.Set;

/**
 * Renderer for SubComponent: the forms and pins of the placed component, shifted to the placement.
 * Draws nothing while the component is not loaded.
 */
public class SubComponentRenderNode extends RenderNode<SubComponent> {

	/**
	 * The component last seen and its renderer, both replaced when the SubComponent's component
	 * changes.
	 */
	private Component c;
	private RenderNode<?> r;

	/** the placed components being drawn or measured: a component that contains itself is not drawn again inside */
	private static final Set<Component> busy = new HashSet<>();

	public SubComponentRenderNode(SubComponent peer) {
		super(peer);
	}

	/**
	 * @return the renderer of the placed component, or null
	 */
	private RenderNode<?> component() {
		// Compared by identity, so a newly loaded component gets a fresh renderer.
		if (c != peer.getComponent()) {
			c = peer.getComponent();
			r = c == null ? null : create(c);
		}
		// busy is static and shared by all renderers: while c is being drawn, any nested placement
		// of c draws and measures nothing.
		return busy.contains(c) ? null : r;
	}

	@Override
	public void invalidate() {
		if (component() != null)
			r.invalidate();
	}

	@Override
	public void render(Graphics2D g) {
		if (component() == null)
			return;
		AffineTransform t = g.getTransform();
		g.translate(peer.getX(), peer.getY());
		busy.add(c);
		try {
			// finally keeps busy and the transform right even when drawing throws.
			r.render(g);
		} finally {
			busy.remove(c);
			g.setTransform(t);
		}
	}

	@Override
	public Rectangle2D getBound(Graphics2D g) {
		if (component() == null)
			return null;
		busy.add(c);
		Rectangle2D b;
		try {
			b = r.getBound(g);
		} finally {
			busy.remove(c);
		}
		if (b != null)
			b.setRect(b.getX() + peer.getX(), b.getY() + peer.getY(), b.getWidth(), b.getHeight());
		return b;
	}

	@Override
	public double getDistance(Point2D p, Graphics2D g) {
		// zero inside the drawing of the placed component, else the distance to it
		Rectangle2D b = getBound(g);
		return b == null ? Double.POSITIVE_INFINITY : distance(b, p);
	}

}
