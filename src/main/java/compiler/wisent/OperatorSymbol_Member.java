/*
 * Represents member access on a structure as a postfix operator of precedence 10 with YF
 * associativity, whose result may be an L-value.
 */
package compiler.wisent;

public class OperatorSymbol_Member extends OperatorSymbol implements OperatorSymbol_Postfix {
	private final Operator_Postfix postfix = new Operator_Postfix(10, Operator_Postfix.YF, true) {
		public String toString() {
			return "." + member;
		}
		
		public Type.Access getType(Expression e, IdentifierValueMapping<String, Type.Access> namespace) throws Exception {
			Type.Access t = e.getType(namespace);
			if (t.type instanceof Type_Struct) {
				Type_Struct ts = (Type_Struct) t.type;
				// The member's type and access come directly from the structure type's entry,
				// looked up by the identifier's name.
				return ts.get(member.name);
			} else
				throw new Exception("Can only apply " + toString() + " to structures");
		}
		
		public Instance operate(Instance i) throws Exception {
			if (i instanceof Instance_Struct) {
				Instance_Struct is = (Instance_Struct) i;
				// Evaluation fetches the member from the struct instance by its identifier.
				return is.getMember(member);
			} else
				throw new Exception("Can only apply " + toString() + " to structures");
		}
	};
	public Operator_Postfix getPostfixOperator() {
		return postfix;
	}
	
	Identifier member;
	
	public OperatorSymbol_Member(Identifier member) {
		this.member = member;
	}
	
	public String toString() {
		return "." + member;
	}
}
