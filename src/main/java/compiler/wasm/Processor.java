/*
 * A named Context holding three independent symbol tables, for opcode partitions, instruction
 * formats and instruction definitions, all created empty by the constructor; toString labels the
 * processor with its inherited name.
 */
package compiler.wasm;

class Processor extends Context {
	SymbolTable<OpcodePartition> opcodepartitions;
	SymbolTable<InstructionFormat> instructionformats;
	SymbolTable<InstructionDefinition> instructiondefinitions;
	
	public Processor(String name)
	{
		super(name);

		opcodepartitions = new SymbolTable<OpcodePartition>();
		instructionformats = new SymbolTable<InstructionFormat>();
		instructiondefinitions = new SymbolTable<InstructionDefinition>();
	}
	
	public String toString()
	{
		return "Processor " + name;
	}
}
