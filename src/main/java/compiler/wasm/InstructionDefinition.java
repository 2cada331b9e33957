package compiler.wasm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import compiler.wisent.Type_Simple;

import nbit.ZeroBitException;
import nbit.nBit;

/**
 * A mnemonic: an instruction format whose description fixes the remaining fields, as in
 * "opcode = 1".
 */
class InstructionDefinition {
	String shortName;
	InstructionFormat format;
	List<String[]> assignments;

	public InstructionDefinition(InstructionFormat format, String wsdl) throws WASMException
	{
		this.format = format;
		assignments = OpcodePartition.describe(wsdl, format.part.fields, format.names());
	}

	/**
	 * Encodes one instruction placed at offset into one word of elemType per word partition. The
	 * descriptions of partition, format and definition are applied in this order; fields no one
	 * assigns are 0.
	 */
	nBit[] assemble(Context.AutocastResolver ar, Type_Simple elemType, int offset, ArrayList<ValueType<nBit,String>> args) throws WASMException
	{
		List<WideTypedField> decl = format.args;
		if(args.size() != decl.size())
			throw new WASMException(shortName + " takes " + decl.size() + " argument(s), not " + args.size());
		HashMap<String, Long> names = new HashMap<String, Long>();
		// Descriptions can read the instruction's placement through "offset".
		names.put("offset", (long) offset);
		for(int i = 0; i < decl.size(); i++) {
			WideTypedField f = decl.get(i);
			ValueType<nBit,String> a = args.get(i);
			if(!ar.castable(a.type, f.type))
				throw new WASMException("Argument " + f.name + " of " + shortName + ": " + a + " is not of type " + f.type);
			long v = a.value.longValue();
			// Fits when casting to the field width leaves the value unchanged.
			if(!a.value.cast(f.width).equals(a.value)) {
				// A negative argument fits when its two's complement does, as in the field test below.
				if(a.value.bits < 64 && a.value.getBit(a.value.bits - 1)) v -= 1L << a.value.bits;
				// Example: 8-bit 0xFE into 4 bits reads as -2, and -2 >> 3 is -1, so it is
				// accepted.
				if(v >= 0 || (v >> (f.width - 1)) != -1)
					throw new WASMException("Argument " + f.name + " of " + shortName + ": " + v + " does not fit " + f.width + " bits");
			}
			names.put(f.name, v);
		}
		HashMap<String, Long> values = new HashMap<String, Long>();
		OpcodePartition.evaluate(format.part.assignments, values, names);
		OpcodePartition.evaluate(format.assignments, values, names);
		OpcodePartition.evaluate(assignments, values, names);
		nBit[] words = new nBit[format.part.words.size()];
		for(int w = 0; w < words.length; w++) {
			WordPartition wp = format.part.words.get(w);
			// Each word has to fit one memory element.
			if(wp.bits > elemType.bits)
				throw new WASMException("Word " + w + " of " + shortName + " has " + wp.bits + " bits, the memory " + elemType.bits);
			long word = 0;
			for(WideField f: wp.fields) {
				long v = values.containsKey(f.name) ? values.get(f.name) : 0;
				// Negative values, as of relative addresses, are taken in two's complement.
				if(f.width < 64 && (v >> f.width) != 0 && (v >> (f.width - 1)) != -1)
					throw new WASMException("Field " + f.name + " of " + shortName + ": " + v + " does not fit " + f.width + " bits");
				// Fields are packed from the most significant end in wp.fields order. The mask
				// keeps a negative value within its field: 3 then -1, both 4 bits wide, give 0x3F.
				word = (word << f.width) | (v & (f.width < 64 ? (1L << f.width) - 1 : -1L));
			}
			try { words[w] = new nBit(elemType.bits, word); }
			catch(ZeroBitException ex) { throw new WASMException(ex); }
		}
		return words;
	}
}
