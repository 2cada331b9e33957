package databinding.render;

import databinding.BasicEditorNode;
import databinding.InternalNode;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import util.GUIHelper;

/**
 * Renderer of one model node, its peer. Renderers form a tree parallel to the model: the
 * renderer of a child is made on first use (see {@link #getRenderNode}) and kept, so render(g) of
 * the root draws the whole component. A renderer draws itself in render(g); the default draws the
 * children in getChildrenInRenderOrder() order, which is all a list node does.
 */
public abstract class RenderNode<T extends BasicEditorNode> {

	protected final T peer;

	/**
	 * Keyed by identity, so two equal model nodes get separate renderers; each renderer is kept as
	 * long as this one.
	 */
	private final Map<BasicEditorNode<?>, RenderNode<?>> kids = new IdentityHashMap<>();

	public RenderNode(T peer) {
		// Only the peer is stored: subclasses build their caches after this returns.
		this.peer = peer;
	}

	/**
	 * drops cached geometry; the default passes it on to the renderers of the children.
	 */
	public void invalidate() {
		// Reaches only the child renderers already made.
		for (RenderNode<?> r : kids.values())
			r.invalidate();
	}

	/**
	 * @return the distance from p used for picking: 0 inside a filled shape, infinite if this node
	 *         cannot be picked.
	 */
	public abstract double getDistance(Point2D p, Graphics2D g);

	public void render(Graphics2D g) {
		for (BasicEditorNode<?> n : getChildrenInRenderOrder())
			getRenderNode(n).render(g);
	}

	/**
	 * @return the area drawn, or null if nothing is drawn; the default is the union of the
	 *         children's bounds.
	 */
	public Rectangle2D getBound(Graphics2D g) {
		Rectangle2D r = null;
		for (BasicEditorNode<?> n : getChildrenInRenderOrder()) {
			Rectangle2D b = getRenderNode(n).getBound(g);
			if (b == null)
				continue;
			if (r == null)
				r = new Rectangle2D.Double(b.getX(), b.getY(), b.getWidth(), b.getHeight());
			else
				r.add(b);
		}
		return r;
	}

	/**
	 * marks the node as selected: the default outlines its bound, grown by 1.
	 */
	public void renderSelectionMark(Graphics2D g) {
		Rectangle2D r = getBound(g);
		if (r != null)
			g.draw(GUIHelper.grow(1.0, r, null));
	}

	public Rectangle2D getSelectionMarkBound(Graphics2D g) {
		Rectangle2D r = getBound(g);
		// Grown by 1 plus half the width of g's stroke, which must be a BasicStroke. Example:
		// width 2 grows it by 2.
		return r == null ? null : GUIHelper.grow(1 + ((BasicStroke) g.getStroke()).getLineWidth() / 2f, r, null);
	}

	public void collectControlPoints(Collection<ControlPoint> cps) {
		// none by default
	}

	public List<? extends BasicEditorNode<?>> getChildrenInRenderOrder() {
		// A node that is not an InternalNode has no children to draw.
		if (peer instanceof InternalNode)
			return ((InternalNode<?, ?>) peer).getChildren();
		return Collections.emptyList();
	}

	/**
	 * @return the distance from p to rectangle r, zero inside
	 */
	static double distance(Rectangle2D r, Point2D p) {
		// dx is 0 while x lies within the rectangle. Example: (0,0,10,10) and (13,14) give 3 and
		// 4, so a distance of 5.
		double dx = Math.max(0, Math.max(r.getMinX() - p.getX(), p.getX() - r.getMaxX()));
		double dy = Math.max(0, Math.max(r.getMinY() - p.getY(), p.getY() - r.getMaxY()));
		return Math.hypot(dx, dy);
	}

	/**
	 * @return the renderer of the model node n, a child of the peer; made on first use.
	 */
	public RenderNode<?> getRenderNode(BasicEditorNode<?> n) {
		RenderNode<?> r = kids.get(n);
		if (r == null)
			kids.put(n, r = create(n));
		return r;
	}

	/**
	 * makes the renderer of n: the class &lt;model class&gt;RenderNode of this package for the class
	 * of n or its nearest superclass that has one; for other nodes (the lists) a renderer of the
	 * children only, which cannot be picked.
	 */
	public static RenderNode<?> create(BasicEditorNode<?> n) {
		// The nearest class with a renderer wins; anonymous classes have an empty simple name and
		// are passed over.
		for (Class<?> c = n.getClass(); c != null; c = c.getSuperclass()) {
			if (c.getSimpleName().isEmpty())
				continue;
			Class<?> rc;
			try {
				rc = Class.forName(RenderNode.class.getPackageName() + "." + c.getSimpleName() + "RenderNode");
			} catch (ClassNotFoundException e) {
				continue;
			}
			try {
				// The constructor must take exactly that class, as PinRenderNode(Pin) does; a
				// class found without one is an Error.
				return (RenderNode<?>) rc.getConstructor(c).newInstance(n);
			} catch (ReflectiveOperationException e) {
				throw new Error("Cannot make " + rc.getName() + " for " + n, e);
			}
		}
		return new RenderNode<BasicEditorNode<?>>(n) {
			@Override
			public double getDistance(Point2D p, Graphics2D g) {
				return Double.POSITIVE_INFINITY;
			}
		};
	}
}
