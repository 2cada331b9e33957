/*
 * Selection tool built as a state machine over Tool states. A press on a control point starts
 * dragging that point; any other press goes to LockRubberBand, which becomes a rubber-band drag if
 * the mouse moves, or a click-select on release. Shift adds to or toggles the selection instead of
 * replacing it, and every state returns to defaultState when it finishes.
 */
package editor.tool;

import databinding.BasicEditorNode;

import databinding.render.ControlPoint;

import editor.ComponentPanel;
import editor.EditorDocumentContext;
import editor.RenderAdapter;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.HashSet;
import java.util.Set;

import util.GUIHelper;

public class Select extends Tool{
	/**select fill color*/
	private static final Color selectFillColor=new Color(0,0,112,16);
	/**select line color*/
	private static final Color selectLineColor=new Color(0,0,112,255);
	/**stroke used to draw rubber band*/
	private static final BasicStroke selectLineStroke=new BasicStroke(2,
					BasicStroke.CAP_ROUND,BasicStroke.JOIN_MITER);
	protected State getDefaultState(){
		return new SelectDefaultState();
	}
	class SelectDefaultState extends Tool.DefaultState{
		public String getToolTipText() {
			return null;
		}
		public void press(ComponentPanel.CPPoint p,MouseEvent e){
			// A press on a control point of a selected node drags that point.
			ControlPoint c=cp.getControlPoint(p.real);
			// A control point takes priority over selecting or rubber-banding.
			if(c!=null){
				transition(new MoveControlPoint(p,c));
				return;
			}
			// Without shift the old selection is dropped now; with shift it is kept so the click
			// or band can add to it.
			if(!e.isShiftDown()){
				edc.getSelection().clear(cp);
			}
			transition(new LockRubberBand(p));
		}
	}
	/**State after a press: dragging starts a rubber band, releasing without moving
	 * selects (or with shift toggles) the node near the point.
	 */
	class LockRubberBand extends LockState{
		ComponentPanel.CPPoint origin;
		public LockRubberBand(ComponentPanel.CPPoint origin) {
			this.origin=origin;
		}
		public String getToolTipText() {
			return null;
		}
		public void drag(ComponentPanel.CPPoint p,MouseEvent e) {
			// The band starts as a zero-size rectangle at the press point; the drag point and
			// event are passed along with the transition.
			transition(new MoveRubberBand(origin,origin),p,e,true);
		}
		public Cursor getCursor() {
			return Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR);
		}
		public void release(ComponentPanel.CPPoint p,MouseEvent e) {
			RenderAdapter.NodeDist<BasicEditorNode<?>> nd=
				edc.getRenderRoot().getNode(p.real,cp.getComponentGraphics(),flns);
			// A node counts as hit at distance 5 or less: d=3 selects it, d=7 is treated as a
			// click on empty space.
			if(nd.d<=5){
				if(e.isShiftDown()){
					edc.getSelection().toggle(nd.node,cp);
				}else{
					edc.getSelection().set(nd.node,cp);
				}
			}else{
				if(!e.isShiftDown()){
					edc.getSelection().clear(cp);
				}
			}
			transition(defaultState,p,e);
		}
	}
	class MoveRubberBand extends MoveState{
		ComponentPanel.CPPoint dragTarget;
		/**
		 * r is the visible band; bound_buf is a reused scratch rectangle for repaint bounds.
		 */
		Rectangle2D r=new Rectangle2D.Double(),bound_buf=new Rectangle2D.Double();
		public MoveRubberBand(ComponentPanel.CPPoint dragOrigin,ComponentPanel.CPPoint dragTarget){
			super(dragOrigin);
			this.dragTarget=dragTarget;
			r.setFrameFromDiagonal(dragOrigin.real,dragTarget.real);
		}
		public String getToolTipText() {
			return null;
		}
		private void registerRedraw(){
			bound_buf.setFrameFromDiagonal(dragOrigin.real,dragTarget.real);
			// Grows the bounds by half the stroke width so the outline's outer edge is repainted:
			// width 2 grows each side by 1.
			GUIHelper.grow(selectLineStroke.getLineWidth()/2,bound_buf,bound_buf);
			repaintInComponentSpace(bound_buf);
		}
		public void drag(ComponentPanel.CPPoint p,MouseEvent e) {
			// Repainting the old area before moving dragTarget and the new area after keeps a
			// shrinking band from leaving stale pixels.
			registerRedraw();
			dragTarget=p;
			r.setFrameFromDiagonal(dragOrigin.real,dragTarget.real);
			registerRedraw();
		}
		public void release(ComponentPanel.CPPoint p,MouseEvent e) {
			// Erases the band's last drawn area before leaving this state.
			registerRedraw();
			Set<BasicEditorNode> selection=new HashSet<BasicEditorNode>();
			// Collects nodes enclosed by the band; shift adds them to the selection, otherwise
			// they replace it.
			edc.getRenderRoot().collectEnclosedNodes(cp.getComponentGraphics(),r,selection);
			if(e.isShiftDown()){
				edc.getSelection().add(selection,cp);
			}else{
				edc.getSelection().set(selection,cp);
			}
			transition(defaultState,p,e);
		}
		public Cursor getCursor() {
			return Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR);
		}
		@Override
		public void forget(){
			transition(defaultState);
		}
		/**
		 * Translucent fill first, then an opaque outline on top.
		 */
		@Override public void render(Graphics2D g){
			super.render(g);
			g.setColor(selectFillColor);
			g.fill(r);
			g.setStroke(selectLineStroke);
			g.setColor(selectLineColor);
			g.draw(r);
		}
	}
	/**Drags a control point to grid points; the whole drag is one undoable edit.*/
	class MoveControlPoint extends MoveState{
		final ControlPoint c;
		final Point2D from;
		MoveControlPoint(ComponentPanel.CPPoint p,ControlPoint c){
			super(p);
			this.c=c;
			// The start point is captured before any drag so forget and undo can restore it.
			from=c.getPoint();
			cp.setGrabbed(c);
		}
		public String getToolTipText() {
			return c.getDescription();
		}
		public void drag(ComponentPanel.CPPoint p,MouseEvent e) {
			// The point follows the grid-snapped mouse position and changes the node live during
			// the drag.
			c.setPoint(p.grid);
			cp.repaint();
		}
		public void release(ComponentPanel.CPPoint p,MouseEvent e) {
			final Point2D to=c.getPoint();
			cp.setGrabbed(null);
			transition(defaultState);
			// A drag that ends where it started records no edit.
			if(to.equals(from))return;
			edc.doEdit(new EditorDocumentContext.UndoableEditAction(){
				// perform does nothing because the drag already moved the point; only undo and
				// redo change it.
				public void perform() {
					// already done by the drag
				}
				public void undo() {
					super.undo();
					c.setPoint(from);
				}
				public void redo() {
					super.redo();
					c.setPoint(to);
				}
			});
		}
		public void forget(){
			// Cancels the drag by putting the point back at its start, recording no edit.
			c.setPoint(from);
			cp.setGrabbed(null);
			transition(defaultState);
		}
	}
}
