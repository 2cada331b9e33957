package editor.tool;

import databinding.BasicEditorNode;
import databinding.StrokedOutline;
import databinding.SolidFill;
import databinding.forms.Form;

import editor.ComponentPanel;

import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.geom.RectangularShape;

import util.GUIHelper;

/**
 * Draws a shape spanned by a drag between two grid points, then adds the node made from it to
 * the component's forms.
 */
public abstract class RectangularShapeTool<S extends RectangularShape> extends Tool{
	/**@return a new, empty shape*/
	public abstract S getShape();
	/**@return the node for the drawn shape*/
	public abstract BasicEditorNode createNode(S shape);

	protected State getDefaultState(){
		return new ShapeDefaultState();
	}
	class ShapeDefaultState extends DefaultState{
		public String getToolTipText() {
			return null;
		}
		public void press(ComponentPanel.CPPoint p,MouseEvent e){
			// The press point becomes the fixed corner of the shape.
			transition(new DrawShape(p));
		}
	}
	/**A release without a drag leaves the shape empty, and nothing is added.*/
	class DrawShape extends MoveState{
		/**
		 * The properties are taken when the drag starts, so the whole drag draws with the same
		 * outline and fill.
		 */
		final S shape=getShape();
		final CurrentProperties ps=CurrentProperties.getProps();
		final StrokedOutline outline=ps.getOutline();
		final SolidFill fill=ps.getFill();
		DrawShape(ComponentPanel.CPPoint dragOrigin){
			super(dragOrigin);
		}
		public String getToolTipText() {
			return null;
		}
		public Cursor getCursor() {
			return Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR);
		}
		/**the shape's area, grown by half the stroke width and a unit for the antialiasing*/
		private void registerRedraw(){
			// A stroke width of 4, for example, grows the area by 3.
			repaintInComponentSpace(GUIHelper.grow(outline.getStroke().getLineWidth()/2+1,shape.getBounds2D(),null));
		}
		public void drag(ComponentPanel.CPPoint p,MouseEvent e) {
			// The old area is repainted before the shape changes and the new one after, so both
			// are updated.
			registerRedraw();
			// Grid points, so the corners snap to the grid.
			shape.setFrameFromDiagonal(dragOrigin.grid,p.grid);
			registerRedraw();
		}
		public void release(ComponentPanel.CPPoint p,MouseEvent e) {
			// Repaints the overlay's area, since the overlay stops being drawn after the
			// transition.
			registerRedraw();
			// A drag that is only horizontal or only vertical also leaves the shape empty.
			if(!shape.isEmpty())
				edc.addNodeUndoable(edc.getRoot().getForms(),(Form)createNode(shape),false);
			transition(defaultState);
		}
		public void forget(){
			registerRedraw();
			transition(defaultState);
		}
		public void render(Graphics2D g){
			if(fill!=null){
				g.setColor(fill.getColor());
				g.fill(shape);
			}
			g.setColor(outline.getColor());
			g.setStroke(outline.getStroke().getStroke());
			g.draw(shape);
		}
	}
}
