package nbit;

import compiler.wisent.Type_Simple;

/**
 * Unsigned bit vector of a fixed width, held in 32-bit words with the lowest word first. Bits of the
 * top word above the width are always zero. Signedness is not stored: the callers pass it in.
 */
@SuppressWarnings("serial")
public class nBit extends Number implements Comparable<nBit>
{
	// ! PUBLIC

	public final int bits;
	/**
	 * Holds (bits+31)>>>5 words: 32 bits take one word and 33 take two.
	 */
	int[] elements;

	/** Divisor for decimal printing. */
	public static final nBit ten=new nBit(4,new int[]{10});

	/**
	 * Zero of the given width.
	 */
	public nBit(int bits) throws ZeroBitException
	{ this(bits,0L); }

	/**
	 * The low bits of value, silently truncated; beyond 64 bits the sign of value fills.
	 */
	public nBit(int bits,long value) throws ZeroBitException
	{
		// A width of 0 or less has no representation and is refused.
		if ( bits<=0 )
			throw new ZeroBitException(bits);
		this.bits=bits;
		elements=new int[(bits+31)>>>5];
		// Words 0 and 1 take the low and high halves of value. Higher words take value>>63, which
		// is 0 or -1, so 96-bit -1 is all ones.
		for (int i=0;i<elements.length;i++)
			elements[i]=i<2 ? (int)(value>>>(32*i)) : (int)(value>>63);
		// Without this, new nBit(4,-1) would keep ones above bit 3 and compare unequal to 15.
		Truncate();
	}

	/**
	 * Zero of the type's width, the default value of a new instance.
	 */
	public nBit(Type_Simple type)
	{ this(type.bits,new int[(type.bits+31)>>>5]); }

	/**
	 * Deep copy.
	 */
	public nBit(nBit other)
	{ this(other.bits,other.elements.clone()); }

	/**
	 * New value of the type's width; widening copies the top bit for signed types, zeros otherwise.
	 */
	public nBit cast(Type_Simple t)
	{ return resize(t.bits,t.signed); }

	/**
	 * New value of the given width, zero-extended.
	 */
	public nBit cast(int bits)
	{ return resize(bits,false); }

	public static nBit allOnes(int bits) throws ZeroBitException
	{ return new nBit(bits,-1L); }

	/**
	 * Same width as this; NOT_BIT turns the zero into all ones and clears the bits above the
	 * width.
	 */
	public nBit allOnes()
	{ return new nBit(bits,new int[elements.length]).NOT_BIT(); }

	public nBit NOT_BIT()
	{
		nBit r=new nBit(this);
		for (int i=0;i<r.elements.length;i++)
			r.elements[i]=~r.elements[i];
		r.Truncate();
		return r;
	}

	/**
	 * 1 if this is zero, else 0, in the receiver's width.
	 */
	public nBit NOT_BIN()
	{
		nBit r=new nBit(bits,new int[elements.length]);
		r.elements[0]=toBoolean() ? 0 : 1;
		return r;
	}

	/**
	 * Two's complement; the most negative value stays itself.
	 */
	public nBit NEG()
	{
		nBit r=NOT_BIT();
		// Adds one, carrying while a word wraps to 0. For 8-bit 0: NOT gives 0xFF, +1 gives 0x100,
		// and truncation gives 0.
		for (int i=0;i<r.elements.length && ++r.elements[i]==0;i++);
		r.Truncate();
		return r;
	}

	/**
	 * --x: decrements in place (0 wraps to all ones) and returns a copy of the new value.
	 */
	public nBit PREDECREMENT()
	{
		// Borrows into the next word while the old word was 0. 8-bit 0 becomes 0xFFFFFFFF, then
		// 255 after Truncate.
		for (int i=0;i<elements.length && elements[i]--==0;i++);
		Truncate();
		// Returns a copy, so later in-place changes to this do not alter the result.
		return new nBit(this);
	}

	/**
	 * x--: returns a copy of the old value and decrements in place.
	 */
	public nBit POSTDECREMENT()
	{
		nBit old=new nBit(this);
		PREDECREMENT();
		return old;
	}

	/**
	 * Copies the value of v in place, keeping this width: truncated or zero-extended.
	 */
	public void ASSIGN(nBit v)
	{
		// word gives 0 above v's top, so a narrower v is zero-extended.
		for (int i=0;i<elements.length;i++)
			elements[i]=v.word(i);
		Truncate();
	}

	/**
	 * i must be below 32 times the word count. Bits between the width and the word end read 0.
	 */
	public boolean getBit(int i)
	{ return ((elements[i>>>5]>>>(i&0x1f))&1)!=0; }

	public boolean toBoolean()
	{
		for (int e : elements)
			if ( e!=0 ) return true;
		return false;
	}

	/**
	 * The unsigned value, which must not exceed Integer.MAX_VALUE.
	 */
	public int toInt() throws IntConversionException
	{
		// A nonzero higher word, or bit 31 set in word 0, means the value exceeds
		// Integer.MAX_VALUE.
		for (int i=1;i<elements.length;i++)
			if ( elements[i]!=0 ) throw new IntConversionException(this);
		if ( elements[0]<0 )
			throw new IntConversionException(this);
		return elements[0];
	}

