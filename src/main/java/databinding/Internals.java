package databinding;

import java.util.Collections;
import java.util.List;

/**
 * Behaviour of a Simple: its Action and the delay after which the action's results show.
 */
public class Internals extends FixedList<Simple, Action>
{
	/**
	 * Default delay is 1. Zero is allowed, since isWellFormed only rejects negative delays.
	 */
	int delay = 1;
	Action action = new Action();

	@Override
	public String toString()
	{
		return "Internals";
	}

	@Override
	public boolean canBeDetached()
	{
		return false;
	}

	public int getDelay()
	{
		return delay;
	}

	public void setDelay(int delay)
	{
		this.delay = delay;
	}

	public Action getAction()
	{
		return action;
	}

	public List<Action> getChildren()
	{
		// The Action is the only child. A new immutable list is built on each call.
		return Collections.singletonList(action);
	}

	@Override
	public boolean isWellFormed()
	{
		return delay >= 0 && action != null;
	}
}
