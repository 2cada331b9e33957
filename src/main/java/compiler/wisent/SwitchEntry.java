/*
 * Base for one case or default branch of a switch. Subclasses decide matching; this class runs the
 * branch's statements and parses the leading keyword to choose the subclass.
 */
package compiler.wisent;

import compiler.LocatedException;
import compiler.ParseException;
import compiler.Token;
import compiler.TokenList;

import java.util.Arrays;
import java.util.Iterator;

public abstract class SwitchEntry {
	private final Statement[] statements;
	
	public abstract boolean matches(Instance i, IdentifierValueMapping<String, DataSource> namespace) throws Exception;
	
	public SwitchEntry(Statement[] statements) {
		this.statements = statements;
	}
	
	public String toString() {
		StringBuffer s = new StringBuffer();
		
		for (Iterator<Statement> i = Arrays.asList(statements).iterator(); i.hasNext(); ) {
			s.append(i.next().toString());
			if (i.hasNext())
				s.append('\n');
		}
		
		return s.toString();
	}
	
	public int execute(Scope<String, DataSource> scope) throws Exception {
		// Statements run in order. The first one that returns 1, such as break, stops the branch
		// and passes 1 up; otherwise 0 is returned.
		for (Statement st : statements)
			if (st.execute(scope) == 1)
				return 1;

		return 0;
	}
	
	public static SwitchEntry parse(Scope<String, Type.Access> globalTypeSpace, TokenList tokens) throws LocatedException {
		if (tokens.size() == 0)
			throw new ParseException("'case' or 'default'");
		
		// The 'case' or 'default' keyword is consumed here, so each subclass parser starts at the
		// token after it.
		Token o = tokens.removeFirst();
		if (o.token == Keyword._case)
			return SwitchEntry_Case.parse(globalTypeSpace, tokens);
		else if (o.token == Keyword._default)
			return SwitchEntry_Default.parse(globalTypeSpace, tokens);
		else
			throw new ParseException("'case' or 'default'", o);
	}
}
