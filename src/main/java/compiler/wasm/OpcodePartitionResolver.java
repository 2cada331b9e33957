package compiler.wasm;

/**
 * Selects the opcodepartitions of a processor; other contexts have none.
 */
class OpcodePartitionResolver implements Context.Resolver<OpcodePartition> {
	static final OpcodePartitionResolver R = new OpcodePartitionResolver();
	/**
	 * Only a Processor holds opcodepartitions; every other context yields null.
	 */
	public OpcodePartition get(Context c, String name) { return c instanceof Processor ? ((Processor) c).opcodepartitions.get(name) : null; }
}
