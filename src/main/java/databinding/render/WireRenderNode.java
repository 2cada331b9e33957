/*
 * Groups a wire's spans and nodes as its children in render order, spans first, while reporting an
 * infinite hit distance of its own.
 */
package databinding.render;

import databinding.BasicEditorNode;
import databinding.wires.Wire;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

public class WireRenderNode extends RenderNode<Wire> {

	/**
	 * Fixed at construction from the peer's span and node collections.
	 */
	private final List<BasicEditorNode<?>> renderOrder=new ArrayList<>();
	
	public WireRenderNode(Wire peer) {
		super(peer);
		renderOrder.add(peer.getSpans());
		renderOrder.add(peer.getNodes());
	}

	@Override
	public double getDistance(Point2D p, Graphics2D g) {
		return Double.POSITIVE_INFINITY; // Chosen by the spans
	}

	@Override
	public List<? extends BasicEditorNode<?>> getChildrenInRenderOrder() {
		return renderOrder;
	}
	
}
