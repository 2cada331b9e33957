package compiler.wasm;

/**
 * Raised when a name is looked up that no visible context defines; the message carries the symbol.
 */
class UndefinedSymbolException extends WASMException {
	public UndefinedSymbolException(String symbol)
	{
		// For example, "Undefined symbol: loop".
		super("Undefined symbol: " + symbol);
	}
}
