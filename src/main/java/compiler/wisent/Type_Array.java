/*
 * Fixed-length array type. Two array types are equal only if both length and element type match.
 * Its size is length times element size; for example, 4 elements of size 2 give 8.
 */
package compiler.wisent;

public class Type_Array extends Type {
	public final int size;
	public final Type type;
	
	public Type_Array(int size, Type type) {
		assert size >= 0;
		assert type != null;
		
		this.size = size;
		this.type = type;
	}
	
	public boolean equals(Object o) {
		if (o instanceof Type_Array) {
			Type_Array ta = (Type_Array) o;
			return ta.size == size && ta.type.equals(type);
		} else
			return false;
	}
	
	public String toString() {
		return "[" + size + "]" + type.toString();
	}
	
	public Instance createInstance() {
		return new Instance_Array(this);
	}
	
	public int getSize() {
		return size * type.getSize();
	}
}
