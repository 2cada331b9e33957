/*
 * Expression applying a postfix operator to one operand. Both the type check and evaluation are
 * delegated to the operator. Evaluation first evaluates the operand in the given namespace and
 * then hands the result to operate. toString wraps the pair in parentheses.
 */
package compiler.wisent;

public class Expression_Operator_Postfix extends Expression {
  Expression e;
  
  Operator_Postfix o;
  
  public Expression_Operator_Postfix(Expression e, Operator_Postfix o) {
    this.e = e;
    this.o = o;
  }
  
  public String toString() {
    return "(" + e.toString() + " " + o.toString() + ")";
  }
  
  public Type.Access getType(IdentifierValueMapping<String, Type.Access> namespace) throws Exception {
    return o.getType(e, namespace);
  }
  
  public Instance evaluate(IdentifierValueMapping<String, DataSource> namespace) throws Exception {
    return o.operate(e.evaluate(namespace));
  }
}
