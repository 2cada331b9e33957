package compiler.wisent;

/**
 * Runs the statement, then repeats while the condition holds and no break came. Each pass gets a
 * fresh scope level, so a declaration in it is bound anew.
 */
public class Statement_Do extends Statement {
	private final Statement s;
	private final Expression e;
	
	public Statement_Do(Statement s, Expression e) {
		this.s = s;
		this.e = e;
	}
	
	public int execute(Scope<String, DataSource> scope) throws Exception {
		scope.open();
		// The body runs before the first test, and the condition is tested in the same level, so
		// it sees that pass's declarations. A break skips the test.
		while (s.execute(scope) != 1 && holds(e, scope)) {
			scope.close();
			scope.open();
		}
		scope.close();
		// A break ends only this loop and is not passed on.
		return 0;
	}
	
	public String toString() {
		return "do " + (s instanceof Statement_Block ? "\n" : "") + s + " while (" + e + ");";
	}
}
