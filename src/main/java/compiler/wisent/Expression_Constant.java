package compiler.wisent;

import nbit.NumberFormat;
import nbit.nBit;

/**
 * A number in the source: an unsigned R-value of the number's width; each evaluation gives a copy.
 */
public class Expression_Constant extends Expression {
	private final Instance_Simple value;
	
	public Expression_Constant(nBit value) {
		// The type width is the number's own bit count, and it is unsigned.
		this.value = new Instance_Simple(new Type_Simple(value.bits, false), value);
	}
	
	public Type.Access getType(IdentifierValueMapping<String, Type.Access> namespace) {
		// Not an L-value, so a constant cannot be assigned to.
		return new Type.Access(false, true, value.type);
	}
	
	public Instance evaluate(IdentifierValueMapping<String, DataSource> namespace) {
		// Each evaluation gets a fresh copy, so an operator that changes its operand cannot alter
		// the constant.
		return value.klone();
	}
	
	public String toString() {
		return value.toFormattedString(NumberFormat.DECIMAL);
	}
}
