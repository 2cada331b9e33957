/*
 * Base for prefix operators: it stores an associativity flag and gives a default typing for the
 * operand. account only pushes the operator onto the front of the operator stack. resolve later
 * pops the front expression and wraps it in a prefix expression node carrying this operator's
 * precedence.
 */
package compiler.wisent;

import java.util.LinkedList;

public abstract class Operator_Prefix extends Operator {
	final static int FX = 0, FY = 1;
	
	final int asso;
	
	public Operator_Prefix(int precedence, int asso, boolean returnsLValue) {
		super(precedence, returnsLValue);
		
		this.asso = asso;
	}
	
	/**
	 * Default typing: the operand's access, provided it is simple; no L-value unless the operator
	 * returns one.
	 */
	public Type.Access getType(Expression e, IdentifierValueMapping<String, Type.Access> namespace) throws Exception {
		Type.Access t = e.getType(namespace);
		if (t.type instanceof Type_Simple)
			return new Type.Access(t.isLValue && returnsLValue, t.isRValue, t.type);
		else
			throw new Exception("Can only apply " + toString() + " to noncomposite types");
	}
	
	public abstract Instance operate(Instance i) throws Exception;
	
	public Expression.PrecedentedExpression resolve(LinkedList<Expression.PrecedentedExpression> expressionStack) throws Exception {
		if (expressionStack.size() < 1)
			throw new Exception("Not enough parameters specified for operator " + this);

		Expression.PrecedentedExpression e = expressionStack.removeFirst();
	
		// FX refuses an operand of equal or higher precedence, while FY refuses only higher. For
		// example, at precedence 50 an FY operator accepts another resolved precedence-50 prefix
		// expression, so '~ ~x' nests, whereas FX would throw.
		if ((asso == FX && e.precedence >= precedence) || (asso == FY && e.precedence > precedence))
			throw new Exception("Operator conflict");

		return new Expression.PrecedentedExpression(new Expression_Operator_Prefix(this, e.e), precedence);
	}
	public void account(LinkedList<Operator> operatorStack, LinkedList<Expression.PrecedentedExpression> expressionStack) {
		operatorStack.addFirst(this);
	}
}
