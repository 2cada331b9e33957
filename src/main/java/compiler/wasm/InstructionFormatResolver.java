package compiler.wasm;

/**
 * Selects the instructionformats of a processor; other contexts have none.
 */
class InstructionFormatResolver implements Context.Resolver<InstructionFormat> {
	static final InstructionFormatResolver R = new InstructionFormatResolver();
	/**
	 * Returns null for non-processors, so the parents are searched.
	 */
	public InstructionFormat get(Context c, String name) { return c instanceof Processor ? ((Processor) c).instructionformats.get(name) : null; }
}
