package compiler.wisent;

import compiler.LocatedException;
import compiler.TokenList;

/**
 * "case E:" and its statements; matches when E has the switch value, compared as numbers.
 */
public class SwitchEntry_Case extends SwitchEntry {
	private final Expression e;
	
	public SwitchEntry_Case(Expression e, Statement[] statements) {
		super(statements);
		this.e = e;
	}
	
	/**
	 * Starts after "case"; the statements run up to the next case, default or "}".
	 */
	public static SwitchEntry parse(Scope<String, Type.Access> globalTypeSpace, TokenList tokens) throws LocatedException {
		Expression e = Expression.parse(globalTypeSpace, tokens);
		Type.expect(tokens, Interpunction.colon);
		return new SwitchEntry_Case(e, Statement.parseUntil(globalTypeSpace, tokens, Keyword._case, Keyword._default, Interpunction.curlyBraceClose));
	}
	
	public boolean matches(Instance i, IdentifierValueMapping<String, DataSource> namespace) throws Exception {
		// Both values must be Instance_Simple or the cast throws. The case expression is evaluated
		// again on every call, in the switch's scope.
		return ((Instance_Simple) i).getValue().compareTo(((Instance_Simple) e.evaluate(namespace)).getValue()) == 0;
	}
	
	public String toString() {
		return "case " + e + ":\n" + super.toString();
	}
}
