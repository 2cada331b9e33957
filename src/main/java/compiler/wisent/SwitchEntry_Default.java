package compiler.wisent;

import compiler.LocatedException;
import compiler.TokenList;

/**
 * "default:" and its statements; it matches any value, but the switch takes it only when no case
 * matches.
 */
public class SwitchEntry_Default extends SwitchEntry {
	public SwitchEntry_Default(Statement[] statements) {
		super(statements);
	}
	
	/**
	 * Starts after "default"; the statements run up to the next case, default or "}".
	 */
	public static SwitchEntry parse(Scope<String, Type.Access> globalTypeSpace, TokenList tokens) throws LocatedException {
		// The colon must follow "default" directly.
		Type.expect(tokens, Interpunction.colon);
		return new SwitchEntry_Default(Statement.parseUntil(globalTypeSpace, tokens, Keyword._case, Keyword._default, Interpunction.curlyBraceClose));
	}
	
	public boolean matches(Instance i, IdentifierValueMapping<String, DataSource> namespace) {
		// Statement_Switch never asks a default. It picks one by its class, and only after no case
		// matched.
		return true;
	}
	
	public String toString() {
		return "default:\n" + super.toString();
	}
}
