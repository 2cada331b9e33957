/*
 * Supplies the decrement symbol in both positions: a prefix operator at precedence 50 and a
 * postfix operator at precedence 10. Both are held in static fields, so every symbol shares them.
 * Each rejects operands that are not L-values before deferring to its base class typing. Each
 * evaluates only simple instances, wrapping the decremented value in a new simple instance of the
 * same type.
 */
package compiler.wisent;

public class OperatorSymbol_MinMin extends OperatorSymbol implements OperatorSymbol_Prefix, OperatorSymbol_Postfix {
	public static final Operator_Prefix prefix = new Operator_Prefix(50, Operator_Prefix.FY, false) {
		public String toString() {
			return "--";
		}
		
		public Type.Access getType(Expression e, IdentifierValueMapping<String, Type.Access> namespace) throws Exception {
			// The L-value check comes first. Because returnsLValue is false, the default prefix
			// typing then marks the result as not an L-value.
			if (e.getType(namespace).isLValue)
				return super.getType(e, namespace);
			else
				throw new Exception("Can only apply " + toString() + " to L-values");
		}
		
		public Instance operate(Instance i) throws Exception {
			if (i instanceof Instance_Simple) {
				Instance_Simple is = (Instance_Simple) i;
				return new Instance_Simple(is.type, is.getValue().PREDECREMENT());
			} else
				throw new Exception("Can only apply " + toString() + " to noncomposite types");
		}
	};
	public static final Operator_Postfix postfix = new Operator_Postfix(10, Operator_Postfix.YF, false) {
		public String toString() {
			return "--";
		}
		
		public Type.Access getType(Expression e, IdentifierValueMapping<String, Type.Access> namespace) throws Exception {
			if (e.getType(namespace).isLValue)
				return super.getType(e, namespace);
			else
				throw new Exception("Can only apply " + toString() + " to L-values");
		}
		
		public Instance operate(Instance i) throws Exception {
			if (i instanceof Instance_Simple) {
				Instance_Simple is = (Instance_Simple) i;
				return new Instance_Simple(is.type, is.getValue().POSTDECREMENT());
			} else
				throw new Exception("Can only apply " + toString() + " to noncomposite types");
		}
	};
	
	public String toString() {
		return "--";
	}
	
	public Operator_Prefix getPrefixOperator() {
		return prefix;
	}
	
	public Operator_Postfix getPostfixOperator() {
		return postfix;
	}
}
