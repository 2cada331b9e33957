package compiler.wisent;

import executer.Instance_Wire;

import java.util.Set;

/**
 * Holds its instance itself: local variables, and values that no wire drives. It has no wires and
 * does not know its owner, so setValue adds nothing to the sets.
 */
public class DataSource_Direct implements DataSource {
	private final Instance i;
	
	public DataSource_Direct(Instance i) {
		this.i = i;
	}
	
	public Instance getValue() {
		return i;
	}
	
	public void setValue(Instance newValue, Set<Instance_Wire> cw, Set<executer.Instance> ca) {
		// The value is written into the held instance, so anyone holding getValue's result sees
		// it; cw and ca stay unchanged.
		i.changeInto(newValue);
	}
	
	public boolean isValueEditable() {
		return true;
	}
	
	public DataSource createDirectCopy() {
		// The copy holds a clone, so later writes through either source leave the other alone.
		return new DataSource_Direct(i.klone());
	}
	
	public void setToAllOnes() {
		i.setToAllOnes();
	}
}
