package nbit;

/**
 * Exception for requested zero-bit vector where not possible.
 *
 */
@SuppressWarnings("serial")
public class ZeroBitException extends Exception
{
	public final int bits;

	/**
	 * Keeps the requested width so handlers can read it.
	 */
	public ZeroBitException(int bits)
	{
		super("An nBit number must have more than zero bits, not "+bits);
		this.bits=bits;
	}
}
