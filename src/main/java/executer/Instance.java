/*
 * Declares a named instance with its namespace of data sources, component, struct type and
 * global-name resolution. Initialisation runs in two phases, followed by clock-edge handlers.
 */
package executer;

import compiler.wisent.DataSource;
import compiler.wisent.Namespace;
import compiler.wisent.Type_Struct;

import databinding.Component;
import databinding.HPL;
import databinding.ResolutionException;

import executer.timetable.TimeTable;

public interface Instance
{
	public String getFullName();
	public String getHybridName(String suffix);
	public Namespace<String,DataSource> getNamespace();
	public Component getComponent();
	public Type_Struct getType();
	/** Can throw a <code>ResolutionException</code> */
	public Object resolve(HPL globalName) throws ResolutionException;
	
	/**
	 * Only the second phase and the clock handlers receive a TimeTable to fill in.
	 */
	public void initPhaseOne() throws Exception;
	public void initPhaseTwo(TimeTable fillin) throws Exception;
	public void onClockRising(TimeTable fillin) throws Exception;
	public void onClockFalling(TimeTable fillin) throws Exception;
}
