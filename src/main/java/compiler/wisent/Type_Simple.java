/*
 * Two simple types are equal when width and signedness both match; hashCode negates the width for
 * signed types, so signed bit[8] hashes to -8 and unsigned bit[8] to 8.
 */
package compiler.wisent;

/**
 * A bit vector of a fixed width, read as signed or unsigned.
 */
public class Type_Simple extends Type {
	public final int bits;
	public final boolean signed;
	
	public Type_Simple(int bits, boolean signed) {
		this.bits = bits;
		this.signed = signed;
	}
	
	public boolean equals(Object o) {
		if (o instanceof Type_Simple) {
			Type_Simple ts = (Type_Simple) o;
			return ts.bits == bits && ts.signed == signed;
		} else
			return false;
	}
	
	public int hashCode() {
		return signed ? -bits : bits;
	}
	
	public String toString() {
		return (signed ? "signed" : "unsigned") + " bit[" + bits + "]";
	}
	
	public Instance createInstance() {
		return new Instance_Simple(this);
	}
	
	public int getSize() {
		return bits;
	}
}
