package compiler.wasm;

import java.util.ArrayList;
import java.util.List;

/**
 * An opcode partition with typed arguments; its description may assign arguments to fields, as in
 * "operand = value".
 */
class InstructionFormat {
	String shortName;
	OpcodePartition part;
	List<WideTypedField> args;
	List<String[]> assignments;

	public InstructionFormat(OpcodePartition part, List<WideTypedField> args, String wsdl) throws WASMException
	{
		this.part = part;
		this.args = args;
		List<String> names = names();
		for(WideTypedField a: args)
			if(part.fields.contains(a.name) || names.indexOf(a.name) != names.lastIndexOf(a.name)) throw new SymbolRedefinedException(a.name);
		assignments = OpcodePartition.describe(wsdl, part.fields, names);
	}

	/** Argument names and offset, the names a description may read. */
	List<String> names()
	{
		List<String> names = new ArrayList<String>();
		names.add("offset");
		for(WideTypedField a: args) names.add(a.name);
		return names;
	}
}
