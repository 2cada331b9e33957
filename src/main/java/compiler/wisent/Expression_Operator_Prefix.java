/*
 * Expression applying a prefix operator to one operand. Typing and evaluation both go through the
 * operator: the operand is evaluated first in the namespace, and its Instance is passed to
 * operate. Output is parenthesised, e.g. "(- x)".
 */
package compiler.wisent;

public class Expression_Operator_Prefix extends Expression {
  Operator_Prefix o;
  
  Expression e;
  
  public Expression_Operator_Prefix(Operator_Prefix o, Expression e) {
    this.o = o;
    this.e = e;
  }
  
  public String toString() {
    return "(" + o.toString() + " " + e.toString() + ")";
  }
  
  public Type.Access getType(IdentifierValueMapping<String, Type.Access> namespace) throws Exception {
    return o.getType(e, namespace);
  }
  
  public Instance evaluate(IdentifierValueMapping<String, DataSource> namespace) throws Exception {
    return o.operate(e.evaluate(namespace));
  }
}
