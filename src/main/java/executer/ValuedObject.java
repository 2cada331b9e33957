package executer;

import compiler.wisent.Instance_Simple;

/**
 * The interface for an instance, field or event which has a value.
 *
 */
public interface ValuedObject
{
	public String getLocalName();
	public String getFullName();
	/**
	 * The current value, which carries its own type.
	 */
	public Instance_Simple getValue();
}