	/**
	 * Unsigned numeric comparison, whatever the widths.
	 */
	public int compareTo(nBit o)
	{
		// Missing words read 0, so 8-bit 5 equals 40-bit 5.
		for (int i=Math.max(elements.length,o.elements.length)-1;i>=0;i--)
			if ( word(i)!=o.word(i) ) return Integer.compareUnsigned(word(i),o.word(i));
		return 0;
	}

	/**
	 * Equal numeric value, whatever the widths.
	 */
	@Override
	public boolean equals(Object o)
	{ return o instanceof nBit && compareTo((nBit)o)==0; }

	@Override
	public int hashCode()
	{
		// Zero words at the top leave h at 0, so the width does not count.
		int h=0;
		for (int i=elements.length-1;i>=0;i--)
			h=31*h+elements[i];
		return h;
	}

	/**
	 * Unsigned decimal, for messages.
	 */
	@Override
	public String toString()
	{ return toString(NumberFormat.DECIMAL,false,false); }

	public String toString(NumberFormat f,boolean signed,boolean prefix)
	{ return f.toFormattedString(this,signed,prefix); }

	/**
	 * Significant bits of a non-negative value, at least 1: 0 and 1 need 1, 20 needs 5.
	 */
	public static int bitsUsed(long v)
	{ return Math.max(1,64-Long.numberOfLeadingZeros(v)); }

	/**
	 * Unsigned division: [0] is the quotient, [1] the remainder, both of this width.
	 */
	public nBit[] Division(nBit d)
	{
		if ( !d.toBoolean() )
			throw new DivisionByZeroException();
		nBit q=new nBit(bits,new int[elements.length]);
		// One bit wider than both, so shifting a remainder below d cannot overflow.
		int w=Math.max(bits,d.bits)+1;
		nBit r=new nBit(w,new int[(w+31)>>>5]);
		// Restoring long division, one dividend bit per step from the top.
		for (int i=bits-1;i>=0;i--)
		{
			int carry=getBit(i) ? 1 : 0;
			// Shifts r left by one, bringing bit i in at the bottom.
			for (int j=0;j<r.elements.length;j++)
			{
				int top=r.elements[j]>>>31;
				r.elements[j]=r.elements[j]<<1|carry;
				carry=top;
			}
			if ( r.compareTo(d)>=0 )
			{
				long borrow=0;
				for (int j=0;j<r.elements.length;j++)
				{
					// Subtracts word by word with borrow. d.word gives 0 above d's top, and r ≥ d
					// leaves no final borrow.
					long x=(r.elements[j]&0xFFFFFFFFL)-(d.word(j)&0xFFFFFFFFL)-borrow;
					r.elements[j]=(int)x;
					borrow=x<0 ? 1 : 0;
				}
				q.elements[i>>>5]|=1<<(i&0x1f);
			}
		}
		// The remainder is below d and no larger than this, so narrowing it to this width loses
		// nothing.
		return new nBit[]{q,r.cast(bits)};
	}

	/**
	 * Low 32 bits only; a value with bit 31 set comes out negative.
	 */
	@Override
	public int intValue()
	{ return elements[0]; }

	/**
	 * The cast binds before the shift, so word 1 becomes the high half. It is 0 for widths up to
	 * 32.
	 */
	@Override
	public long longValue()
	{ return (elements[0]&0xFFFFFFFFL)|(long)word(1)<<32; }

	@Override
	public float floatValue()
	{ return (float)doubleValue(); }

	/**
	 * The unsigned magnitude.
	 */
	@Override
	public double doubleValue()
	{
		double v=0;
		// Each step multiplies by 2^32. Values beyond 53 significant bits are rounded.
		for (int i=elements.length-1;i>=0;i--)
			v=v*4294967296.0+(elements[i]&0xFFFFFFFFL);
		return v;
	}


	// ! PACKAGE

	/**
	 * Clears the bits of the top word above the width.
	 */
	void Truncate()
	{
		// A width that is a multiple of 32 fills the top word and needs no mask. For 6 bits the
		// mask is -1>>>26 = 0x3F.
		if ( (bits&0x1f)!=0 )
			elements[elements.length-1]&=-1>>>(32-(bits&0x1f));
	}


	// ! PRIVATE

	private nBit(int bits,int[] elements)
	{
		// Takes the array as given. Callers pass (bits+31)>>>5 words with zeros above the width.
		this.bits=bits;
		this.elements=elements;
	}

	/** Word i, zero beyond the top. */
	private int word(int i)
	{ return i<elements.length ? elements[i] : 0; }

	private nBit resize(int n,boolean extendSign)
	{
		nBit r=new nBit(n,new int[(n+31)>>>5]);
		// For a signed 4-bit 0xF widened to 8 bits: word 0 is ORed with -1<<4, then truncated to
		// 0xFF.
		int fill=extendSign && getBit(bits-1) ? -1 : 0;
		for (int i=0;i<r.elements.length;i++)
			r.elements[i]=i<elements.length ? elements[i] : fill;
		// The top word of this has zeros above the width, which the sign fills too.
		if ( fill!=0 && (bits&0x1f)!=0 && r.elements.length>=elements.length )
			r.elements[elements.length-1]|=-1<<(bits&0x1f);
		r.Truncate();
		return r;
	}
} // class nBit
