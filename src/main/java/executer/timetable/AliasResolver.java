package executer.timetable;

import executer.Instance;

/**
 * An interface for retrieving the instance-to-event alias function.
 *
 */
public interface AliasResolver
{
	/**
	 * Returns the alias resolver for <code>instance</code>.
	 *
	 * @param instance the instance for which to retrieve the alias resolver.
	 *
	 * @return
	 * The alias resolver for <code>instance</code>.
	 * If the aliases for the instance are unknown, then null should be returned.
	 */
	public InstanceAliasResolver getAliases(Instance instance);
}
