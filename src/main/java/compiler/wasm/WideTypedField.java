package compiler.wasm;

import nbit.nBit;

/**
 * An instruction argument: a field with the name of the type its values must have.
 */
class WideTypedField extends WideField {
	String type;

	public WideTypedField(String name, nBit width, String type)
	{
		super(name, width);
		// The type is kept by name only; nothing here resolves it.
		this.type = type;
	}
}
