/*
 * Lets an operator symbol supply the postfix operator it stands for.
 */
package compiler.wisent;

public interface OperatorSymbol_Postfix {
	public Operator_Postfix getPostfixOperator();
}
