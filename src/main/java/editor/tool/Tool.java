package editor.tool;

import databinding.BasicEditorNode;

import editor.ComponentPanel;
import editor.EditorDocumentContext;

import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.HashSet;
import java.util.Set;

/**
 * A tool of the editor canvas: a state machine fed with the panel's mouse events. The current
 * state handles each event and moves to the next state through transition.
 */
public abstract class Tool {
	/**the panel this tool is installed in*/
	protected ComponentPanel cp;
	/**the document edited*/
	protected EditorDocumentContext edc;
	/**floating nodes: left out of hit testing (nodes being moved); empty unless a tool fills it*/
	protected final Set<BasicEditorNode<?>> flns=new HashSet<BasicEditorNode<?>>();
	/**the initial state, entered again after each gesture*/
	protected final State defaultState=getDefaultState();
	/**
	 * Must come after defaultState: fields initialise in order, and swapping them would leave
	 * state null.
	 */
	private State state=defaultState;

	/**
	 * Called from a field initialiser while Tool is built, before subclass fields are set, so it
	 * must not rely on them.
	 */
	protected abstract State getDefaultState();

	/**
	 * Makes this the tool of the panel, starting from the default state.
	 */
	public void install(ComponentPanel cp,EditorDocumentContext edc){
		this.cp=cp;
		this.edc=edc;
		// Drops any gesture in progress; the cursor and tool tip are set now that cp is known.
		transition(defaultState);
	}

	public void press(ComponentPanel.CPPoint p,MouseEvent e){
		state.press(p,e);
	}
	public void drag(ComponentPanel.CPPoint p,MouseEvent e){
		state.drag(p,e);
	}
	public void release(ComponentPanel.CPPoint p,MouseEvent e){
		state.release(p,e);
	}
	/**cancels the gesture in progress*/
	public void forget(){
		state.forget();
	}
	/**draws the overlay of the current state*/
	public void render(Graphics2D g){
		state.render(g);
	}

	protected void transition(State s){
		state=s;
		// cp is null before install; state changes then skip the cursor and the tool tip.
		if(cp!=null){
			cp.setCursor(s.getCursor());
			// A null tool tip removes the tool tip.
			cp.setToolTipText(s.getToolTipText());
		}
	}
	protected void transition(State s,ComponentPanel.CPPoint p,MouseEvent e){
		transition(s,p,e,false);
	}
	/**
	 * With redeliver the current event is handed to the new state as well, e.g. the drag that
	 * started a rubber band extends it at once.
	 */
	protected void transition(State s,ComponentPanel.CPPoint p,MouseEvent e,boolean redeliver){
		transition(s);
		if(!redeliver)return;
		// Only press, drag and release are handed on; other event types stop after the transition.
		switch(e.getID()){
		case MouseEvent.MOUSE_PRESSED:s.press(p,e);break;
		case MouseEvent.MOUSE_DRAGGED:s.drag(p,e);break;
		case MouseEvent.MOUSE_RELEASED:s.release(p,e);break;
		}
	}
	protected void repaintInComponentSpace(Rectangle2D r){
		// Needs install to have been called, as cp is null before.
		cp.repaintInComponentSpace(r);
	}

	protected abstract class State{
		public abstract String getToolTipText();
		public void press(ComponentPanel.CPPoint p,MouseEvent e){}
		public void drag(ComponentPanel.CPPoint p,MouseEvent e){}
		public void release(ComponentPanel.CPPoint p,MouseEvent e){}
		public Cursor getCursor(){
			return Cursor.getDefaultCursor();
		}
		/**drops the gesture: back to the default state*/
		public void forget(){
			// This does not repaint; states that draw an overlay override it to clear their area
			// first.
			transition(defaultState);
		}
		public void render(Graphics2D g){}
	}
	/**no button held*/
	protected abstract class DefaultState extends State{
		/**
		 * Already the default state, so there is nothing to drop.
		 */
		public void forget(){}
	}
	/**button pressed, not yet dragged*/
	protected abstract class LockState extends State{
	}
	/**a drag in progress*/
	protected abstract class MoveState extends State{
		/**
		 * Where the button was pressed.
		 */
		protected final ComponentPanel.CPPoint dragOrigin;
		public MoveState(ComponentPanel.CPPoint dragOrigin){
			this.dragOrigin=dragOrigin;
		}
	}
}
