/*
 * Tests reading numbers with NumberFormat.parse_nBit and printing them with nBit.toString. It
 * covers the 0b, 0x and default prefixes, signs, refusal of values too wide for the given bit
 * count, refusal of malformed text, and the widths chosen when the bit count is null.
 */
package nbit;

import static org.junit.Assert.*;

import java.math.BigInteger;

import org.junit.Test;

public class NumberFormatTest
{
	static final NumberFormat BIN=new Binary(), DEC=NumberFormat.DECIMAL, HEX=NumberFormat.HEXADECIMAL;

	/**
	 * Parses with decimal as the default format. A null width lets the parser choose it.
	 */
	static nBit p(String s,Integer bits)
	{ return NumberFormat.parse_nBit(s,DEC,bits); }

	/**
	 * p runs before fail, so a ParseException skips fail. A value that parses reaches fail, and
	 * its AssertionError is not caught.
	 */
	static void refused(String s,Integer bits)
	{
		try { fail(s+" read as "+p(s,bits)); }
		catch ( ParseException ex ) { }
	}

	@Test
	public void readsEachFormatAndPrintsItBack()
	{
		nBit b=p("0b101",8), d=p("42",8), n=p("-5",8), h=p("0x2a",8);
		assertEquals(8,n.bits);
		// toString takes the format, then whether to read the value as signed, then whether to add
		// a prefix. -5 in 8 bits is stored as 251, so it prints as 0d251 unsigned, -5 signed and
		// FB in hex.
		assertEquals("0b00000101",b.toString(BIN,false,true));
		assertEquals("42",d.toString(DEC,true,false));
		assertEquals("0d251",n.toString(DEC,false,true));
		assertEquals("-5",n.toString(DEC,true,false));
		assertEquals("0x2A",h.toString(HEX,false,true));
		assertEquals("FB",n.toString(HEX,true,false));
		// Every value, printed in every format both signed and unsigned with a prefix, must parse
		// back to the same value.
		for (nBit v : new nBit[]{b,d,n,h})
			for (NumberFormat f : new NumberFormat[]{BIN,DEC,HEX})
				for (boolean signed : new boolean[]{false,true})
					assertEquals(v,p(v.toString(f,signed,true),8));
		// Unprefixed text is read in the default format.
		assertEquals(d,NumberFormat.parse_nBit("2A",HEX));
		assertEquals(b,NumberFormat.parse_nBit("101",BIN));
	}

	@Test
	public void refusesWhatDoesNotFit()
	{
		// 8 bits hold up to 255 unsigned and down to -128 signed, so 300, -200 and -129 are
		// refused.
		refused("300",8);
		refused("-200",8);
		refused("-129",8);
		assertEquals("-128",p("-128",8).toString(DEC,true,false));
		refused("0x100",8);
		refused("0b100000000",8);
		// 2^39 is refused even though its digits run past a single word.
		refused("0b1"+"0".repeat(39),8);
		// Leading zeros beyond the width, even past the first word, pass.
		assertEquals(p("1",8),p("0b"+"0".repeat(39)+"1",8));
		assertEquals(p("1",8),p("0x"+"0".repeat(12)+"1",8));
	}

	@Test
	public void refusesMalformedTextAsParseException()
	{
		// Covers empty text, bare prefixes, a trailing letter, a doubled sign, a plus sign and bad
		// digits. The 20-digit number, about 10^20, exceeds the 64 bits given, since 2^64 is about
		// 1.8 × 10^19.
		for (String s : new String[]{"","0b","0x","12a","--5","+5","0b102","0xG","99999999999999999999"})
			refused(s,s.startsWith("9") ? 64 : null);
	}

	@Test
	public void defaultWidths()
	{
		// Decimal defaults to 32 bits, binary to one bit per digit (3), and hex to four bits per
		// digit (2 digits give 8).
		assertEquals(32,p("5",null).bits);
		assertEquals(3,p("0b101",null).bits);
		assertEquals(8,p("0x0F",null).bits);
		// -5 in the default 32 bits is 0xFFFFFFFB.
		assertEquals(0xFFFFFFFB,p("-5",null).intValue());
		// Decimals wider than a long keep every digit.
		String big="123456789012345678901234567890";
		nBit v=p(big,null);
		assertEquals(new BigInteger(big).bitLength(),v.bits);
		assertEquals(big,v.toString());
		// big has 97 bits, so 100 bits leave room for its negative.
		assertEquals("-"+big,p("-"+big,100).toString(DEC,true,false));
	}

	@Test
	public void signedHexFillsTheTopDigitWithTheSign()
	{
		// -1 in 6 bits is 111111. Signed hex fills the unused top two bits of the second digit
		// with the sign, giving FF. Unsigned gives 3F, and 31 (011111) has sign 0, giving 1F.
		nBit m=p("-1",6);
		assertEquals("FF",m.toString(HEX,true,false));
		assertEquals("3F",m.toString(HEX,false,false));
		assertEquals("1F",p("31",6).toString(HEX,true,false));
		// 73 bits need 19 hex digits, since 73/4 is rounded up.
		assertEquals("0x0000000000000000001",p("1",73).toString(HEX,false,true));
	}
}
