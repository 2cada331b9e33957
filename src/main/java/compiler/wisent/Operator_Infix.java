package compiler.wisent;

import java.util.LinkedList;

public abstract class Operator_Infix extends Operator {
	/**
	 * XFX takes neither operand at its own precedence; XFY takes the right one (right-associative,
	 * "a = b = c"); YFX takes the left one (left-associative).
	 */
	final static int XFX = 0, XFY = 1, YFX = 2;
	
	final int asso;
	
	public Operator_Infix(int precedence, int asso, boolean returnsLValue) {
		super(precedence, returnsLValue);
		
		this.asso = asso;
	}
	
	public abstract Type.Access getType(Expression e1, Expression e2, IdentifierValueMapping<String, Type.Access> namespace) throws Exception;
	
	public abstract Instance operate(Instance i1, Instance i2) throws Exception;
	
	public Expression.PrecedentedExpression resolve(LinkedList<Expression.PrecedentedExpression> expressionStack) throws Exception {
		if (expressionStack.size() < 2)
			throw new Exception("Not enough parameters specified for operator " + this);
		
		// The right operand was pushed last, so it is on top.
		Expression.PrecedentedExpression r = expressionStack.removeFirst();
		Expression.PrecedentedExpression l = expressionStack.removeFirst();
		
		// Lower numbers bind tighter. An operand from a looser operator is a conflict, and so is
		// one of equal precedence unless the associativity takes it on that side, e.g. two XFX
		// operators in a row.
		if (l.precedence > precedence || r.precedence > precedence
				|| (l.precedence == precedence && asso != YFX) || (r.precedence == precedence && asso != XFY))
			throw new Exception("Operator conflict");
		
		return new Expression.PrecedentedExpression(new Expression_Operator_Infix(l.e, this, r.e), precedence);
	}
	
	/**
	 * Resolves the stacked operators that bind tighter (and, when left-associative, those that
	 * bind as tight), then waits for the right operand.
	 */
	public void account(LinkedList<Operator> operatorStack, LinkedList<Expression.PrecedentedExpression> expressionStack) throws Exception {
		// Only tighter operators are resolved, plus equal ones for YFX. With XFY the earlier one
		// waits, so "a = b = c" groups as "a = (b = c)".
		while (!operatorStack.isEmpty() && (operatorStack.getFirst().precedence < precedence || (operatorStack.getFirst().precedence == precedence && asso == YFX)))
			expressionStack.addFirst(operatorStack.removeFirst().resolve(expressionStack));
		// The operator waits on the stack for its right operand; parse then expects an operand.
		operatorStack.addFirst(this);
	}
}
