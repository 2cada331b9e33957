package compiler.wisent;

/**
 * One scope covers the condition and both branches; the branch's break is passed on.
 */
public class Statement_If_Else extends Statement {
	private final Expression e;
	private final Statement s1, s2;
	
	public Statement_If_Else(Expression e, Statement s1, Statement s2) {
		this.e = e;
		this.s1 = s1;
		this.s2 = s2;
	}
	
	public int execute(Scope<String, DataSource> scope) throws Exception {
		scope.open();
		// Only the chosen branch runs, and both see declarations made in the condition.
		int r = holds(e, scope) ? s1.execute(scope) : s2.execute(scope);
		scope.close();
		return r;
	}
	
	public String toString() {
		return "if (" + e + ") " + (s1 instanceof Statement_Block ? "\n" : "") + s1 + "\nelse " + s2;
	}
}
