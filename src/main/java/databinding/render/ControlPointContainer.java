package databinding.render;

import databinding.InternalNode;

import java.awt.geom.Point2D;

/**
 * this node can add control points.
 * 
 */
public interface ControlPointContainer {
	/**
	 * adds a control point at a specific location, and returns a means to undo
	 * the operation.
	 */
	InternalNode.Mutator addControlPoint(Point2D v);

	/**
	 * removes a control point, and returns a means to undo the operation.
	 */
	InternalNode.Mutator removeControlPoint(ControlPoint cp);
}
