/*
 * Tests the statement and expression compiler against hand-built tables. Each variable is declared
 * with a type and access in one struct and bound to a value in a scope. Code is parsed against the
 * types, executed against the values, and results are read back as longs. JUnit builds a fresh
 * instance for each test, so the tables start empty each time.
 */
package compiler.wisent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import compiler.LocatedException;

import nbit.nBit;

import org.junit.Test;

public class WisentTest {
	/**
	 * The parser checks code against these types, while execution reads and writes values; var
	 * keeps both in step under the same name.
	 */
	private final Type_Struct names = new Type_Struct();
	private final Scope<String, DataSource> values = new Scope<String, DataSource>();
	
	/**
	 * writable decides whether code may assign the variable; nBit truncates value to the given
	 * width.
	 */
	private void var(String name, int bits, boolean signed, boolean writable, long value) throws Exception {
		Type_Simple t = new Type_Simple(bits, signed);
		names.set(name, new Type.Access(writable, true, t));
		values.set(name, new DataSource_Direct(new Instance_Simple(t, new nBit(bits, value))));
	}
	
	private long value(String name) throws Exception {
		return values.get(name).getValue().getValue().longValue();
	}
	
	/**
	 * Parses and runs anew on each call against the same values, so variables keep what earlier
	 * calls left; out is returned.
	 */
	private long run(String code) throws Exception {
		Wisent.compiler.parseStatements(names, code, "t.w").execute(values);
		return value("out");
	}
	
	/**
	 * Only parses, since every error tested here is found before execution.
	 */
	private String error(String code) {
		try {
			Wisent.compiler.parseStatements(names, code, "t.w");
		} catch (LocatedException ex) {
			return ex.getMessage();
		}
		fail(code);
		return null;
	}
	
	@Test
	public void ifElseComputesTheOutput() throws Exception {
		var("a", 1, false, false, 1);
		var("b", 8, false, false, 5);
		var("out", 8, false, true, 9);
		Statement s = Wisent.compiler.parseStatements(names, "if (a) out = b; else out = 0;", "t.w");
		s.execute(values);
		assertEquals(5, value("out"));
		// Only the value changes, so the same parsed statement now takes the else branch.
		values.get("a").getValue().overwriteWith(new nBit(1, 0));
		s.execute(values);
		assertEquals(0, value("out"));
	}
	
	@Test
	public void loopsDecrementAndBreak() throws Exception {
		var("n", 8, false, true, 3);
		var("out", 8, false, true, 0);
		// n-- tests the old value, so 3, 2 and 1 each decrement out; the final test of 0 still
		// wraps n to 255.
		assertEquals(7, run("out = 10; while (n--) out--;"));
		assertEquals(255, value("n"));
		// out starts at 7: the body runs before each test, --n gives 2, 1, then 0, so there are
		// three passes and out ends at 4.
		assertEquals(4, run("n = 3; do out--; while (--n);"));
		// i takes 3, 2, 1, so out drops from 4 to 1.
		assertEquals(1, run("for (bit[8] i = 3; i; i--) out--;"));
		// break leaves the loop from inside an if; an unbraced declaration is bound anew on each pass
		assertEquals(7, run("out = 10; n = 3; while (1) { if (!n) break; n--; out--; }"));
		// out = 3 and n = 2 give two passes, each taking out--, so out ends at 1.
		assertEquals(1, run("out = 3; n = 2; while (n--) bit[8] t = out--;"));
	}
	
	@Test
	public void switchFallsThroughUntilBreak() throws Exception {
		var("sel", 8, false, false, 0);
		var("out", 8, false, true, 0);
		// default sits between cases, and case 2 has no break, so sel 2 gives 20 and then falls
		// into case 3 for 19.
		String code = "switch (sel) { case 1: out = 10; break; default: out = 0; break; case 2: out = 20; case 3: out--; break; }";
		// Each row is sel and the expected out; 7 matches no case and takes default.
		long[][] cases = { { 1, 10 }, { 2, 19 }, { 3, 18 }, { 7, 0 } };
		for (long[] c : cases) {
			values.get("sel").getValue().overwriteWith(new nBit(8, c[0]));
			assertEquals(c[1], run(code));
		}
	}
	
