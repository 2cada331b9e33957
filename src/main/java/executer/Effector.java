/*
 * Declares the main component of an executer-tree node. It gives access to that node's component,
 * compiled component, instance and source file, and to lifecycle hooks for clearing, initialising,
 * clock edges and closing. Each hook writes into the TimeTable it is handed rather than returning
 * a result.
 */
package executer;

import databinding.Component;
import databinding.compiled.Compiled;

import executer.timetable.TimeTable;

import java.awt.geom.AffineTransform;
import java.io.File;
import java.util.List;

/**
 * The main component of an executer-tree node.
 *
 */
public interface Effector
{
	public Component getComponent();
	public Compiled.CompiledComponent<?> getCompiledComponent();
	public Instance getInstance();
	public File getComponentFile();

	public void clear() throws Exception;
	public void onInit(TimeTable fillin) throws Exception;
	public void onClockRising(TimeTable fillin) throws Exception;
	public void onClockFalling(TimeTable fillin) throws Exception;
	/** Recalculate the timetable using instance <code>self</code> */
	public void recalculateForComponent(Instance self,TimeTable fillin) throws Exception;
	public void onClose() throws Exception;

	/**
	 * Adds probes to the list the caller supplies instead of returning a new list.
	 */
	public void collectProbes(AffineTransform transform,List<Probe> probes,Instance owner);
}
