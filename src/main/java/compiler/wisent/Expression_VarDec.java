/*
 * Variable declaration used as an expression. Its static type is the declared type with both
 * Access flags set to true. Evaluating it creates a fresh instance of that type and binds it under
 * the identifier's name. It then returns the instance, so it can feed an enclosing expression.
 */
package compiler.wisent;

public class Expression_VarDec extends Expression {
  Type type;
  
  Identifier id;
  
  public Expression_VarDec(Type type, Identifier id) {
    this.type = type;
    this.id = id;
  }
  
  public Type.Access getType(IdentifierValueMapping<String, Type.Access> namespace) {
    return new Type.Access(true, true, this.type);
  }
  
  public Instance evaluate(IdentifierValueMapping<String, DataSource> variables) throws Exception {
    Instance i = this.type.createInstance();
    // The mapping's set declares IdentifierAlreadyDefined, so evaluating a declaration whose name
    // is already bound can fail here.
    variables.set(this.id.name, new DataSource_Direct(i));
    return i;
  }
  
  public String toString() {
    return this.type.toString() + " " + this.id.toString();
  }
}
