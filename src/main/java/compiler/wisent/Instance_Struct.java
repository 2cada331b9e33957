package compiler.wisent;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import nbit.NumberFormat;
import nbit.nBit;

/**
 * Instance of a structure, one live instance per member. As one value its members are joined,
 * the first member in the lowest bits.
 */
public class Instance_Struct extends Instance {
	private final Type_Struct type;
	
	/**
	 * A LinkedHashMap keeps member order, and that order fixes the bit layout used by join and
	 * split.
	 */
	private final LinkedHashMap<String, Instance> members = new LinkedHashMap<String, Instance>();
	
	public Instance_Struct(Type_Struct type) {
		this.type = type;
		for (Map.Entry<String, Type.Access> m : type.members.entrySet())
			members.put(m.getKey(), m.getValue().type.createInstance());
	}
	
	/**
	 * The member instance itself, so that writing to it changes this structure.
	 */
	public Instance getMember(Identifier member) {
		// This gives null for a name that is not a member.
		return members.get(member.name);
	}
	
	public Type getType() {
		return type;
	}
	
	public nBit getValue() {
		return join(members.values());
	}
	
	public void overwriteWith(nBit value) {
		split(value, members.values());
	}
	
	public Instance klone() {
		Instance_Struct is = new Instance_Struct(type);
		for (Map.Entry<String, Instance> m : members.entrySet())
			is.members.put(m.getKey(), m.getValue().klone());
		return is;
	}
	
	public boolean changeInto(Instance newI) {
		boolean changed = false;
		for (Map.Entry<String, Instance> m : members.entrySet())
			changed |= m.getValue().changeInto(((Instance_Struct) newI).members.get(m.getKey()));
		return changed;
	}
	
	public void setToAllOnes() {
		for (Instance i : members.values())
			i.setToAllOnes();
	}
	
	public String toFormattedString(NumberFormat representation) {
		StringBuffer sb = new StringBuffer("{");
		for (Map.Entry<String, Instance> m : members.entrySet())
			sb.append(sb.length() > 1 ? ", " : "").append(m.getKey()).append('=').append(m.getValue().toFormattedString(representation));
		return sb.append('}').toString();
	}
	
	/**
	 * The values of the parts as one number, the first part in the lowest bits.
	 */
	static nBit join(Collection<Instance> parts) {
		StringBuffer bits = new StringBuffer();
		for (Instance i : parts) {
			nBit v = i.getValue();
			// Each part gives exactly getSize bits: bits it lacks are 0, and bits above its size
			// are dropped.
			for (int b = 0; b < i.getType().getSize(); b++)
				bits.append(b < v.bits && v.getBit(b) ? '1' : '0');
		}
		// The string was built lowest bit first, so it is reversed to be read most significant
		// first.
		return NumberFormat.parse_nBit("0b" + bits.reverse(), NumberFormat.DECIMAL);
	}
	
	/**
	 * Writes the bits of a value back into the parts, the lowest bits into the first part.
	 */
	static void split(nBit value, Collection<Instance> parts) {
		int offset = 0;
		for (Instance i : parts) {
			StringBuffer bits = new StringBuffer();
			// Bits are read high to low, so the string starts with the most significant bit of the
			// part.
			for (int b = offset + i.getType().getSize() - 1; b >= offset; b--)
				bits.append(b < value.bits && value.getBit(b) ? '1' : '0');
			// A part of size 0 is skipped. Value bits past the total size are ignored, and missing
			// ones read as 0.
			if (bits.length() > 0)
				i.overwriteWith(NumberFormat.parse_nBit("0b" + bits, NumberFormat.DECIMAL));
			// For example, 0x21 split into two 4-bit parts gives 1 to the first and 2 to the
			// second.
			offset += bits.length();
		}
	}
}
