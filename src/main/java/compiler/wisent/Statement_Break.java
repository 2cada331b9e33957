/*
 * Shared break statement. Its execute returns 1, the code on which switch entries and while loops
 * stop.
 */
package compiler.wisent;

public class Statement_Break extends Statement {
	public final static Statement_Break sb = new Statement_Break();
	private Statement_Break() { }

	public String toString() {
		return "break;";
	}
	
	public int execute(Scope<String, DataSource> scope) throws Exception {
		return 1;
	}
}
