package compiler.wasm;

/**
 * Selects the instructiondefinitions of a processor; other contexts have none.
 */
class InstructionDefinitionResolver implements Context.Resolver<InstructionDefinition> {
	static final InstructionDefinitionResolver R = new InstructionDefinitionResolver();
	/**
	 * Returns null for non-processors, so resolve looks on in the parents.
	 */
	public InstructionDefinition get(Context c, String name) { return c instanceof Processor ? ((Processor) c).instructiondefinitions.get(name) : null; }
}
