/*
 * Immutable pair of a value and its type, printed as value/type.
 */
package compiler.wasm;

class ValueType<V, T> {
	final V value;
	final T type;
	
	public ValueType(V value, T type)
	{
		this.value = value;
		this.type = type;
	}
	
	public String toString()
	{
		return value + "/" + type;
	}
}
