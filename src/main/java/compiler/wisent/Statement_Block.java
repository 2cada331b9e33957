package compiler.wisent;

/**
 * Statements in braces, run in their own scope; a break leaves the block and is passed on.
 */
public class Statement_Block extends Statement {
	private final Statement[] statements;
	
	public Statement_Block(Statement[] statements) {
		this.statements = statements;
	}
	
	public int execute(Scope<String, DataSource> scope) throws Exception {
		scope.open();
		for (Statement s : statements)
			if (s.execute(scope) == 1) {
				// The level is closed on a break as on a normal end, so the scope stays balanced.
				scope.close();
				// The break goes up to the enclosing loop or switch.
				return 1;
			}
		scope.close();
		return 0;
	}
	
	public String toString() {
		StringBuffer sb = new StringBuffer("{\n");
		for (Statement s : statements)
			sb.append(s).append('\n');
		return sb.append('}').toString();
	}
}
