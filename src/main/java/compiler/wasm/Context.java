package compiler.wasm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

import nbit.nBit;

/**
 * A named section (processor, memory, code or data) with its settings, constants, autocasts and
 * highlights. Names not found here are looked up in the parents, in the order they were added.
 */
abstract class Context {
	String name;
	ArrayList<Context> parents = new ArrayList<Context>();
	SymbolTable<String> settings = new SymbolTable<String>();
	SymbolTable<ValueType<nBit,String>> constants = new SymbolTable<ValueType<nBit,String>>();
	Collection<HighlightDef> highlights = new ArrayList<HighlightDef>();
	/** Type name to the type names it may be used as. */
	HashMap<String, Set<String>> autocasts = new HashMap<String, Set<String>>();

	public Context(String name) { this.name = name; }

	void addAutocast(String from, String into)
	{
		Set<String> s = autocasts.get(from);
		if(s == null) autocasts.put(from, s = new HashSet<String>());
		s.add(into);
	}

	void addParent(Context parent) throws WASMException
	{
		// A parent that already inherits from this would close a cycle and make inherits and
		// resolve recurse forever.
		if(parent == this || parent.inherits(this)) throw new WASMException("Cyclic inheritance: " + name + " : " + parent.name);
		parents.add(parent);
	}

	boolean inherits(Context c)
	{
		// Ends because addParent keeps the parent graph acyclic.
		for(Context p: parents) if(p == c || p.inherits(c)) return true;
		return false;
	}

	/** The entry r selects for name here or in the nearest parent, or null. */
	<T> T resolve(String name, Resolver<T> r)
	{
		T t = r.get(this, name);
		// Parents are searched depth-first in order, so the first parent's ancestors win over the
		// second parent.
		for(int i = 0; t == null && i < parents.size(); i++) t = parents.get(i).resolve(name, r);
		return t;
	}

	<T> T resolveExists(String name, Resolver<T> r) throws UndefinedSymbolException
	{
		T t = resolve(name, r);
		if(t == null) throw new UndefinedSymbolException(name);
		return t;
	}

	/** Selects one table of a context. */
	interface Resolver<T> {
		/**
		 * Returns null when c has no entry, so the search goes on to the parents.
		 */
		T get(Context c, String name);
	}

	static class SettingResolver implements Resolver<String> {
		static final SettingResolver R = new SettingResolver();
		public String get(Context c, String name) { return c.settings.get(name); }
	}

	static class ConstantResolver implements Resolver<ValueType<nBit,String>> {
		static final ConstantResolver R = new ConstantResolver();
		public ValueType<nBit,String> get(Context c, String name) { return c.constants.get(name); }
	}

	/**
	 * Answers whether a value of one type may be used as another, by the autocasts of a context and
	 * its ancestors, followed transitively.
	 */
	static class AutocastResolver {
		HashMap<String, Set<String>> casts = new HashMap<String, Set<String>>();

		public AutocastResolver(Context c) { collect(c); }

		void collect(Context c)
		{
			for(String from: c.autocasts.keySet()) {
				Set<String> s = casts.get(from);
				if(s == null) casts.put(from, s = new HashSet<String>());
				s.addAll(c.autocasts.get(from));
			}
			// An ancestor reached through two parents is collected twice; the sets make that
			// harmless.
			for(Context p: c.parents) collect(p);
		}

		boolean castable(String from, String into)
		{
			// Guards against autocast cycles such as a -> b and b -> a.
			Set<String> seen = new HashSet<String>();
			LinkedList<String> todo = new LinkedList<String>();
			todo.add(from);
			while(!todo.isEmpty()) {
				String t = todo.removeFirst();
				// A type is always castable into itself, even with no autocasts.
				if(t.equals(into)) return true;
				if(seen.add(t) && casts.containsKey(t)) todo.addAll(casts.get(t));
			}
			return false;
		}
	}
}
