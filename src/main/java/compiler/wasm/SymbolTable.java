package compiler.wasm;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Names bound to values in the order they were defined; a name can be bound only once.
 */
class SymbolTable<T> implements Iterable<Map.Entry<String, T>> {
	/**
	 * A LinkedHashMap keeps definition order for iteration.
	 */
	LinkedHashMap<String, T> map = new LinkedHashMap<String, T>();

	public void put(String name, T value) throws WASMException
	{
		if(map.containsKey(name)) throw new SymbolRedefinedException(name);
		map.put(name, value);
	}

	/** The value bound to name, or null. */
	public T get(String name) { return map.get(name); }

	public T getExists(String name) throws WASMException
	{
		T t = map.get(name);
		// A name bound to null is reported the same as an unbound one.
		if(t == null) throw new UndefinedSymbolException(name);
		return t;
	}

	public Iterator<Map.Entry<String, T>> iterator() { return map.entrySet().iterator(); }
}
