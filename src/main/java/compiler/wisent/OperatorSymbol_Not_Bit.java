/*
 * Provides the '~' prefix operator at precedence 50 with FY associativity, as one shared static
 * instance. It keeps the default prefix typing, so only simple operands type-check, and evaluation
 * applies NOT_BIT to the simple value.
 */
package compiler.wisent;

public class OperatorSymbol_Not_Bit extends OperatorSymbol implements OperatorSymbol_Prefix {
	public static final Operator_Prefix prefix = new Operator_Prefix(50, Operator_Prefix.FY, false) {
		public String toString() {
			return "~";
		}
		
		public Instance operate(Instance i) throws Exception {
			if (i instanceof Instance_Simple) {
				Instance_Simple is = (Instance_Simple) i;
				return new Instance_Simple(is.type, is.getValue().NOT_BIT());
			} else
				throw new Exception("Can only apply " + toString() + " to noncomposite types");
		}
	};
	public Operator_Prefix getPrefixOperator() {
		return prefix;
	}
	
	public String toString() {
		return "~";
	}
}
