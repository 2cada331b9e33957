package compiler.wisent;

import compiler.LocatedException;
import compiler.ParseException;
import compiler.Token;
import compiler.TokenList;

import java.util.LinkedList;

/**
 * A statement; execute returns 0 to go on and 1 for a break, which loops and switch absorb.
 */
public abstract class Statement {
	public abstract int execute(Scope<String, DataSource> scope) throws Exception;
	
	/**
	 * Reads one statement: a keyword's own statement, a "{ }" block with its own scope, ";", or an
	 * expression (declarations included) followed by ";".
	 */
	public static Statement parse(Scope<String, Type.Access> globalTypeSpace, TokenList tokens) throws LocatedException {
		// With no input, a statement is reported missing, with no location.
		if (tokens.size() == 0)
			throw new ParseException("statement");
		Token o = tokens.getFirst();
		if (o.token instanceof Keyword) {
			// A keyword that begins no statement of its own falls through to reading an
			// expression.
			Statement s = ((Keyword) o.token).tryStatement(globalTypeSpace, tokens);
			if (s != null)
				return s;
		} else if (o.token == Interpunction.curlyBraceOpen) {
			tokens.removeFirst();
			// Declarations inside the braces are dropped at "}", just as Statement_Block opens a
			// level when run.
			globalTypeSpace.open();
			Statement[] statements = parseUntil(globalTypeSpace, tokens, Interpunction.curlyBraceClose);
			// This consumes the "}" that parseUntil stopped at.
			tokens.removeFirst();
			globalTypeSpace.close();
			return new Statement_Block(statements);
		} else if (o.token == Interpunction.semicolon) {
			tokens.removeFirst();
			// One shared instance serves for every empty statement.
			return Statement_Void.sv;
		}
		Expression e = Expression.parse(globalTypeSpace, tokens);
		Type.expect(tokens, Interpunction.semicolon);
		return new Statement_Exp(e);
	}
	
	/**
	 * A condition must evaluate to a simple instance; it holds when any bit is set.
	 */
	static boolean holds(Expression e, Scope<String, DataSource> scope) throws Exception {
		// A non-simple result throws ClassCastException.
		return ((Instance_Simple) e.evaluate(scope)).getValue().toBoolean();
	}
	
	/**
	 * The statements of a block or switch entry, up to the first token that ends them.
	 */
	static Statement[] parseUntil(Scope<String, Type.Access> globalTypeSpace, TokenList tokens, Object... ends) throws LocatedException {
		LinkedList<Statement> statements = new LinkedList<Statement>();
		while (true) {
			// Running out of tokens before an end token is reported as a missing "}".
			if (tokens.size() == 0)
				throw new ParseException("'}'");
			for (Object end : ends)
				if (tokens.getFirst().token == end)
					return statements.toArray(new Statement[statements.size()]);
			statements.add(parse(globalTypeSpace, tokens));
		}
	}
}
