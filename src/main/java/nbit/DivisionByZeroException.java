package nbit;

/*
    Exception for attempted division by a nBit number with value zero.
 
 */
@SuppressWarnings("serial")
public class DivisionByZeroException extends ArithmeticException
{
	/**
	 * Unchecked, since it extends ArithmeticException.
	 */
	public DivisionByZeroException()
	{ super("nBit division by zero"); }
}
