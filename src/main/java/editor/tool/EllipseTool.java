/*
 * Ellipse tool: supplies an empty Ellipse2D to RectangularShapeTool and builds an Ellipse node
 * from the finished shape with the current outline and fill.
 */
package editor.tool;

import databinding.BasicEditorNode;
import databinding.forms.Ellipse;

import java.awt.geom.Ellipse2D;

public class EllipseTool extends RectangularShapeTool<Ellipse2D>{

	@Override
	public Ellipse2D getShape() {
		return new Ellipse2D.Double();
	}

	@Override
	public BasicEditorNode createNode(Ellipse2D shape) {
		CurrentProperties ps=CurrentProperties.getProps();
		return new Ellipse(ps.getOutline(),ps.getFill(),shape);
	}

}