	@Test
	public void declarationsCastsAndMembers() throws Exception {
		var("out", 8, false, true, 0);
		// members are joined first in the lowest bits
		assertEquals(0x35, run("struct { bit[4] lo; bit[4] hi; } s; s.hi = 3; s.lo = 5; out = s;"));
		// 15 in signed 4 bits is -1; the signed cast extends the sign to 255, while the unsigned
		// cast below pads with zeros to 15.
		assertEquals(255, run("signed bit[4] x = 15; out = (signed bit[8]) x;"));
		assertEquals(15, run("signed bit[4] x = 15; out = (bit[8]) x;"));
		// 0xA6 passes through a struct and an array of the same eight bits unchanged.
		assertEquals(0xA6, run("[2] bit[4] a; struct { bit[4] lo; bit[4] hi; } s = 0xA6; a = s; out = a;"));
		// Postdecrement yields the old 5, while predecrement yields the new value, 5 to 4 to 3.
		assertEquals(5, run("bit[8] a = 5; out = a--;"));
		assertEquals(3, run("bit[8] a = 5; --a; out = --a;"));
	}
	
	@Test
	public void highlightExpressionIsReadOnly() throws Exception {
		// The expression types come from t, where a is read-only, although a is writable in names;
		// assignment is therefore rejected.
		Type_Struct t = new Type_Struct();
		t.set("a", new Type.Access(false, true, new Type_Simple(4, false)));
		var("a", 4, false, true, 6);
		Expression e = Wisent.compiler.parseExpression(t, "~a");
		// ~ of 4-bit 6 (0110) is 9 (1001), kept within 4 bits.
		assertEquals(9, e.evaluate(values).getValue().longValue());
		try {
			Wisent.compiler.parseExpression(t, "a = 1");
			fail();
		} catch (LocatedException ex) {
			assertTrue(ex.getMessage(), ex.getMessage().contains("not an L-value"));
		}
	}
	
	@Test
	public void precedenceAndAssociativity() throws Exception {
		var("a", 8, false, true, 0);
		var("b", 8, false, true, 0);
		// s gets a type parsed from struct text but no value, which is enough because these
		// expressions are only parsed and printed.
		names.set("s", new Type.Access(true, true, (Type_Struct) Type.parse(Wisent.compiler.tokenize("struct { bit m; struct { bit n; } t; }", "t"))));
		// Each row is source and its fully parenthesised print, showing right-associative
		// assignment and postfix binding tighter than prefix.
		String[][] cases = {
			{ "a = b = 1", "(a = (b = 1))" },
			{ "--s.m", "(-- (s .m))" },
			{ "!s.t.n--", "(! (((s .t) .n) --))" },
			{ "!~a", "(! (~ a))" },
			{ "(signed bit[8]) !a", "((signed bit[8]) (! a))" },
			{ "(a = b)", "(a = b)" } };
		for (String[] c : cases)
			assertEquals(c[1], Wisent.compiler.parseExpression(names, c[0]).toString());
	}
	
	@Test
	public void errorsAreLocated() throws Exception {
		var("out", 8, false, true, 0);
		var("in", 8, false, false, 0);
		// Each row is code, the position expected after 'Location: ' and a message fragment;
		// unfinished code reports EOF instead of file:line:column.
		String[][] cases = {
			{ "out = 1;\n  out = ;", "t.w:2:9", "Expected: expression" },
			{ "if (in) out = 1 else out = 2;", "t.w:1:17", "Expected: ';'" },
			{ "out = 1 + 1;", "t.w:1:9", "Found:    +" },
			{ "out = 9z;", "t.w:1:7", "Expected: number" },
			{ "out = x;", "t.w:1:1", "Undefined identifier: x" },
			{ "{ bit x; } x = 1;", "t.w:1:12", "Undefined identifier: x" },
			{ "bit x; bit[2] x;", "t.w:1:8", "x already defined" },
			{ "in = 1;", "t.w:1:1", "in is not an L-value" },
			{ "!out = 1;", "t.w:1:1", "is not an L-value" },
			{ "out-- --;", "t.w:1:1", "Can only apply -- to L-values" },
			{ "(struct { bit a; }) out;", "t.w:1:1", "Cannot cast to composite types" },
			{ "out =", "EOF", "Expected: expression" },
			{ "while (out) {", "EOF", "Expected: '}'" },
			{ "switch (out) { out = 1; }", "t.w:1:16", "'case' or 'default'" } };
		for (String[] c : cases) {
			String m = error(c[0]);
			assertTrue(c[0] + ": " + m, m.startsWith("Location: " + c[1] + "\n") && m.contains(c[2]));
		}
	}
	
	@Test
	public void scopeLevels() throws Exception {
		// A name from the outer level cannot be redefined in an inner one, and close drops the
		// inner names while keeping the outer.
		Scope<String, Integer> s = new Scope<String, Integer>();
		s.set("pin", 1);
		s.open();
		s.set("x", 2);
		try {
			s.set("pin", 3);
			fail();
		} catch (IdentifierAlreadyDefined ex) { }
		s.close();
		assertEquals(1, (int) s.get("pin"));
		try {
			s.get("x");
			fail();
		} catch (UndefinedIdentifierException ex) { }
	}
}
