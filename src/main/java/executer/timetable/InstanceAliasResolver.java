package executer.timetable;

import java.util.List;

/**
 * An interface for retrieving the alias function.
 *
 */
public interface InstanceAliasResolver
{
	/** @return the aliases (labels and variable names) of the memory word at <code>address</code>. */
	public List<String> resolveAliases(int address);
}
