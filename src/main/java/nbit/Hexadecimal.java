package nbit;

/**
 * Specialisation of NumberFormat, which converts base-16 numerals to nBits and vice verse.
 *
 */
public class Hexadecimal extends NumberFormat
{
	// ! PUBLIC

	@Override
	public boolean equals(Object o)
	{ return o instanceof Hexadecimal; }

	@Override
	public String toString()
	{ return "Hexadecimal"; }

	/**
	 * Only a lower-case "0x" counts as the prefix; any other text gives null.
	 */
	@Override
	public String unPrefix(String s)
	{ return s.startsWith(prefix) ? s.substring(prefix.length()) : null; }

	@Override
	public nBit parsePrefixfree(String s,Integer bits) throws ParseException
	{
		// Empty text with no width asks for 0 bits. nBit refuses that with ZeroBitException, which
		// is reported as a parse error.
		try
		{
			// Without a requested width, each digit takes four bits.
			final nBit v=new nBit(bits!=null ? bits : 4*s.length());
			for (int i=0;i<s.length();i++)
			{
				// Digits are read from the right, so digit i holds bits 4i to 4i+3.
				char c=s.charAt(s.length()-1-i);
				// Digits in either case are accepted; any other character is a parse error.
				int value=Character.digit(c,16);
				if ( value<0 )
					throw new ParseException(this,c,s);
				for (int b=0;b<4;b++)
				{
					int pos=4*i+b;
					if ( ((value>>>b)&1)==0 )
						continue;
					// A set bit beyond the width fails, but leading zeros beyond it pass.
					if ( pos>=v.bits )
						throw new ParseException(s,v.bits);
					// Word pos>>>5, bit pos&0x1f: bit 37 is bit 5 of word 1.
					v.elements[pos>>>5]|=1<<(pos&0x1f);
				}
			}
			return v;
		} // try
		catch ( ZeroBitException ex ) { throw new ParseException(this,s); }
	}

	/**
	 * Hexadecimal text never carries a sign.
	 */
	@Override
	public boolean isSignedPrefixfree(String s)
	{ return false; }

	@Override
	public NumberFormat tryParse(String name)
	{
		// Matching is case-sensitive: "hex" is not a name of this format.
		if ( name.equals("Hexadecimal") || name.equals("Hex") || name.equals("HEX") || name.equals("H") )
			return this;
		return null;
	}

	@Override
	public String toFormattedString(nBit v,boolean signed,boolean prefix)
	{
		StringBuffer s=new StringBuffer();
		if ( prefix )
			s.append(Hexadecimal.prefix);
		// Prints one digit per four bits, leading zeros included. When signed, the bits of the top
		// digit beyond the width copy the sign bit, so 6-bit -1 prints FF and reads back as negative.
		final boolean fill=signed && v.getBit(v.bits-1);
		// One digit per four bits, rounded up: 6 bits print 2 digits and 9 bits print 3.
		for (int d=(v.bits+3)/4-1;d>=0;d--)
		{
			int digit=0;
			for (int i=4*d+3;i>=4*d;i--)
				digit=digit<<1 | ((i<v.bits ? v.getBit(i) : fill) ? 1 : 0);
			s.append(DIGITS[digit]);
		}
		return s.toString();
	}


	// ! PRIVATE

	private static final String prefix="0x";
} // class Hexadecimal
