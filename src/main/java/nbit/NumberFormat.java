package nbit;

/**
 * A base in which nBits are written. Each format has its own prefix; parse_nBit picks the format by
 * prefix and falls back on a default for text without one.
 */
public abstract class NumberFormat
{
	// ! PUBLIC

	public static final NumberFormat DECIMAL=new Decimal();
	/**
	 * These must stay above formats: static fields are initialised in textual order, and formats
	 * would otherwise hold nulls.
	 */
	public static final NumberFormat HEXADECIMAL=new Hexadecimal();

	public static nBit parse_nBit(String s,NumberFormat dflt) throws ParseException
	{ return parse_nBit(s,dflt,null); }

	/**
	 * @param bits the width, or null for the format's default width.
	 */
	public static nBit parse_nBit(String s,NumberFormat dflt,Integer bits) throws ParseException
	{
		// The first format in formats whose prefix matches wins. Text that matches none goes whole
		// to dflt, which must not be null.
		for (NumberFormat f : formats)
		{
			String rest=f.unPrefix(s);
			if ( rest!=null )
				return f.parsePrefixfree(rest,bits);
		}
		return dflt.parsePrefixfree(s,bits);
	}

	/**
	 * The text after this format's prefix, or null if s does not start with it.
	 */
	public abstract String unPrefix(String s);

	public abstract nBit parsePrefixfree(String s,Integer bits) throws ParseException;

	/**
	 * Whether the text denotes a negative number.
	 */
	public abstract boolean isSignedPrefixfree(String s);

	/**
	 * This format if name is one of its names, else null.
	 */
	public abstract NumberFormat tryParse(String name);

	public abstract String toFormattedString(nBit v,boolean signed,boolean prefix);


	// ! PACKAGE

	/** Upper case, so printed hex digits never read as a 0b or 0d prefix. */
	static final char[] DIGITS="0123456789ABCDEF".toCharArray();


	// ! PRIVATE

	private static final NumberFormat[] formats={new Binary(),DECIMAL,HEXADECIMAL};
} // class NumberFormat
