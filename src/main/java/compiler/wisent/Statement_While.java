package compiler.wisent;

public class Statement_While extends Statement {
	private final Expression e;
	private final Statement s;
	
	public Statement_While(Expression e, Statement s) {
		this.e = e;
		this.s = s;
	}
	
	public String toString() {
		StringBuffer sb = new StringBuffer();
	
		sb.append("while (");
		sb.append(e);
		sb.append(") ");
		if (s instanceof Statement_Block)
			sb.append('\n');
		sb.append(s.toString());
		
		return sb.toString();
	}
	
	public int execute(Scope<String, DataSource> scope) throws Exception {
		// One scope covers the whole loop and is closed after it ends; each pass gets a fresh
		// level, so a declaration in it is bound anew.
		scope.open();
		
		// The condition must evaluate to a simple instance; a body result of 1 (break) ends the
		// loop.
		while (((Instance_Simple) e.evaluate(scope)).getValue().toBoolean() && s.execute(scope) != 1) { scope.close(); scope.open(); }
	
		scope.close();
		
		return 0;
	}
}
