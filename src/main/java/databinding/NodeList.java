/*
 * Keeps a mutable list of child nodes and notifies registered subtree listeners of attaches and
 * detaches. The children list fires the events itself from its add and remove overrides. The add
 * and remove methods wrap parent-link updates and list changes in Mutators that are applied before
 * they are returned. Add always appends, so its undo drops the last child. Remove fixes the
 * child's index when the Mutator is created, so undo reinserts it at that index.
 */
package databinding;

import java.util.ArrayList;
import java.util.Collection;

import namespace.Namespace;

public abstract class NodeList<P extends BasicEditorNode, T extends BasicEditorNode<? extends BasicEditorNode>>
	extends AbstractNodeList<P, T>
{

	//----------------------------
	//  SUBTREE EVENTS
	//----------------------------

	private ArrayList<SubTreeListener> ls = new ArrayList<>();

	public final void addSubtreeListener(SubTreeListener l)
	{
		// A listener may be registered only once; with assertions enabled, a duplicate is caught
		// here.
		assert !ls.contains(l);
		ls.add(l);
	}

	public final void removeSubtreeListener(SubTreeListener l)
	{
		assert ls.contains(l);
		ls.remove(l);
	}

	private final void fireSubtreeAttachedEvent(NodeList parent, BasicEditorNode child, int index)
	{
		// Iterating over a copy lets a listener add or remove listeners during the event without a
		// ConcurrentModificationException.
		for(SubTreeListener l : new ArrayList<>(ls))
			l.subTreeAttached(parent, child, index);
	}

	private final void fireSubtreeDetachedEvent(NodeList parent, BasicEditorNode child, int index)
	{
		for(SubTreeListener l : new ArrayList<>(ls))
			l.subTreeDetached(parent, child, index);
	}

	//----------------------------

	protected ArrayList<T> children = new ArrayList<T>()
	{

		@Override
		public boolean add(T node)
		{
			// The child must already name this list as its parent unless this list has no parent
			// yet; this is why the add Mutator sets the parent before appending.
			assert NodeList.this.parent == null || node.getParent() == NodeList.this: node + " is already child of " + node.getParent();
			boolean b = super.add(node);
			// The reported index is the slot just filled, size()-1 after appending.
			fireSubtreeAttachedEvent(NodeList.this, node, size()-1);
			return b;
		}
		@Override
		public void add(int index, T node)
		{
			assert NodeList.this.parent == null || node.getParent() == NodeList.this;
			super.add(index, node);
			fireSubtreeAttachedEvent(NodeList.this, node, index);
		}

		@Override
		public boolean addAll(Collection<? extends T> c)
		{
			// Routing through the single-element add gives each element its own attach event.
			boolean change = false;
			for(T n : c)
				change |= add(n);
			return change;
		}

		@Override
		public boolean addAll(int index, Collection<? extends T> c)
		{
			throw new Error("Unexpected method call");
		}

		@Override
		public boolean remove(Object node)
		{
			// The index is found before removal so the detach event can report where the child
			// was.
			int i = indexOf(node);
			assert i != -1;
			T child = get(i);
			assert child == node;
			assert child.getParent() == NodeList.this;
			boolean b = super.remove(child);
			assert b;
			fireSubtreeDetachedEvent(NodeList.this, child, i);
			return true;
		}

		@Override
		public T remove(int index)
		{
			T node = super.remove(index);
			assert node.getParent() == NodeList.this;
			fireSubtreeDetachedEvent(NodeList.this, node, index);
			return node;
		}

		@Override
		public void removeRange(int from, int to)
		{
			throw new Error("Unexpected method call");
		}

		@Override
		public void clear()
		{
			// Clearing goes straight to ArrayList and fires no detach events.
			super.clear();
		}

		@Override
		public T set(int index, T element)
		{
			throw new Error("Unexpected method call");
		}

	};

	public ArrayList<T> getChildren()
	{
		return children;
	}

	public void collectDefs(Namespace<String, T, BasicEditorNode> ns)
	{
		// Each child that declares a name is registered under that name; other children are
		// skipped.
		for (T c : getChildren())
			if (c instanceof NameDeclaringNode)
				ns.addDefiner(((NameDeclaringNode)c).getName(), c);
	}


	public InternalNode.Mutator add(T child)
	{
		assert child != null;
		return new InternalNode.Mutator() {

			@Override
			public void pre()
			{
				// The child must be unattached and not already in this list.
				assert child.getParent() == null;
				assert !getChildren().contains(child);
			}

			@Override
			public void commit()
			{
				((BasicEditorNode)child).setParent(NodeList.this);
				getChildren().add(child);
			}

			@Override
			public void post()
			{
				assert getChildren().get(NodeList.this.getChildren().size()-1) == child;
			}

			@Override
			public void rollback()
			{
				// Removing the last element assumes nothing was appended after this add; undos
				// must run in reverse order of their changes.
				getChildren().remove(NodeList.this.getChildren().size()-1);
				child.setParent(null);
			}
		
		}.perform();
	}

	public InternalNode.Mutator remove(T child)
	{
		return removePure(child);
	}


	public final InternalNode.Mutator removePure(T child)
	{
		assert child != null;
		// The index is taken once and reused by commit and rollback, so redo and undo hit the same
		// slot; a child not in the list gives -1 and the remove fails.
		final int index = getChildren().indexOf(child);
		return new InternalNode.Mutator()
 {

	 @Override
	 public void pre()
	 {
		 assert children.get(index) == child;
		 assert child.getParent() == NodeList.this;
	 }

	 @Override
	 public void commit()
	 {
		 // The indexed remove asserts that the parent is still this list, so the parent is cleared
		 // only afterwards.
		 children.remove(index);
		 child.setParent(null);
	 }

	 @Override
	 public void post()
	 {
		 assert !children.contains(child);
		 assert child.getParent() == null;
	 }

	 @Override
	 public void rollback()
	 {
		 ((BasicEditorNode)child).setParent(NodeList.this);
		 children.add(index, child);
	 }
		
}.perform();
	}
}
