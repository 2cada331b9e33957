/*
 * Gives editor nodes ordered children and expresses each change as a Mutator that can be redone
 * and undone. Redo runs pre, commit and post; undo runs post, rollback and pre. The same checks
 * therefore bracket both directions. MutatorList groups several mutators into one step, redoing
 * them in order and undoing them in reverse.
 */
package databinding;

import java.util.ArrayList;
import java.util.List;

public interface InternalNode
	<P extends BasicEditorNode, T extends BasicEditorNode<? extends BasicEditorNode>>
		extends BasicEditorNode<P>
{
	public void addSubtreeListener(SubTreeListener l);
	public void removeSubtreeListener(SubTreeListener l);

	public List<T> getChildren();

	public Mutator add(T n);

	public Mutator remove(T n);

	abstract public class Mutator
	{
		public final void redo()
		{
			pre();
			commit();
			post();
		}

		public final void undo()
		{
			post();
			rollback();
			pre();
		}

		abstract protected void commit();
		abstract protected void rollback();
		abstract protected void pre();
		abstract protected void post();

		/**
		 * Applies the change at once and returns the mutator, so the caller can keep it for undo.
		 */
		public Mutator perform()
		{
			redo();
			return this;
		}
	}

	public static class MutatorList extends Mutator
	{
		List<Mutator> muts = new ArrayList<>();

		@Override
		public void pre()
		{
			// Do nothing
		}

		@Override
		public void post()
		{
            // Do nothing
		}

		@Override
		public void commit()
		{
			for (Mutator m : muts)
				m.redo();
		}

		@Override
		public void rollback()
		{
			// Reverse order undoes later steps first, because each step may depend on the ones
			// before it.
			for (int i = muts.size()-1; i >= 0; --i)
				muts.get(i).undo();
		}

		public void add(Mutator mutator)
		{
			muts.add(mutator);
		}
	}


}
