package editor;

import databinding.BasicEditorNode;
import databinding.Component;
import databinding.InternalNode;

import java.io.File;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;

/**
 * One open component document: its root, render tree, selection and undo history. Listeners are
 * told after every edit, undo and redo.
 */
public class EditorDocumentContext extends EventDispatchManager<ChangeEvent,ChangeListener>{
	/**
	 * An edit of the document. perform makes the change the first time; undo and redo,
	 * after their super call, take it back and make it again.
	 */
	public static abstract class UndoableEditAction extends AbstractUndoableEdit{
		public abstract void perform();
		/**@return whether the change affects the compiled component, not only its drawing*/
		public boolean requiresRecompile(){
			return false;
		}
	}
	private final Component root;
	private final RenderAdapter renderRoot;
	private final Selection selection=new Selection();
	/**the undo history; it tells which edit an undo or redo is about to take*/
	private static class History extends UndoManager{
		UndoableEdit next(boolean undo){
			// Read before undo or redo moves the history past this edit.
			return undo?editToBeUndone():editToBeRedone();
		}
	}
	private final History history=new History();
	/**the file the document was read from or last saved to, null for a new one*/
	File file;
	/**set by every edit, undo or redo that affects the compiled component*/
	boolean needsRecompile;

	public EditorDocumentContext(Component root,File file){
		this.root=root;
		this.file=file;
		renderRoot=new RenderAdapter(root);
	}
	public Component getRoot(){
		return root;
	}
	public RenderAdapter getRenderRoot(){
		return renderRoot;
	}
	public Selection getSelection(){
		return selection;
	}
	public void doEdit(UndoableEditAction a){
		// perform runs first; if it throws, nothing enters the history and listeners are not told.
		a.perform();
		history.addEdit(a);
		edited(a);
	}
	public void undo(){
		// history.undo throws when there is nothing to undo, so edited then does not run.
		UndoableEdit a=history.next(true);
		history.undo();
		edited(a);
	}
	public void redo(){
		UndoableEdit a=history.next(false);
		history.redo();
		edited(a);
	}
	public boolean canUndo(){
		return history.canUndo();
	}
	public boolean canRedo(){
		return history.canRedo();
	}
	/**
	 * Adds node to parent as one undoable edit.
	 */
	public <T extends BasicEditorNode<?>> void addNodeUndoable(final InternalNode<?,T> parent,final T node,final boolean requiresRecompile){
		doEdit(new UndoableEditAction(){
			InternalNode.Mutator m;
			public void perform() {
				// The mutator returned by add is kept, so undo and redo can use it.
				m=parent.add(node);
			}
			public void undo() {
				// super runs first: it throws if the edit cannot be undone, before the model
				// changes.
				super.undo();
				m.undo();
			}
			public void redo() {
				super.redo();
				m.redo();
			}
			public boolean requiresRecompile(){
				return requiresRecompile;
			}
		});
	}
	/**
	 * After a change: notes its recompile need, drops cached geometry and detached nodes from
	 * the selection, and tells the listeners.
	 */
	private void edited(UndoableEdit a){
		// Every edit in the history must be an UndoableEditAction, or this cast fails. Undoing or
		// redoing such an edit sets the flag as well.
		needsRecompile|=((UndoableEditAction)a).requiresRecompile();
		// Cached geometry is dropped before listeners repaint.
		renderRoot.invalidate();
		// Nodes removed by the change drop out of the selection.
		selection.retain(this::isAttached,this);
		fireEvent(new ChangeEvent(this));
	}
	/**@return whether n is (still) part of the document's tree*/
	boolean isAttached(BasicEditorNode<?> n){
		BasicEditorNode<?> c=n;
		while(c!=null&&c!=root)c=c.getParent();
		return c==root;
	}
	protected void dispatchEvent(ChangeListener listener, ChangeEvent event) {
		listener.stateChanged(event);
	}
}
