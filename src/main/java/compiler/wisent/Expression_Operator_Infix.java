package compiler.wisent;

/**
 * Infix application; both type and value are delegated to the operator.
 */
public class Expression_Operator_Infix extends Expression {
	Expression e1;
	
	Operator_Infix o;
	
	Expression e2;
	
	public Expression_Operator_Infix(Expression e1, Operator_Infix o, Expression e2) {
		this.e1 = e1;
		this.o = o;
		this.e2 = e2;
	}
	
	public String toString() {
		// Every application is fully parenthesised, so the text keeps its grouping whatever the
		// precedences.
		return "(" + e1 + " " + o + " " + e2 + ")";
	}
	
	public Type.Access getType(IdentifierValueMapping<String, Type.Access> namespace) throws Exception {
		return o.getType(e1, e2, namespace);
	}
	
	/**
	 * The left operand is evaluated first, so a declaration on the left is bound before the right
	 * side runs.
	 */
	public Instance evaluate(IdentifierValueMapping<String, DataSource> namespace) throws Exception {
		// For an identifier, i1 is the live instance, so a change that e2 makes to the same
		// variable shows through i1.
		Instance i1 = e1.evaluate(namespace);
		return o.operate(i1, e2.evaluate(namespace));
	}
}
