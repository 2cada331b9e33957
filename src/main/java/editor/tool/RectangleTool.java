/*
 * Rectangle tool: supplies an empty Rectangle2D to RectangularShapeTool and converts the finished
 * shape into a RoundRect node at the same position and size, with the current outline and fill.
 */
package editor.tool;

import databinding.BasicEditorNode;
import databinding.forms.RoundRect;

import java.awt.geom.Rectangle2D;

public class RectangleTool extends RectangularShapeTool<Rectangle2D>{

	@Override
	public Rectangle2D getShape() {
		return new Rectangle2D.Double();
	}

	@Override
	public BasicEditorNode createNode(Rectangle2D shape) {
		CurrentProperties ps=CurrentProperties.getProps();
		return new RoundRect(ps.getOutline(),ps.getFill(),shape.getX(),shape.getY(),shape.getWidth(),shape.getHeight(),0,0);
	}

}
