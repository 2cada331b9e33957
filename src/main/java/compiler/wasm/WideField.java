package compiler.wasm;

import nbit.nBit;

/**
 * A named bit field of a word.
 */
class WideField {
	String name;
	int width;

	public WideField(String name, nBit width)
	{
		this.name = name;
		// The width becomes an int here; WordPartition rejects zero or negative widths.
		this.width = width.intValue();
	}
}
