/*
 * Abstract operator with a precedence and an L-value flag, both fixed when it is constructed.
 * Subclasses implement resolve to combine entries of the expression stack into one precedented
 * expression.
 */
package compiler.wisent;

import java.util.LinkedList;

public abstract class Operator extends LanguageElement {
  final int precedence;
  
  final boolean returnsLValue;
  
  public Operator(int precedence, boolean returnsLValue) {
    this.precedence = precedence;
    this.returnsLValue = returnsLValue;
  }
  
  public abstract Expression.PrecedentedExpression resolve(LinkedList<Expression.PrecedentedExpression> expressionStack) throws Exception;
}
