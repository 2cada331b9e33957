/*
 * Checked base exception for this package; its four constructors mirror those of Exception.
 */
package compiler.wasm;

public class WASMException extends Exception {
	public WASMException()
	{
		super();
	}
	
	public WASMException(String message)
	{
		super(message);
	}
	
	public WASMException(Throwable cause)
	{
		super(cause);
	}
	
	public WASMException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
