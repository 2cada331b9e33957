/*
 * Lets an operator symbol supply the infix operator it stands for.
 */
package compiler.wisent;

public interface OperatorSymbol_Infix {
	public Operator_Infix getInfixOperator();
}
