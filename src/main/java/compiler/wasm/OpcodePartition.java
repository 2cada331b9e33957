package compiler.wasm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import nbit.NumberFormat;
import nbit.ParseException;

/**
 * The words of an instruction, each split into named fields. The description assigns fields,
 * as in "opcode = 1; mode = 0".
 */
class OpcodePartition {
	String shortName;
	List<WordPartition> words;
	/** Names of all fields, in word order. */
	List<String> fields = new ArrayList<String>();
	List<String[]> assignments;

	public OpcodePartition(List<WordPartition> words, String wsdl) throws WASMException
	{
		this.words = words;
		for(WordPartition w: words) {
			for(WideField f: w.fields) {
				// Assignments address fields by name alone, so a name may appear only once across
				// all words.
				if(fields.contains(f.name)) throw new SymbolRedefinedException(f.name);
				fields.add(f.name);
			}
		}
		// No names are passed here, so every term in an opcode description must be a number.
		assignments = describe(wsdl, fields, new ArrayList<String>());
	}

	/**
	 * Reads a description: statements "field = term (+|- term)*" apart by ; or ,. A field must be
	 * one of fields; a term is a number or one of names. Each statement becomes its tokens.
	 */
	static List<String[]> describe(String wsdl, Collection<String> fields, Collection<String> names) throws WASMException
	{
		List<String[]> r = new ArrayList<String[]>();
		// A null description yields no assignments.
		if(wsdl == null) return r;
		for(String st: wsdl.split("[;,]")) {
			if(st.trim().length() == 0) continue;
			int eq = st.indexOf('=');
			if(eq < 0) throw new WASMException("Assignment expected: " + st.trim());
			List<String> a = new ArrayList<String>();
			a.add(st.substring(0, eq).trim());
			if(!fields.contains(a.get(0))) throw new UndefinedSymbolException(a.get(0));
			// Signs are returned as tokens, so "opcode = 4 - 1" becomes {"opcode", "+", "4", "-",
			// "1"}.
			StringTokenizer t = new StringTokenizer(st.substring(eq + 1), "+-", true);
			String op = "+";
			while(t.hasMoreTokens()) {
				String s = t.nextToken().trim();
				if(s.equals("+") || s.equals("-")) { op = s; continue; }
				// An empty term is an error; it comes from "x =", a trailing sign, or a leading or
				// doubled sign.
				if(s.length() == 0 || (!names.contains(s) && !Character.isDigit(s.charAt(0))))
					throw new UndefinedSymbolException(s.length() == 0 ? st.trim() : s);
				// Numbers are parsed only so that a malformed one is reported now; the result is
				// dropped.
				if(!names.contains(s)) value(s, null);
				a.add(op);
				a.add(s);
				op = "+";
			}
			if(a.size() == 1) throw new WASMException("Value expected: " + st.trim());
			r.add(a.toArray(new String[a.size()]));
		}
		return r;
	}

	/** Applies the assignments to the field values, terms taken from names or read as numbers. */
	static void evaluate(List<String[]> assignments, Map<String, Long> values, Map<String, Long> names) throws WASMException
	{
		for(String[] a: assignments) {
			long v = 0;
			// After the field come sign/term pairs, summed from 0: {"f", "+", "4", "-", "1"} sets
			// f to 3.
			for(int i = 1; i < a.length; i += 2) {
				long x = value(a[i + 1], names);
				v = a[i].equals("+") ? v + x : v - x;
			}
			values.put(a[0], v);
		}
	}

	static long value(String term, Map<String, Long> names) throws WASMException
	{
		// A name takes precedence over reading the term as a number.
		if(names != null && names.containsKey(term)) return names.get(term);
		try { return NumberFormat.parse_nBit(term, NumberFormat.DECIMAL).longValue(); }
		catch(ParseException ex) { throw new WASMException(ex.getMessage()); }
	}
}
