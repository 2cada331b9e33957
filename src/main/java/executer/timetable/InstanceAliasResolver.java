package executer.timetable;

import java.util.List;

/**
 * An interface for retrieving the alias function.
 *
 */
public interface InstanceAliasResolver
{
	/** @return a list of aliases of the event in effect at <code>time</code>. */
	public List<String> resolveAliases(int time);
}
