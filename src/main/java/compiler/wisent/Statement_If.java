package compiler.wisent;

/**
 * Runs its statement when the condition holds and passes a break on to the enclosing loop.
 */
public class Statement_If extends Statement {
	private final Expression e;
	private final Statement s;
	
	public Statement_If(Expression e, Statement s) {
		this.e = e;
		this.s = s;
	}
	
	public int execute(Scope<String, DataSource> scope) throws Exception {
		// A declaration in the condition lasts only until the statement ends.
		scope.open();
		// When the condition fails, 0 is returned; otherwise the statement's break passes on.
		int r = holds(e, scope) ? s.execute(scope) : 0;
		scope.close();
		return r;
	}
	
	public String toString() {
		return "if (" + e + ") " + (s instanceof Statement_Block ? "\n" : "") + s;
	}
}
