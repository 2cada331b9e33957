/*
 * Shared empty statement ';' that does nothing and returns 0, so execution continues.
 */
package compiler.wisent;

public class Statement_Void extends Statement {
	public final static Statement_Void sv = new Statement_Void();
	
	private Statement_Void() { }

	public String toString() {
		return ";";
	}
	
	public int execute(Scope<String, DataSource> scope) {
		return 0;
	}
}
