package nbit;

/**
 * Exception signalling an nBit cast to the native java integer is too big.
 *
 */
@SuppressWarnings("serial")
public class IntConversionException extends Exception
{
	/**
	 * Checked exception whose message quotes the value's string form.
	 */
	public IntConversionException(nBit X)
	{ super(X+" is too big to fit in an integer"); }
}
