/*
 * Drives a real Editor window through its canvas cp, its property table and its undo and redo
 * actions. mouse builds AWT mouse events from component coordinates, and drag and click chain
 * those events into gestures. answer starts a watcher thread that acts on the next
 * StateChangeDialog from the event thread, and find locates the dialog's fields and buttons. Each
 * test draws, selects or edits, then checks the forms list, the selection and the table model, and
 * often steps undo and redo to check each change is a single step.
 */
package editor;

import static org.junit.Assert.*;

import databinding.BasicEditorNode;
import databinding.SolidFill;
import databinding.forms.Ellipse;
import databinding.forms.Form;
import databinding.forms.RoundRect;
import databinding.forms.Text;
import databinding.myStroke;

import editor.tool.EllipseTool;
import editor.tool.RectangleTool;
import editor.tool.Select;
import editor.tool.TextTool;

import java.awt.Color;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The editor's jobs through its window, driven by mouse events on the canvas (needs a display:
 * run under xvfb). The canvas shows component space shifted by 20 pixels.
 */
public class EditorTest {
	@Rule
	public TemporaryFolder tmp=new TemporaryFolder();

	/**
	 * A new editor window is built for each test, because JUnit makes a new instance per test.
	 */
	final Editor e=new Editor("test");

	void mouse(int id,int x,int y,int mods){
		// Press and drag carry the button-down modifier and release does not. Drag events name no
		// button while press and release name button 1. Coordinates are shifted by the canvas's
		// 20-pixel offset, so component point (42,38) is sent at (62,58).
		int down=id==MouseEvent.MOUSE_RELEASED?0:InputEvent.BUTTON1_DOWN_MASK;
		e.cp.dispatchEvent(new MouseEvent(e.cp,id,0,mods|down,x+20,y+20,1,false,
				id==MouseEvent.MOUSE_DRAGGED?MouseEvent.NOBUTTON:MouseEvent.BUTTON1));
	}
	/**a drag in component coordinates*/
	void drag(int x0,int y0,int x1,int y1,int mods){
		// The middle drag goes to the integer midpoint, so a drag from (0,0) to (50,50) passes
		// (25,25) before it ends.
		mouse(MouseEvent.MOUSE_PRESSED,x0,y0,mods);
		mouse(MouseEvent.MOUSE_DRAGGED,(x0+x1)/2,(y0+y1)/2,mods);
		mouse(MouseEvent.MOUSE_DRAGGED,x1,y1,mods);
		mouse(MouseEvent.MOUSE_RELEASED,x1,y1,mods);
	}
	void click(int x,int y,int mods){
		mouse(MouseEvent.MOUSE_PRESSED,x,y,mods);
		mouse(MouseEvent.MOUSE_RELEASED,x,y,mods);
	}
	List<Form> forms(){
		return e.edc.getRoot().getForms().getChildren();
	}
	HashSet<BasicEditorNode<?>> selected(){
		return new HashSet<BasicEditorNode<?>>(e.edc.getSelection().getNodes());
	}
	/**
	 * Searches column 0 for the property name; an absent row throws AssertionError carrying that
	 * name, which fails the test.
	 */
	int row(String property){
		for(int r=0;r<e.ptm.getRowCount();r++)
			if(e.ptm.getValueAt(r,0).equals(property))return r;
		throw new AssertionError(property);
	}
	/**acts on the next dialog shown, on the event thread*/
	static void answer(Consumer<StateChangeDialog> a){
		// Polls every 20 ms for a showing StateChangeDialog, queues the action on the event
		// thread, then stops. It acts only once, so it must be started before the call that opens
		// the dialog.
		new Thread(()->{
			while(true){
				for(Window w:Window.getWindows())
					if(w instanceof StateChangeDialog&&w.isShowing()){
						SwingUtilities.invokeLater(()->a.accept((StateChangeDialog)w));
						return;
					}
				try{Thread.sleep(20);}catch(InterruptedException ex){return;}
			}
		}).start();
	}
	/**
	 * Depth-first over the component tree, returning the first match or null. A non-null text
	 * filter casts the match to JButton, so only button searches pass text.
	 */
	static <T> T find(Container c,Class<T> k,String text){
		for(java.awt.Component x:c.getComponents()){
			if(k.isInstance(x)&&(text==null||text.equals(((JButton)x).getText())))return k.cast(x);
			if(x instanceof Container){
				T t=find((Container)x,k,text);
				if(t!=null)return t;
			}
		}
		return null;
	}
	static void escape(StateChangeDialog d){
		// Runs the action that Escape is bound to in the dialog's root pane, as a real key press
		// would.
		Object key=d.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0));
		d.getRootPane().getActionMap().get(key).actionPerformed(null);
	}

	@Test
	public void drawsShapesByDraggingAndPlacesTexts(){
		e.cp.setTool(new RectangleTool());
		drag(42,38,181,122,0);
		// A click with the rectangle tool adds no form; only two forms exist after the ellipse.
		click(300,300,0);
		e.cp.setTool(new EllipseTool());
		drag(200,60,300,160,0);
		assertEquals(2,forms().size());
		RoundRect r=(RoundRect)forms().get(0);
		// The asserted numbers match the drag ends rounded to multiples of 5: 42 and 38 become 40,
		// and 181 and 122 become 180 and 120, giving width 140 and height 80.
		assertEquals(Arrays.asList(40.0,40.0,140.0,80.0),Arrays.asList(r.getX(),r.getY(),r.getWidth(),r.getHeight()));
		Ellipse el=(Ellipse)forms().get(1);
		// The ellipse drag spans x 200 to 300 and y 60 to 160, so the centre x is 250 and the
		// vertical radius is 50.
		assertEquals(250,el.getCenter().getX(),0);
		assertEquals(50,el.getRadiusY(),0);
		e.cp.setTool(new TextTool());
		answer(d->{
			find(d.getContentPane(),JTextField.class,null).setText("hello");
			find(d.getContentPane(),JButton.class,"OK").doClick();
		});
		// The click at (101,203) places the text at (100,205).
		click(101,203,0);
		Text t=(Text)forms().get(2);
		assertEquals("hello",t.getText());
		assertEquals(100,t.getX(),0);
		assertEquals(205,t.getY(),0);
		e.undo.actionPerformed(null);
		e.undo.actionPerformed(null);
		// Two undos remove the text and then the ellipse; the single redo brings back only the
		// ellipse.
		assertEquals(Arrays.asList(r),forms());
		e.redo.actionPerformed(null);
		assertEquals(Arrays.asList(r,el),forms());
	}

	@Test
	public void clickSelectsShiftClickTogglesRubberBandSelectsEnclosed(){
		e.cp.setTool(new RectangleTool());
		drag(0,0,50,50,0);
		drag(100,0,150,50,0);
		e.cp.setTool(new Select());
		Form a=forms().get(0),b=forms().get(1);
		// The point lies 2 units right of a's edge at 50, yet it still picks a.
		click(52,20,0);
		assertEquals(new HashSet<Object>(Arrays.asList(a)),selected());
		assertTrue(e.ptm.getRowCount()>0);
		click(100,30,InputEvent.SHIFT_DOWN_MASK);
		assertEquals(new HashSet<Object>(Arrays.asList(a,b)),selected());
		// With two nodes selected the property table shows no rows.
		assertEquals(0,e.ptm.getRowCount());
		// Shift-click on a selected node removes it from the selection.
		click(25,48,InputEvent.SHIFT_DOWN_MASK);
		assertEquals(new HashSet<Object>(Arrays.asList(b)),selected());
		// A plain click on empty space between the rectangles clears the selection.
		click(75,25,0);
		assertTrue(selected().isEmpty());
		// The rubber band encloses only a, since b spans x 100 to 150; with shift, the next band
		// adds b.
		drag(-5,-5,80,60,0);
		assertEquals(new HashSet<Object>(Arrays.asList(a)),selected());
		drag(95,-5,155,55,InputEvent.SHIFT_DOWN_MASK);
		assertEquals(new HashSet<Object>(Arrays.asList(a,b)),selected());
	}

	@Test
	public void propertyEditsChangeTheNodeAndUndoRedoStepThroughThem(){
		e.cp.setTool(new EllipseTool());
		drag(0,0,100,60,0);
		Ellipse el=(Ellipse)forms().get(0);
		// Selecting the ellipse directly fills the property table with its rows.
		e.edc.getSelection().set(el,null);
		e.ptm.setValueAt(Color.red,row("color"),1);
		e.ptm.setValueAt(new SolidFill(Color.blue),row("fill"),1);
		myStroke s=new myStroke(new java.awt.BasicStroke(3));
		e.ptm.setValueAt(s,row("stroke"),1);
		assertEquals(Color.red,el.getColor());
		assertEquals(Color.blue,el.getFill().getColor());
		// The fill cell's renderer shows the colour's toString text.
		assertEquals(Color.blue.toString(),((JLabel)e.table.prepareRenderer(e.table.getCellRenderer(row("fill"),1),row("fill"),1)).getText());
		assertEquals(s,el.getStroke());
		// Each property edit is its own undo step: two undos revert the stroke and the fill, and
		// the colour stays red until the third.
		e.undo.actionPerformed(null);
		e.undo.actionPerformed(null);
		assertNull(el.getFill());
		assertEquals(Color.red,el.getColor());
		e.undo.actionPerformed(null);
		assertEquals(Color.black,el.getColor());
		e.redo.actionPerformed(null);
		assertEquals(Color.red,el.getColor());
		// only rows with a write method and an editor for their type take edits
		assertTrue(e.table.isCellEditable(row("fill"),1));
		assertFalse(e.table.isCellEditable(row("wellFormed"),1));
		assertFalse(e.table.isCellEditable(row("radiusX"),1));
		assertFalse(e.ptm.isCellEditable(row("wellFormed"),1));
		// undoing the drawing drops the node from the selection
		e.undo.actionPerformed(null);
		e.undo.actionPerformed(null);
		assertTrue(selected().isEmpty());
		assertEquals(0,e.ptm.getRowCount());
	}

	@Test
	public void theTextRowEditsTextAndFontInOneStep() throws Exception{
		e.cp.setTool(new TextTool());
		answer(d->{
			find(d.getContentPane(),JTextField.class,null).setText("hello");
			find(d.getContentPane(),JButton.class,"OK").doClick();
		});
		click(10,10,0);
		Text t=(Text)forms().get(0);
		e.edc.getSelection().set(t,null);
		JTable tb=e.table;
		int r=row("fontText");
		assertTrue(tb.getCellRenderer(r,1) instanceof FTRenderer);
		// The dialog answer is armed before the cell edit, because the editor component is a
		// button whose click opens the dialog.
		answer(d->{
			find(d.getContentPane(),JTextField.class,null).setText("bye");
			find(d.getContentPane(),JCheckBox.class,null).setSelected(true);
			find(d.getContentPane(),JButton.class,"OK").doClick();
		});
		// The edit runs on the event thread and the test waits for it, so the assertions below see
		// the finished change.
		SwingUtilities.invokeAndWait(()->{
			tb.editCellAt(r,1);
			((JButton)tb.getEditorComponent()).doClick();
		});
		assertEquals("bye",t.getText());
		assertTrue(t.getFont().isBold());
		// Text and bold font revert in a single undo step.
		e.undo.actionPerformed(null);
		assertEquals("hello",t.getText());
		assertFalse(t.getFont().isBold());
	}

	@Test
	public void draggingAControlPointReshapes(){
		e.cp.setTool(new RectangleTool());
		drag(10,10,50,40,0);
		RoundRect r=(RoundRect)forms().get(0);
		e.cp.setTool(new Select());
		// Clicking the top edge selects r. The drag then starts at its bottom-right corner (50,40)
		// and moves it by (30,20), giving width 70 and height 50.
		click(30,10,0);
		drag(51,41,81,61,0);
		assertEquals(Arrays.asList(10.0,10.0,70.0,50.0),Arrays.asList(r.getX(),r.getY(),r.getWidth(),r.getHeight()));
		assertEquals(new HashSet<Object>(Arrays.asList(r)),selected());
		e.undo.actionPerformed(null);
		assertEquals(40,r.getWidth(),0);
		e.redo.actionPerformed(null);
		assertEquals(70,r.getWidth(),0);
	}

	@Test
	public void savedDrawingOpensAgain() throws Exception{
		e.cp.setTool(new RectangleTool());
		drag(10,10,50,40,0);
		e.cp.setTool(new EllipseTool());
		drag(60,10,100,40,0);
		File f=new File(tmp.getRoot(),"d.xml");
		// Saving, emptying with newDocument and opening again must give back the same shapes and
		// colours.
		e.save(f);
		e.newDocument();
		assertTrue(forms().isEmpty());
		e.open(f);
		assertEquals(2,forms().size());
		RoundRect r=(RoundRect)forms().get(0);
		assertEquals(Arrays.asList(10.0,10.0,40.0,30.0),Arrays.asList(r.getX(),r.getY(),r.getWidth(),r.getHeight()));
		assertEquals(Color.black,r.getColor());
		assertEquals(20,((Ellipse)forms().get(1)).getRadiusX(),0);
		// The title joins the editor's name and the file name.
		assertEquals("test - d.xml",e.getTitle());
		// Save As adds the extension the Open dialog's filter asks for
		new Thread(()->{
			// Waits until the file chooser shows, then picks a name without an extension and
			// approves it on the event thread.
			while(!e.chooser.isShowing())try{Thread.sleep(20);}catch(InterruptedException ex){return;}
			SwingUtilities.invokeLater(()->{
				e.chooser.setSelectedFile(new File(tmp.getRoot(),"mydesign"));
				e.chooser.approveSelection();
			});
		}).start();
		// Item 3 of the first menu is the one this test relies on to open Save As.
		SwingUtilities.invokeAndWait(()->e.getJMenuBar().getMenu(0).getItem(3).doClick());
		assertTrue(new File(tmp.getRoot(),"mydesign.xml").isFile());
	}

	@Test
	public void escapeOrCancelInADialogChangesNothing() throws Exception{
		e.cp.setTool(new TextTool());
		answer(d->{
			find(d.getContentPane(),JTextField.class,null).setText("x");
			escape(d);
		});
		// Escape in the text dialog places no text and leaves no undo step.
		click(10,10,0);
		assertTrue(forms().isEmpty());
		assertFalse(e.edc.canUndo());

		e.cp.setTool(new RectangleTool());
		drag(10,10,50,40,0);
		RoundRect r=(RoundRect)forms().get(0);
		e.edc.getSelection().set(r,null);
		myStroke s=r.getStroke();
		JTable t=e.table;
		// Cancel in the stroke dialog must keep the same stroke object and end the cell edit.
		answer(d->find(d.getContentPane(),JButton.class,"Cancel").doClick());
		SwingUtilities.invokeAndWait(()->{
			t.editCellAt(row("stroke"),1);
			((JButton)t.getEditorComponent()).doClick();
		});
		assertSame(s,r.getStroke());
		assertFalse(t.isEditing());
		// One undo removes the drawn rectangle and leaves nothing to undo, so the cancelled edit
		// recorded no step.
		e.undo.actionPerformed(null);
		assertFalse(e.edc.canUndo());
	}
}
