/*
 * Singleton comparator that orders content change events by ascending time, computed as o1.time
 * minus o2.time.
 */
package executer.timetable;

import java.util.Comparator;

public class TimeOrdening implements Comparator<ContentChangeEvent>
{
	public static final TimeOrdening order=new TimeOrdening();

	private TimeOrdening()
	{}

	public int compare(ContentChangeEvent o1,ContentChangeEvent o2)
	{ return o1.time-o2.time; }
}
