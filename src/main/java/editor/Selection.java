/*
 * Keeps the selected nodes in the order they were first added and tells the inherited listeners
 * after each change, passing along the cause the caller gave. Every mutator ends by firing except
 * retain, which fires only when a node was dropped.
 */
package editor;

import databinding.BasicEditorNode;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Predicate;

/**
 * The selected nodes of a document. Every change fires a SelectionChangedEvent carrying its
 * cause.
 */
public class Selection extends EventDispatchManager<SelectionChangedEvent,SelectionEventListener>{
	/**
	 * Adding a node that is already selected leaves the set and its order unchanged.
	 */
	private final Set<BasicEditorNode<?>> nodes=new LinkedHashSet<BasicEditorNode<?>>();
	protected void dispatchEvent(SelectionEventListener listener, SelectionChangedEvent event) {
		listener.selectionChanged(event);
	}
	/**
	 * A read-only view of the live set, so later changes show through it.
	 */
	public Set<BasicEditorNode<?>> getNodes(){
		return Collections.unmodifiableSet(nodes);
	}
	private void changed(Object cause){
		fireEvent(new SelectionChangedEvent(this,cause));
	}
	public void clear(Object cause){
		nodes.clear();
		changed(cause);
	}
	public void toggle(BasicEditorNode<?> n,Object cause){
		// remove returns false when n was not selected, so a selected node is dropped and an
		// unselected one is added.
		if(!nodes.remove(n))nodes.add(n);
		changed(cause);
	}
	public void set(BasicEditorNode<?> n,Object cause){
		nodes.clear();
		nodes.add(n);
		changed(cause);
	}
	/**
	 * Fires once, from add, after the clear.
	 */
	public void set(Collection<? extends BasicEditorNode> ns,Object cause){
		nodes.clear();
		add(ns,cause);
	}
	public void add(Collection<? extends BasicEditorNode> ns,Object cause){
		for(BasicEditorNode<?> n:ns)nodes.add(n);
		changed(cause);
	}
	/**drops the nodes that do not pass, firing only if one was dropped*/
	public void retain(Predicate<BasicEditorNode<?>> p,Object cause){
		if(nodes.removeIf(p.negate()))changed(cause);
	}
}
