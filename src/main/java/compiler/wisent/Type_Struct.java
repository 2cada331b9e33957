/*
 * Keeps struct members in insertion order; set rejects a repeated name and get throws for an
 * unknown one. Size, equality and hash all derive from the members, and equality compares toString
 * text, so member order matters.
 */
package compiler.wisent;

import java.util.LinkedHashMap;

/**
 * Named members in declaration order, each with its access rights.
 */
public class Type_Struct extends Type {
	final LinkedHashMap<String, Type.Access> members = new LinkedHashMap<String, Type.Access>();
	
	public Iterable<String> getIdentifiers() {
		return members.keySet();
	}
	
	public Type.Access get(String identifier) throws UndefinedIdentifierException {
		Type.Access a = members.get(identifier);
		if (a == null)
			throw new UndefinedIdentifierException(identifier);
		return a;
	}
	
	public void set(String identifier, Type.Access access) throws IdentifierAlreadyDefined {
		if (members.containsKey(identifier))
			throw new IdentifierAlreadyDefined(identifier);
		members.put(identifier, access);
	}
	
	public Instance createInstance() {
		return new Instance_Struct(this);
	}
	
	/**
	 * For members unsigned bit[8] and signed bit[4], the size is 12.
	 */
	public int getSize() {
		int size = 0;
		for (Type.Access a : members.values())
			size += a.type.getSize();
		return size;
	}
	
	/**
	 * Equal when the same names have equal types in the same order.
	 */
	public boolean equals(Object o) {
		// Access flags are not part of the text, so they do not affect equality.
		return o instanceof Type_Struct && toString().equals(o.toString());
	}
	
	public int hashCode() {
		return toString().hashCode();
	}
	
	public String toString() {
		StringBuffer sb = new StringBuffer("struct { ");
		for (String id : members.keySet())
			sb.append(members.get(id).type).append(' ').append(id).append("; ");
		return sb.append('}').toString();
	}
}
