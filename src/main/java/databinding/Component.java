package databinding;

import databinding.forms.Forms;

import java.util.List;

/**
 * Root of a component file: pins, parameters and forms, plus what the kind adds.
 */
public abstract class Component extends FixedList<BasicEditorNode, BasicEditorNode<?>>
{
	/**
	 * Created with the component and never replaced. Subclasses list them in getChildren.
	 */
	final IO io = new IO();
	final Parameters parameters = new Parameters();
	final Forms forms = new Forms();
	/**
	 * Default cycle length is 100 time units.
	 */
	int preferredCycleLength = 100;

	public IO getIO()
	{
		return io;
	}

	public Parameters getParameters()
	{
		return parameters;
	}

	public Forms getForms()
	{
		return forms;
	}

	/**
	 * Time units a clock cycle of this component should take.
	 */
	public int getPreferredCycleLength()
	{
		return preferredCycleLength;
	}

	public void setPreferredCycleLength(int preferredCycleLength)
	{
		this.preferredCycleLength = preferredCycleLength;
	}

	@Override
	public boolean canBeDetached()
	{
		// The root of a file cannot be detached.
		return false;
	}

	/**
	 * The fixed lists in draw order: forms first, pins last.
	 */
	public abstract List<BasicEditorNode<?>> getChildren();
}
