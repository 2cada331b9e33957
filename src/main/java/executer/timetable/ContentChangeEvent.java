/*
 * Records that an instance's content changed at a given time. Equality uses the instance's
 * identity plus the time, so events with the same instance and time collapse in hash collections.
 */
package executer.timetable;

import executer.Instance;

public class ContentChangeEvent
{
	public final Instance instance;
	public int time;

	public ContentChangeEvent(Instance instance,int time)
	{
		this.instance=instance;
		this.time=time;
	}
	
	@Override
	public boolean equals(Object o)
	{
		ContentChangeEvent e=(ContentChangeEvent)o;
		return e.instance==instance && e.time==time;
	}
	
	@Override
	public int hashCode()
	{ return instance.hashCode()+time; }

	@Override
	public String toString()
	{ return time+": "+instance.getFullName(); }
}
