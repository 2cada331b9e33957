package compiler.wisent;

import java.util.List;

/**
 * Evaluates its expression once and runs the entries from the first matching case, or else from
 * the default, falling through until a break.
 */
public class Statement_Switch extends Statement {
	private final Expression e;
	private final List<SwitchEntry> entries;
	
	public Statement_Switch(Expression e, List<SwitchEntry> entries) {
		this.e = e;
		this.entries = entries;
	}
	
	public int execute(Scope<String, DataSource> scope) throws Exception {
		// One scope level covers the switch value and every entry, so names declared in one entry
		// stay visible in those that fall through after it. A throw skips the close below.
		scope.open();
		Instance value = e.evaluate(scope);
		int start = -1;
		// Defaults are skipped in this pass, so a case after a default still wins. Case
		// expressions are evaluated in order, up to the first match.
		for (int i = 0; i < entries.size() && start < 0; i++)
			if (!(entries.get(i) instanceof SwitchEntry_Default) && entries.get(i).matches(value, scope))
				start = i;
		// Runs only when no case matched; the first default in the list is taken.
		for (int i = 0; i < entries.size() && start < 0; i++)
			if (entries.get(i) instanceof SwitchEntry_Default)
				start = i;
		if (start >= 0)
			for (SwitchEntry se : entries.subList(start, entries.size()))
				if (se.execute(scope) == 1)
					break;
		scope.close();
		return 0;
	}
	
	public String toString() {
		StringBuffer sb = new StringBuffer("switch (" + e + ") {\n");
		for (SwitchEntry se : entries)
			sb.append(se).append('\n');
		return sb.append('}').toString();
	}
}
