package compiler.wisent;

import java.util.LinkedList;

public abstract class Operator_Postfix extends Operator {
	/**
	 * XF forbids an operand of equal precedence; YF allows one, so "a.b.c" and "s.m--" chain.
	 */
	final static int XF = 0, YF = 1;
	
	final int asso;
	
	public Operator_Postfix(int precedence, int asso, boolean returnsLValue) {
		super(precedence, returnsLValue);
		
		this.asso = asso;
	}
	
	/**
	 * Default typing: the operand's access, provided it is simple; no L-value unless the operator
	 * returns one.
	 */
	public Type.Access getType(Expression e, IdentifierValueMapping<String, Type.Access> namespace) throws Exception {
		Type.Access t = e.getType(namespace);
		// Composite operands are rejected. The result is an L-value only when the operand is one
		// and the operator returns one.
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
		
		// XF rejects an operand of equal precedence; YF accepts it, so postfix operators chain.
		if ((asso == XF && e.precedence >= precedence) || (asso == YF && e.precedence > precedence))
			throw new Exception("Operator conflict");
		
		return new Expression.PrecedentedExpression(new Expression_Operator_Postfix(e.e, this), precedence);
	}
	
	/**
	 * Its operand is complete: the stacked operators that bind tighter are resolved, then this one
	 * is applied at once.
	 */
	public void account(LinkedList<Operator> operatorStack, LinkedList<Expression.PrecedentedExpression> expressionStack) throws Exception {
		// Stacked operators of equal precedence stay, so the postfix operator applies to the bare
		// operand first.
		while (!operatorStack.isEmpty() && operatorStack.getFirst().precedence < precedence)
			expressionStack.addFirst(operatorStack.removeFirst().resolve(expressionStack));
		// The result replaces its operand at once, and parse goes on expecting an operator.
		expressionStack.addFirst(resolve(expressionStack));
	}
}
