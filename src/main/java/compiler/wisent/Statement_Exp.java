/*
 * Runs an expression for its side effects, discards the value, and returns 0 so execution
 * continues.
 */
package compiler.wisent;

public class Statement_Exp extends Statement {
	private final Expression e;
	
	public Statement_Exp(Expression e) {
		assert e != null;
		
		this.e = e;
	}
	
	public int execute(Scope<String, DataSource> scope) throws Exception {
		e.evaluate(scope);
		return 0;
	}
	
	public String toString() {
		return e.toString() + ";";
	}
}
