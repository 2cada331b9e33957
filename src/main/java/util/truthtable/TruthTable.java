/*
 * Simulates a compiled component once for every input combination and serves the recorded values
 * as a Swing table model. The constructor splits the pins into inputs and outputs, runs a fresh
 * Simulator through a TimeTable, and for each row sets the inputs via a namespace update, runs one
 * cycle and reads each output from the namespace. Columns show the inputs first, then the outputs,
 * each cell a TTPin marking its side.
 */
package util.truthtable;

import compiler.wisent.DataSource;
import compiler.wisent.Instance_Simple;
import compiler.wisent.Type_Simple;

import databinding.Component;
import databinding.compiled.Compiled;

import executer.NamespaceUpdate;
import executer.Simulator;
import executer.timetable.ContentChangeEvent;
import executer.timetable.TimeTable;

import java.util.ArrayList;

import javax.swing.ProgressMonitor;
import javax.swing.table.AbstractTableModel;

import nbit.nBit;

public class TruthTable extends AbstractTableModel {
    private Component c;
    private Compiled.CompiledPin[] inputs;
    private Compiled.CompiledPin[] outputs;
    /**
     * ival[row][i] holds the value given to inputs[i] in that row, oval[row][i] the value read
     * from outputs[i].
     */
    private nBit[][] ival;
    private nBit[][] oval;

    public TruthTable(Compiled.CompiledComponent<?> cc) throws Exception {
        this(cc, cc.peer.getPreferredCycleLength());
    }

    public TruthTable(Compiled.CompiledComponent<?> cc, int cycleTime) throws Exception {
        c = cc.peer;
        ArrayList<Compiled.CompiledPin> inputs = new ArrayList<Compiled.CompiledPin>();
        ArrayList<Compiled.CompiledPin> outputs = new ArrayList<Compiled.CompiledPin>();
        for (Compiled.CompiledPin p : cc.pin2cpin.values()) {
            if (p.peer.isInput())
                inputs.add(p);
            // Not an else, so a pin that is both input and output lands in both lists and gets two
            // columns.
            if (p.peer.isOutput())
                outputs.add(p);
        }
        this.inputs = inputs.toArray(new Compiled.CompiledPin[inputs.size()]);
        this.outputs = outputs.toArray(new Compiled.CompiledPin[outputs.size()]);
        Simulator s = new Simulator(c, null);
        TimeTable tt = new TimeTable(s);
        tt.setCycleLength(cycleTime);
        int input_bits = 0;
        DataSource[] ids = new DataSource[this.inputs.length];
        for (int i = 0; i < this.inputs.length; i++) {
            input_bits += this.inputs[i].bits;
            ids[i] = s.getInstance().getNamespace().get(this.inputs[i].peer.getName());
        }
        int output_bits = 0;
        for (int i = 0; i < this.outputs.length; i++) {
            output_bits += this.outputs[i].bits;
        }
        // The cap keeps the table at most 65536 rows, since each input bit doubles the rows and
        // simulation runs.
        if (input_bits > 16 /* 2^16 = 64Ki */)
            throw new Exception("Too many input bits (" + input_bits + "), the maximum is " + 16);
        if (output_bits == 0)
            throw new Exception("No outputs to measure");
        // Example: inputs of 1 and 3 bits give 4 bits and 16 rows; no inputs at all give one row.
        int lines = 1 << input_bits;
        ival = new nBit[lines][this.inputs.length];
        oval = new nBit[lines][this.outputs.length];
        ProgressMonitor pm = new ProgressMonitor(null, "Generating Truth Table", "computing", 0, oval.length);
        for (int line = 0; line < lines; line++) {
            int bits_seen = 0;
            ContentChangeEvent cce = new ContentChangeEvent(s.getInstance(), 0);
            NamespaceUpdate nsu = tt.getNamespaceUpdate(cce);
            // Walking inputs last to first gives the last input the row number unshifted and each
            // earlier one the row shifted past the later inputs' bits; with a (1 bit) then b (3
            // bits), row 13 gives b from 13, low bits 101, and a from 13 >>> 3 = 1.
            for (int i = this.inputs.length - 1; i >= 0; i--) {
                nBit value = new nBit(this.inputs[i].bits, line >>> bits_seen);
                nsu.setDataSource(this.inputs[i].peer.getName(), new Instance_Simple(new Type_Simple(this.inputs[i].bits, this.inputs[i].peer.isSigned()), value));
                ival[line][i] = value;
                bits_seen += this.inputs[i].bits;
            }
            tt.cycle();
            for (int i = 0; i < this.outputs.length; i++) {
                nBit value = ((Instance_Simple) s.getInstance().getNamespace().get(this.outputs[i].peer.getName()).getValue()).getValue();
                oval[line][i] = new nBit(value);
            }
            // Cancelling aborts construction with an exception, so no partial table is returned.
            if (pm.isCanceled())
                throw new Exception("user cancelled Truth Table generation");
            pm.setProgress(line);
        }
        pm.close();
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return TTPin.class;
    }

    public int getColumnCount() {
        return inputs.length + outputs.length;
    }

    @Override
    public String getColumnName(int columnIndex) {
        if (columnIndex < inputs.length)
            return inputs[columnIndex].peer.getName();
        else return outputs[columnIndex - inputs.length].peer.getName();
    }

    public int getRowCount() {
        return oval.length;
    }

    public TTPin getValueAt(int rowIndex, int columnIndex) {
        return (columnIndex < inputs.length) ? new TTPin(ival[rowIndex][columnIndex], true) : new TTPin(oval[rowIndex][columnIndex - inputs.length], false);
    }
}
