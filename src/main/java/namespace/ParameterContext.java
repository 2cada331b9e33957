package namespace;

import java.util.Map;

/**
 * Values of the parameters in force where a parameterised value is resolved.
 */
public class ParameterContext<K,V>
{
	final Map<K,V> values;

	/**
	 * Keeps the map itself, so later changes to it show through get.
	 */
	public ParameterContext(Map<K,V> values)
	{ this.values=values; }

	/**
	 * The value of the parameter, or null if it is not defined.
	 */
	public V get(K key)
	{ return values.get(key); }
}
