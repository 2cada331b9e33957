/*
 * Keeps one live instance per element of the array type, so writes through an element change the
 * array; the joined value is built and written back through Instance_Struct's join and split.
 */
package compiler.wisent;

import java.util.Arrays;

import nbit.NumberFormat;
import nbit.nBit;

/**
 * Instance of an array, one live instance per element; as one value the elements are joined like
 * the members of a structure, element 0 in the lowest bits.
 */
public class Instance_Array extends Instance {
	private final Type_Array type;
	
	private final Instance[] elements;
	
	public Instance_Array(Type_Array type) {
		this.type = type;
		// One slot per element of type.size, each filled with a fresh instance of the element
		// type.
		this.elements = new Instance[type.size];
		for (int i = 0; i < elements.length; i++)
			elements[i] = type.type.createInstance();
	}
	
	public Type getType() {
		return type;
	}
	
	public nBit getValue() {
		// Two 4-bit elements holding 3 and 5 join to 0x53.
		return Instance_Struct.join(Arrays.asList(elements));
	}
	
	public void overwriteWith(nBit value) {
		Instance_Struct.split(value, Arrays.asList(elements));
	}
	
	public Instance klone() {
		// Each fresh element is replaced by a clone, so the copy shares no element.
		Instance_Array ia = new Instance_Array(type);
		for (int i = 0; i < elements.length; i++)
			ia.elements[i] = elements[i].klone();
		return ia;
	}
	
	public boolean changeInto(Instance newI) {
		boolean changed = false;
		for (int i = 0; i < elements.length; i++)
			changed |= elements[i].changeInto(((Instance_Array) newI).elements[i]);
		return changed;
	}
	
	public void setToAllOnes() {
		for (Instance i : elements)
			i.setToAllOnes();
	}
	
	public String toFormattedString(NumberFormat representation) {
		StringBuffer sb = new StringBuffer("[");
		for (int i = 0; i < elements.length; i++)
			sb.append(i > 0 ? ", " : "").append(elements[i].toFormattedString(representation));
		return sb.append(']').toString();
	}
}
