/*
 * Base-10 NumberFormat that strips the 0d prefix and parses optionally negative decimal strings
 * into nBit values through BigInteger. It prints values by repeated division, with a minus sign
 * when the value is signed and its top bit is set.
 */
package nbit;

import java.math.BigInteger;

import util.ExceptionHandler;

/**
 * Specialisation of NumberFormat, which converts base-10 numerals to nBits and vice verse.
 * 
 */
public class Decimal extends NumberFormat
{
	// ! PUBLIC
	
	@Override
	public boolean equals(Object o)
	{ return o instanceof Decimal; }

	@Override
	public String toString()
	{ return "Decimal"; }

	@Override
	public String unPrefix(String s)
	{ return s.startsWith(prefix) ? s.substring(prefix.length()) : null; }

	@Override
	public nBit parsePrefixfree(String s,Integer bits) throws ParseException
	{
		if ( !s.startsWith("-") )
			return parse_Dec(s,bits);
		// The magnitude is parsed first and then negated, so the width check in parse_Dec applies
		// to the magnitude.
		nBit v=parse_Dec(s.substring(1),bits).NEG();
		// A negative value must come out with its top bit set, e.g. -200 does not fit 8 bits.
		if ( v.toBoolean() && !v.getBit(v.bits-1) )
			throw new ParseException(s,v.bits);
		return v;
	}

	@Override
	public boolean isSignedPrefixfree(String s)
	{ return s.startsWith("-"); }
	
	@Override
	public NumberFormat tryParse(String name)
	{
		if ( name.equals("Decimal") || name.equals("Dec") || name.equals("DEC") || name.equals("D")  )
			return this;
		return null;
	}

	protected nBit parse_Dec(String s,Integer bits) throws ParseException
	{
		try
		{
			// An empty string, including a lone "-", is rejected before BigInteger sees it.
			if ( s.isEmpty() )
				throw new ParseException(this,s);
			// Only ASCII digits are accepted, so BigInteger never receives a sign or other symbol.
			for (char c : s.toCharArray())
				if ( c<'0' || c>'9' ) throw new ParseException(this,c,s);
			BigInteger val=new BigInteger(s);
			int bits_used=val.bitLength();
			// Without a given width the vector is at least 32 bits, or wider if the magnitude
			// needs it; 2^40 has a bitLength of 41, so it gets 41 bits.
			final nBit v=new nBit(bits!=null?bits:Math.max(32,bits_used));
			if ( bits_used>v.bits )
				throw new ParseException(s,v.bits);
			// Each 32-bit word takes the matching slice of the BigInteger, because intValue keeps
			// only the low 32 bits of each shift.
			for (int i=0;i<v.elements.length;i++)
				v.elements[i]=val.shiftRight(32*i).intValue();
			return v;
		} // try
		catch ( ZeroBitException ex ) { throw new ParseException(this,s); }
	}

	@Override
	public String toFormattedString(nBit v,boolean signed,boolean prefix)
	{
		StringBuffer s=new StringBuffer();
		if ( prefix ) s.append(Decimal.prefix);
		nBit toPrint=v;
		// A negative signed value is printed as its negated magnitude after a minus sign.
		if ( signed && v.getBit(v.bits-1) ) { toPrint=toPrint.NEG(); s.append("-"); }
		// Zero needs its own branch because printDec prints nothing for a zero value.
		if (toPrint.toBoolean()) printDec(toPrint,s);
		else s.append("0");
		return s.toString();
	}
	
	void printDec(nBit toPrint,StringBuffer s)
	{
		try
		{
			// Recursion prints the quotient's digits first and then this remainder's digit, so 123
			// prints "12" and then "3".
			if (toPrint.toBoolean()) { nBit[] DIV_REM=toPrint.Division(nBit.ten);printDec(DIV_REM[0],s);s.append(DIGITS[DIV_REM[1].elements[0]]); }
		}
		catch ( DivisionByZeroException ex ) { throw new ExceptionHandler(ex); }
	}

	
	// ! PRIVATE
	
	private static final String prefix="0d";
} // class Decimal
