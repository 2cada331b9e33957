/*
 * Lets an operator symbol supply the prefix operator it stands for.
 */
package compiler.wisent;

public interface OperatorSymbol_Prefix {
	public Operator_Prefix getPrefixOperator();
}
