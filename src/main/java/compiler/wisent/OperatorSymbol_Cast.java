/*
 * Defines the cast operator symbol. It holds a target noncomposite type and exposes a prefix
 * operator of precedence 50 with FY associativity.
 */
package compiler.wisent;

public class OperatorSymbol_Cast extends OperatorSymbol implements OperatorSymbol_Prefix {
	/**
	 * Typing and evaluation both read the outer type field when they are called. Typing accepts
	 * only a simple operand type and yields an R-value of the target type that is not an L-value.
	 * Evaluation converts the operand's value with cast.
	 */
	private final Operator_Prefix prefix = new Operator_Prefix(50, Operator_Prefix.FY, false) {
		public String toString() {
			return "(" + type.toString() + ")";
		}
		
		public Type.Access getType(Expression e, IdentifierValueMapping<String, Type.Access> namespace) throws Exception {
			Type.Access t = e.getType(namespace);
			if (t.type instanceof Type_Simple)
				return new Type.Access(false, true, type);
			else
				throw new Exception("Can only apply cast to noncomposite types");
		}
		
		public Instance operate(Instance i) throws Exception {
			if (i instanceof Instance_Simple) {
				Instance_Simple is = (Instance_Simple) i;
				return new Instance_Simple(type, is.getValue().cast(type));
			} else
				throw new Exception("Can only apply cast to noncomposite types");
		}
	};
	public Operator_Prefix getPrefixOperator() {
		return prefix;
	}
	
	final Type_Simple type;
	
	public OperatorSymbol_Cast(Type type) throws Exception {
		if (type instanceof Type_Simple) {
			this.type = (Type_Simple) type;
		} else
			throw new Exception("Cannot cast to composite types");
	}
	
	public String toString() {
		return "(" + type + ")";
	}
}
