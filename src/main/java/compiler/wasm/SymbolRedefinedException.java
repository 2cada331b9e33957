/*
 * Checked exception reporting that a symbol name was defined twice.
 */
package compiler.wasm;

class SymbolRedefinedException extends WASMException {
	public SymbolRedefinedException(String symbol)
	{
		super("Symbol redefined: " + symbol);
	}
}
