package editor;

import databinding.BasicEditorNode;
import databinding.render.ControlPoint;

import editor.tool.Tool;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.MouseInputAdapter;

/**
 * The canvas: draws the component with its selection and the control points of the selected
 * nodes, and feeds the mouse to the current tool. Component space is shifted by a margin from
 * pixel space; positions snap to a grid of 5 or 10 units.
 */
public class ComponentPanel extends JComponent implements SelectionEventListener, ChangeListener{
	/**a mouse position in component space, as is and snapped to the grid*/
	public static class CPPoint{
		public final Point2D real;
		public final Point grid;
		public CPPoint(Point2D real,Point grid){
			this.real=real;
			this.grid=grid;
		}
	}
	/**pick radius of control points, in component units*/
	static final double grabRadius=5;
	private static final Color selectionColor=new Color(0,0,112),gridColor=Color.lightGray;
	/**
	 * Dashed line, 3 units on and 3 off, for selection marks.
	 */
	private static final BasicStroke selectionStroke=new BasicStroke(1,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,10,new float[]{3,3},0);
	/**
	 * Component space is pixel space shifted by 20 each way; toCPPoint undoes this shift.
	 */
	private final AffineTransform view=AffineTransform.getTranslateInstance(20,20);
	/**
	 * A 1 by 1 image's graphics with the same hints as painting, so text and bounds measure as
	 * they draw.
	 */
	private final Graphics2D measure=hints(new BufferedImage(1,1,BufferedImage.TYPE_INT_ARGB).createGraphics());
	private int grid=5;
	private EditorDocumentContext edc;
	private Tool tool;
	/**control points of the selected nodes; the one under the mouse and the one dragged*/
	private List<ControlPoint> cps=new ArrayList<ControlPoint>();
	private ControlPoint hovered,grabbed;

