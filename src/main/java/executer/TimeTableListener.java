package executer;

import executer.timetable.TimeTable;

import java.util.EventListener;

/**
 * Receives notifications from a TimeTable. Each callback passes the table that fired it, so one
 * listener can watch several tables.
 */
public interface TimeTableListener extends EventListener
{
	/** The cycle time of the table has changed. */
	public void cycleLengthChanged(TimeTable source);
	/** The contents of the table have been reset. */
	public void timeTableCleared(TimeTable source);
	/** The contents of the table have changed. */
	public void eventSequenceCompleted(TimeTable source);
	/** The clock reached a phase boundary. */
	public void clockFlank(TimeTable source,boolean rising);
	/** The values of the table have changed. */
	public void valuesChanged(TimeTable source);
	/** The initialisation program of the table has been altered. */
	public void initialisationProgramChanged(TimeTable source);
}
