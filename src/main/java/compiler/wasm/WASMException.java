package compiler.wasm;

/**
 * Checked base exception for this package; the constructors only pass their arguments on to
 * Exception.
 */
public class WASMException extends Exception {
	public WASMException()
	{
		super();
	}
	
	public WASMException(String string)
	{
		super(string);
	}
	
	public WASMException(Throwable throwable)
	{
		super(throwable);
	}
	
	public WASMException(String string, Throwable throwable)
	{
		super(string, throwable);
	}
}
