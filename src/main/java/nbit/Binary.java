/*
 * Base-2 NumberFormat that strips the 0b prefix, parses digit strings into nBit values, and prints
 * every bit of a value, most significant bit first. Binary strings are never treated as signed.
 */
package nbit;

/**
 * Specialisation of NumberFormat, which converts base-2 numerals to nBits and vice verse.
 *
 */
public class Binary extends NumberFormat
{
	// ! PUBLIC
	
	@Override
	public boolean equals(Object o)
	{ return o instanceof Binary; }

	@Override
	public String toString()
	{ return "Binary"; }
	
	@Override
	public String unPrefix(String s)
	{ return s.startsWith(prefix) ? s.substring(prefix.length()) : null; }

	@Override
	public nBit parsePrefixfree(String s,Integer bits) throws ParseException
	{
		try
		{
			// Without a given width, the vector gets one bit per digit.
			final nBit v=new nBit(bits!=null ? bits : s.length());
			for(int i=0;i<s.length();i++)
			{
				// Digits are read from the right, so i is the bit position. i>>>5 selects the
				// 32-bit word and i&0x1f the bit within it.
				char c=s.charAt(s.length()-1-i);
				switch ( c )
				{
				case '0':
				case '1':
				{
					int value=c-'0';
					if ( i<v.bits )
					{
						v.elements[i>>>5]&= ~(1<<(i&0x1f)); // clear bit
						v.elements[i>>>5]|=value<<(i&0x1f);
					}
					// Digits beyond the width may only be zeros. For example, "0101" fits 3 bits,
					// but "1101" throws.
					if ( value!=0 && i>=v.bits )
						throw new ParseException(s,v.bits);
					break;
				}
				default:
					throw new ParseException(this,c,s);
				}
			} // for all characters
			v.Truncate();
			return v;
		} // try
		catch ( ZeroBitException ex ) { throw new ParseException(this,s); }
	}

	@Override
	public boolean isSignedPrefixfree(String s)
	{ return false; }
	
	@Override
	public NumberFormat tryParse(String name)
	{
		if ( name.equals("Binary") || name.equals("Bin") || name.equals("BIN") || name.equals("B") )
			return this;
		return null;
	}

	@Override
	public String toFormattedString(nBit v,boolean signed,boolean prefix)
	{
		StringBuffer s=new StringBuffer();
		if ( prefix )
			s.append(Binary.prefix);
		// Leading zero bits are printed as well, so the output length always equals v.bits plus
		// any prefix.
		for (int i=v.bits-1;i>=0;i--)
			s.append(DIGITS[(v.elements[i>>>5]>>>(i&0x1f))&1]);
		return s.toString();
	}
	
	
	// ! PRIVATE
	
	private static final String prefix="0b";
} // class Binary
