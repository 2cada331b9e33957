package compiler.wisent;

/**
 * A name token; as an operand it is the reference to the variable of that name, whose live
 * instance it evaluates to, so that "=" and "--" change the variable in place.
 */
public class Identifier extends Expression {
	public final String name;
	
	public Identifier(String name) {
		this.name = name;
	}
	
	public Type.Access getType(IdentifierValueMapping<String, Type.Access> namespace) throws Exception {
		// An unknown name throws from a Scope; Expression.parse reports it where the expression
		// begins.
		return namespace.get(name);
	}
	
	public Instance evaluate(IdentifierValueMapping<String, DataSource> namespace) throws Exception {
		// This returns the variable's own instance, not a copy; a caller that keeps the value must
		// klone it.
		return namespace.get(name).getValue();
	}
	
	public String toString() {
		return name;
	}
}
