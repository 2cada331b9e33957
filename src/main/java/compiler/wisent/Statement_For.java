package compiler.wisent;

/**
 * Evaluates e1 once, then while e2 holds runs the statement and evaluates e3; a break ends the
 * loop. Each pass gets a fresh scope level inside the one of e1.
 */
public class Statement_For extends Statement {
	private final Expression e1, e2, e3;
	private final Statement s;
	
	public Statement_For(Expression e1, Expression e2, Expression e3, Statement s) {
		this.e1 = e1;
		this.e2 = e2;
		this.e3 = e3;
		this.s = s;
	}
	
	public int execute(Scope<String, DataSource> scope) throws Exception {
		scope.open();
		// Declarations in e1 live in the outer level and last across all passes.
		e1.evaluate(scope);
		scope.open();
		// e2 is tested in each pass's level before the body; a break skips e3 and ends the loop.
		while (holds(e2, scope) && s.execute(scope) != 1) {
			e3.evaluate(scope);
			scope.close();
			scope.open();
		}
		scope.close();
		scope.close();
		// The break is absorbed here.
		return 0;
	}
	
	public String toString() {
		return "for (" + e1 + "; " + e2 + "; " + e3 + ") " + (s instanceof Statement_Block ? "\n" : "") + s;
	}
}
