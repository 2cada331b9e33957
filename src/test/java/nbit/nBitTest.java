/*
 * Tests nBit arithmetic on values of any width: division across several words, casts with and
 * without sign extension, comparison and equality that ignore width, the limits of int conversion,
 * and in-place operations that keep the target's width.
 */
package nbit;

import static org.junit.Assert.*;

import java.math.BigInteger;

import org.junit.Test;

import compiler.wisent.Type_Simple;

public class nBitTest
{
	static nBit n(int bits,String dec)
	{ return NumberFormat.parse_nBit(dec,NumberFormat.DECIMAL,bits); }

	@Test
	public void divisionAndPrintingOfMultiWordValues()
	{
		// a = 2^100 + 12345 needs 101 bits and b needs 37. The quotient and remainder are checked
		// against BigInteger, and the quotient keeps the dividend's 101 bits.
		BigInteger a=BigInteger.ONE.shiftLeft(100).add(BigInteger.valueOf(12345)), b=new BigInteger("98765432109");
		nBit[] qr=n(101,a.toString()).Division(n(37,b.toString()));
		assertEquals(a.divide(b).toString(),qr[0].toString());
		assertEquals(a.mod(b).toString(),qr[1].toString());
		assertEquals(101,qr[0].bits);
		assertEquals("1",n(1,"1").toString());
		// A zero divisor wider than one word must still be detected.
		try { n(8,"5").Division(n(70,"0")); fail(); }
		catch ( DivisionByZeroException ex ) { }
	}

	@Test
	public void castExtendsTheSignOnlyForSignedTargets() throws Exception
	{
		nBit v=n(8,"240");
		// 240 is 0xF0 with the top bit set. A signed 16-bit target extends the sign to 0xFFF0 =
		// 65520, while an unsigned target or a bare width fills with zeros.
		assertEquals(n(16,"65520"),v.cast(new Type_Simple(16,true)));
		assertEquals(n(16,"240"),v.cast(new Type_Simple(16,false)));
		assertEquals(n(16,"240"),v.cast(16));
		// Narrowing to 4 bits keeps only the low nibble of 0xF0, which is 0.
		assertEquals(n(4,"0"),v.cast(new Type_Simple(4,true)));
		// -1 in 33 bits is all ones, so a signed cast to 70 bits gives 2^70 - 1.
		assertEquals(BigInteger.ONE.shiftLeft(70).subtract(BigInteger.ONE).toString(),n(33,"-1").cast(new Type_Simple(70,true)).toString());
		// A cast to the same width still returns a new object.
		assertNotSame(v,v.cast(8));
		// The signed range limit JDataField builds: 2^(n-1).
		assertEquals(n(8,"128"),nBit.allOnes(7).cast(8).NOT_BIT());
	}

	@Test
	public void comparesValuesAcrossWidths() throws Exception
	{
		// Equality, compareTo and hashCode look only at the value, so 5 matches in any width.
		assertEquals(0,n(32,"5").compareTo(n(8,"5")));
		assertEquals(n(70,"5"),n(3,"5"));
		assertEquals(n(70,"5").hashCode(),n(3,"5").hashCode());
		// 2^31 in 32 bits compares as unsigned, so it is greater than 1, not negative.
		assertTrue(n(32,"2147483648").compareTo(n(8,"1"))>0);
		assertTrue(n(8,"255").compareTo(n(65,"18446744073709551616"))<0);
		// A literal that loses bits in a cast differs from it.
		assertNotEquals(n(16,"300"),n(16,"300").cast(new Type_Simple(8,false)));
	}

	@Test
	public void toIntRefusesWhatExceedsAnInt() throws Exception
	{
		// toInt accepts up to 2^31 - 1, and the refusal's message starts with the rejected value.
		assertEquals(Integer.MAX_VALUE,n(40,"2147483647").toInt());
		for (String s : new String[]{"2147483648","4294967296"})
			try { n(40,s).toInt(); fail(s); }
			catch ( IntConversionException ex ) { assertTrue(ex.getMessage().startsWith(s)); }
	}

	@Test
	public void inPlaceOperationsKeepTheWidth() throws Exception
	{
		nBit x=new nBit(8);
		// POSTDECREMENT returns the old 0 and wraps the value itself to 255.
		assertEquals(n(8,"0"),x.POSTDECREMENT());
		assertEquals(n(8,"255"),x);
		assertEquals(n(8,"254"),x.PREDECREMENT());
		// 2^32 - 1 needs a borrow across the 32-bit boundary.
		nBit wide=n(40,"4294967296");
		wide.PREDECREMENT();
		assertEquals(n(40,"4294967295"),wide);
		// ASSIGN keeps the target's width. 513 = 0x201 truncated to 8 bits gives 1, and 1 assigned
		// into 40 bits stays 40 bits wide.
		x.ASSIGN(n(16,"513"));
		assertEquals(n(8,"1"),x);
		wide.ASSIGN(x);
		assertEquals(n(40,"1"),wide);
		assertEquals(40,wide.bits);
		// Negating 128 in 8 bits wraps back to 128.
		assertEquals(n(8,"128"),n(8,"128").NEG());
		// NOT_BIN keeps 8 bits. It equals the 1-bit values only because equality ignores width: 0
		// gives 1, and any nonzero value gives 0.
		assertEquals(8,n(8,"0").NOT_BIN().bits);
		assertEquals(n(1,"1"),n(8,"0").NOT_BIN());
		assertEquals(n(1,"0"),n(8,"4").NOT_BIN());
		assertEquals(n(9,"511"),new nBit(9).allOnes());
		// bitsUsed(0) is 1, and 20 = 10100 needs 5.
		assertEquals(1,nBit.bitsUsed(0));
		assertEquals(5,nBit.bitsUsed(20));
		// 300 mod 256 = 44.
		assertEquals(n(8,"44"),new nBit(8,300));
		try { new nBit(0,0); fail(); }
		catch ( ZeroBitException ex ) { }
	}
}