	public ComponentPanel(){
		setOpaque(true);
		setBackground(Color.white);
		setPreferredSize(new Dimension(800,600));
		setFocusable(true);
		// Measurements use a stroke 1 unit wide.
		measure.setStroke(new BasicStroke(1));
		MouseInputAdapter m=new MouseInputAdapter(){
			public void mousePressed(MouseEvent e) {
				requestFocusInWindow();
				// Any button takes focus, but only the left one reaches the tool.
				if(SwingUtilities.isLeftMouseButton(e)&&tool!=null)tool.press(toCPPoint(e.getPoint()),e);
			}
			public void mouseDragged(MouseEvent e) {
				if(SwingUtilities.isLeftMouseButton(e)&&tool!=null)tool.drag(toCPPoint(e.getPoint()),e);
			}
			public void mouseReleased(MouseEvent e) {
				if(SwingUtilities.isLeftMouseButton(e)&&tool!=null)tool.release(toCPPoint(e.getPoint()),e);
			}
			public void mouseMoved(MouseEvent e) {
				// Hovering works with any tool, and with none at all. It repaints only when the
				// hovered point changes.
				ControlPoint c=getControlPoint(toCPPoint(e.getPoint()).real);
				if(c!=hovered){
					hovered=c;
					repaint();
				}
			}
		};
		addMouseListener(m);
		addMouseMotionListener(m);
		// Bound for the focused window, so Escape works even while another component of the window
		// has focus.
		getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0),"forget");
		// shift may still be held for an adding rubber band
		getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,KeyEvent.SHIFT_DOWN_MASK),"forget");
		getActionMap().put("forget",new AbstractAction(){
			public void actionPerformed(ActionEvent e) {
				if(tool!=null)tool.forget();
				repaint();
			}
		});
	}
	private static Graphics2D hints(Graphics2D g){
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS,RenderingHints.VALUE_FRACTIONALMETRICS_ON);
		return g;
	}

	/**shows the document edc*/
	public void setDocument(EditorDocumentContext edc){
		// Listeners are removed from the old document so that it stops repainting this panel.
		if(this.edc!=null){
			this.edc.getSelection().removeListener(this);
			this.edc.removeListener(this);
		}
		this.edc=edc;
		edc.getSelection().addListener(this);
		edc.addListener(this);
		if(tool!=null)tool.install(this,edc);
		// Rebuilds the control points for the new document and repaints.
		stateChanged(null);
	}
	/**makes t the current tool, dropping the gesture of the previous one*/
	public void setTool(Tool t){
		// Drops the old tool's half-done gesture before switching tools.
		if(tool!=null)tool.forget();
		tool=t;
		// Without a document the tool is installed later, by setDocument.
		if(edc!=null)t.install(this,edc);
		repaint();
	}
	public Tool getTool(){
		return tool;
	}
	public void setGrid(int grid){
		this.grid=grid;
		repaint();
	}

	public CPPoint toCPPoint(Point pixel){
		Point2D real=new Point2D.Double(pixel.x-view.getTranslateX(),pixel.y-view.getTranslateY());
		// For example, with grid 5, pixel (33, 47) gives real (13, 27) and grid (15, 25). Halves
		// round up.
		return new CPPoint(real,new Point((int)Math.round(real.getX()/grid)*grid,(int)Math.round(real.getY()/grid)*grid));
	}
	/**@return a graphics in component space for measuring, not for drawing*/
	public Graphics2D getComponentGraphics(){
		return measure;
	}
	/**repaints r, given in component space, and a pixel around it*/
	public void repaintInComponentSpace(Rectangle2D r){
		// getBounds rounds outward to whole pixels; one more pixel covers antialiased edges.
		Rectangle b=view.createTransformedShape(r).getBounds();
		b.grow(1,1);
		repaint(b);
	}

	/**@return the control point of a selected node near p, or null*/
	public ControlPoint getControlPoint(Point2D p){
		ControlPoint best=null;
		for(ControlPoint c:cps)
			if(c.distance(p)<=(best==null?grabRadius:best.distance(p)))best=c;
		return best;
	}
	/**marks c as being dragged (null: none)*/
	public void setGrabbed(ControlPoint c){
		grabbed=c;
		repaint();
	}

	public void selectionChanged(SelectionChangedEvent sce) {
		stateChanged(null);
	}
	/**after an edit or a selection change: the control points are those of the new selection*/
	public void stateChanged(ChangeEvent e) {
		// hovered is reset because it may belong to the old selection.
		cps=new ArrayList<ControlPoint>();
		for(BasicEditorNode<?> n:edc.getSelection().getNodes())
			edc.getRenderRoot().collectControlPoints(n,cps);
		hovered=null;
		repaint();
	}

	protected void paintComponent(Graphics g0) {
		// Works on a copy, so the transform and hints do not reach the caller's graphics; it is
		// disposed at the end.
		Graphics2D g=hints((Graphics2D)g0.create());
		g.setColor(getBackground());
		g.fillRect(0,0,getWidth(),getHeight());
		g.transform(view);
		// After the transform the clip is in component space, so only the grid dots inside it are
		// drawn.
		Rectangle c=g.getClipBounds();
		g.setColor(gridColor);
		for(int x=c.x/grid*grid;x<=c.x+c.width;x+=grid)
			for(int y=c.y/grid*grid;y<=c.y+c.height;y+=grid)
				g.fillRect(x,y,1,1);
		if(edc!=null){
			edc.getRenderRoot().render(g);
			g.setColor(selectionColor);
			g.setStroke(selectionStroke);
			// Marks go over the component and control points over the marks.
			for(BasicEditorNode<?> n:edc.getSelection().getNodes())
				edc.getRenderRoot().renderSelectionMark(g,n);
			for(ControlPoint cp:cps){
				// A grabbed point shows as grabbed even while it is hovered.
				if(cp==grabbed)cp.renderSelected(g);
				else if(cp==hovered)cp.renderHover(g);
				else cp.render(g);
			}
		}
		// Tool feedback, such as a rubber band, is drawn last so it sits on top.
		if(tool!=null)tool.render(g);
		g.dispose();
	}
}
