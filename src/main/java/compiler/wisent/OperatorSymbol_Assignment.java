/*
 * Symbol "=" and its infix operator. The type check requires an L-value on the left and an R-value
 * on the right, with both sides simple, struct or array types. Evaluation writes the right value
 * into the left instance and returns the left instance.
 */
package compiler.wisent;

public class OperatorSymbol_Assignment extends OperatorSymbol implements OperatorSymbol_Infix {
	public Operator_Infix getInfixOperator() {
		// Always returns the one shared static operator rather than a new object.
		return infix;
	}

	public String toString() {
		return "=";
	}
	
  /**
   * Right-associative assignment with precedence 390.
   */
  public static final Operator_Infix infix = new Operator_Infix(390, Operator_Infix.XFY, false) {
    public String toString() {
      return "=";
    }
    
    public Type.Access getType(Expression e1, Expression e2, IdentifierValueMapping<String, Type.Access> namespace) throws Exception {
      Type.Access t1 = e1.getType(namespace);
      Type.Access t2 = e2.getType(namespace);
      // The order of these checks decides the message: for "1 = 2" the left-side error is reported
      // before the right side is looked at.
      if (!t1.isLValue)
        throw new Exception(e1 + " is not an L-value"); 
      if (!t2.isRValue)
        throw new Exception(e2 + " is not an R-value"); 
      // Simple to simple yields the left side's access, as operate returns the left instance.
      if (t1.type instanceof Type_Simple && t2.type instanceof Type_Simple)
        return t1; 
      // Any mix of simple, struct and array types is accepted, e.g. a struct on the left with a
      // simple value on the right; the result is still the left side's access.
      if ((t1.type instanceof Type_Simple || t1.type instanceof Type_Struct || t1.type instanceof Type_Array) && (t2.type instanceof Type_Simple || t2.type instanceof Type_Struct || t2.type instanceof Type_Array))
        return t1; 
      throw new Exception("Cannot apply " + toString() + " to these types");
    }
    
    public Instance operate(Instance i1, Instance i2) throws Exception {
      // Writes in place through overwriteWith, so every holder of i1 sees the new value.
      i1.overwriteWith(i2.getValue());
      // Returning the left instance makes chains work: a = b = c first stores c into b, then
      // stores b's value into a.
      return i1;
    }
  };
}
