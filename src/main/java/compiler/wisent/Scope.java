package compiler.wisent;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * All visible bindings in one map, without shadowing; open starts a level and close removes the
 * names set since. Names set while no level is open stay bound.
 */
public class Scope<I, V> implements IdentifierValueMapping<I, V> {
	protected final Map<I, V> identifier2value = new LinkedHashMap<I, V>();
	
	/**
	 * Innermost level first; each level holds the names set while it was the innermost open one.
	 */
	private final LinkedList<LinkedList<I>> levels = new LinkedList<LinkedList<I>>();
	
	public void open() {
		levels.addFirst(new LinkedList<I>());
	}
	
	public void close() {
		// Closing with no level open throws NoSuchElementException.
		for (I identifier : levels.removeFirst())
			identifier2value.remove(identifier);
	}
	
	public Collection<V> getValues() {
		// This is the live map view, in insertion order.
		return identifier2value.values();
	}
	
	public void set(I identifier, V value) throws IdentifierAlreadyDefined {
		// There is no shadowing: a name bound at any level throws here, until the level that bound
		// it is closed.
		if (identifier2value.containsKey(identifier))
			throw new IdentifierAlreadyDefined(identifier);
		identifier2value.put(identifier, value);
		if (!levels.isEmpty())
			levels.getFirst().add(identifier);
	}
	
	public V get(I identifier) throws UndefinedIdentifierException {
		V value = identifier2value.get(identifier);
		// A stored null is returned as such; only a name that is absent throws.
		if (value == null && !identifier2value.containsKey(identifier))
			throw new UndefinedIdentifierException(identifier);
		return value;
	}
}
