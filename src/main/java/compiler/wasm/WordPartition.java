package compiler.wasm;

import java.util.List;

/**
 * The fields of one memory word, the first in the most significant bits.
 */
class WordPartition {
	List<WideField> fields;
	int bits;

	public WordPartition(List<WideField> fields) throws WASMException
	{
		this.fields = fields;
		for(WideField f: fields) {
			// A zero or negative width is rejected; bits is the sum, e.g. widths 4 and 12 give 16.
			if(f.width <= 0) throw new WASMException("Field " + f.name + " has no bits");
			bits += f.width;
		}
	}
}
