package util.truthtable;

import nbit.nBit;

/**
 * A TTPin (Truth Table Pin) is a pin that appears in the Truth Table view.  It is different to a CompiledPin
 * because it must remember whether the pin is an input or an output pin.
 */
public class TTPin {
    /**
     * This is the bit value shown in one truth table cell.
     */
    public final nBit value;
    public final boolean isInput;

    public TTPin(nBit value, boolean isInput) {
        this.value = value;
        this.isInput = isInput;
    }
}
