/*
 * Tests the instance editor's table on the example circuit. A typed value is applied only when it
 * parses and fits the signal's width, a signal driven by a wire cannot be edited, and a reset
 * restores the initial value.
 */
package executer.instanceeditor;

import static org.junit.Assert.*;

import executer.Simulator;
import executer.timetable.TimeTable;

import java.io.File;

import javax.swing.table.TableModel;

import namespace.ComponentTable;

import nbit.NumberFormat;

import org.junit.Test;

public class InstanceEditorTest
{
	/** Types text into the value of name, as a user does; returns whether the edit was applied. */
	public static boolean type(InstanceEditor ie,String name,String text)
	{
		// The row is found by the signal's position in model.names, and column 1 holds the value.
		// editCellAt must succeed for the editor component to exist.
		assertTrue(ie.table.editCellAt(ie.model.names.indexOf(name),1));
		((JDataField)ie.table.getEditorComponent()).setText(text);
		// When the text is refused, stopCellEditing returns false and editing stays open, so the
		// caller can still inspect the editor's state.
		return ie.table.getCellEditor().stopCellEditing();
	}

	public static TableModel model(InstanceEditor ie)
	{ return ie.model; }

	@Test
	public void onlyValidValuesAreApplied() throws Exception
	{
		File f=new File("examples/circuit.xml");
		Simulator sim=new Simulator(new ComponentTable().load(f),f);
		TimeTable tt=new TimeTable(sim);
		InstanceEditor ie=new InstanceEditor(null,tt,sim.getInstance(),null,NumberFormat.DECIMAL);
		// 300 does not fit the 8-bit input in, so the edit is refused with OVERFLOW, not INVALID.
		assertFalse(type(ie,"in","300"));
		assertEquals(JDataField.OVERFLOW,((JDataField)ie.table.getEditorComponent()).getState());
		((JDataField)ie.table.getEditorComponent()).setText("abc");
		assertEquals(JDataField.INVALID,((JDataField)ie.table.getEditorComponent()).getState());
		assertFalse(ie.table.getCellEditor().stopCellEditing());
		// Cancelling discards the text, so row 0 (in) still shows its initial all-ones value, FF.
		ie.table.getCellEditor().cancelCellEditing();
		assertEquals("FF",ie.model.getValueAt(0,1).toString());
		// The 0x prefix is accepted, and the stored value 0x12 is shown as 12.
		assertTrue(type(ie,"in","0x12"));
		assertEquals("12",ie.model.getValueAt(0,1).toString());
		// A driven wire cannot be written, the output of the second inverter.
		assertFalse(ie.model.isCellEditable(ie.model.names.indexOf("out"),1));
		// A reset restores in to all ones.
		tt.reset();
		assertEquals("FF",ie.model.getValueAt(0,1).toString());
	}
}
