/*
 * NumberFormatException whose three constructors build messages for a constant wider than a bit
 * count, an invalid character, and a string that ends early or is empty.
 */
package nbit;

/**
 * Error for invalid nBit numeric string.
 *
 */
@SuppressWarnings("serial")
public class ParseException extends NumberFormatException
{
	public ParseException(String numStr,int bits)
	{ super("Numeric constant "+numStr+" needs more than "+bits+" bits"); }
	public ParseException(NumberFormat base,char fault,String s)
	{ super("Invalid character ("+fault+") in "+base+" nBit string "+s); }
	public ParseException(NumberFormat base,String s)
	{ super("Unexpected end of string in "+base+" nBit string "+s); }
}
