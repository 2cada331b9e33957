package executer.instanceeditor;

import executer.timetable.TimeTable;

import javax.swing.table.TableModel;

/**
 * Table model for the instance editor that can be refilled from a timetable.
 */
interface InstanceTableModel extends TableModel
{
	/** Tells the model to load a new initialised instance. */
	public void reLoad(TimeTable table);
}
