/*
 * Reports a parse mismatch as found and expected texts, located at the found token.
 */
package compiler;

/** For exceptions during the parse phase of compilation.
 */
public class ParseException extends LocatedException
{
	public ParseException(Object expected, Token found)
	{
	    super(found == null ? null : found.location,
			  "Found:    " + (found == null ? "EOF" : found.token)
			  + "\n" + "Expected: " + (expected == null ? "EOF" : expected)
		);
	}
	
	/**
	 * With no found token the location is null, which LocatedException prints as EOF.
	 */
	public ParseException(Object expected)
	{
		this(expected, null);
	}
}
