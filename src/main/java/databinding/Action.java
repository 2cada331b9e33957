package databinding;

/**
 * The Wisent code run when an input of the Simple changes.
 */
public class Action extends EditorNode<Internals>
{
	/**
	 * Empty by default. isWellFormed fails only when the code is set to null.
	 */
	String codeBlock = "";

	@Override
	public String toString()
	{
		return "Action";
	}

	@Override
	public boolean canBeDetached()
	{
		// A fixed child of Internals.
		return false;
	}

	public String getCodeBlock()
	{
		return codeBlock;
	}

	public void setCodeBlock(String codeBlock)
	{
		this.codeBlock = codeBlock;
	}

	@Override
	public boolean isWellFormed()
	{
		return codeBlock != null;
	}
}
