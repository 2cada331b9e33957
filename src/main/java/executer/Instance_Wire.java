package executer;

import compiler.wisent.DataSource;
import compiler.wisent.DataSource_Direct;
import compiler.wisent.Instance_Simple;
import compiler.wisent.Type_Simple;

import databinding.wires.Wire;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The value of one wire of one complex instance. A changed value reaches the simple instances
 * whose inputs are on the wire, and the wires joined to it one level up or down (through a pin of
 * a complex subcomponent).
 */
public class Instance_Wire implements DataSource,ValuedObject
{
	final Instance owner;
	final Wire wire;
	final Instance_Simple value;
	/** An output of a subcomponent drives the wire. */
	boolean driven;
	/**
	 * Each reader is held once, in the order added.
	 */
	final Set<Instance> readers=new LinkedHashSet<Instance>();
	final List<Instance_Wire> joined=new ArrayList<Instance_Wire>();

	Instance_Wire(Instance owner,Wire wire,Type_Simple type)
	{
		this.owner=owner; this.wire=wire;
		value=new Instance_Simple(type);
	}

	/**
	 * Each side lists the other, so a change can run either way.
	 */
	void join(Instance_Wire w)
	{ joined.add(w); w.joined.add(this); }

	public Instance_Simple getValue()
	{ return value; }

	public void setValue(compiler.wisent.Instance newValue,Set<Instance_Wire> cw,Set<Instance> ca)
	{
		// Stops when nothing changes, so the joined wires do not echo the value back for ever.
		if ( !value.changeInto(newValue) )
			return;
		// cw gathers every wire changed and ca every instance to be worked out again, across all
		// joined wires.
		cw.add(this);
		ca.addAll(readers);
		for ( Instance_Wire w : joined )
			w.setValue(value,cw,ca);
	}

	/** Writable only when no subcomponent output drives the net, this wire or a joined one. */
	public boolean isValueEditable()
	{ return !driven(new ArrayList<Instance_Wire>()); }

	private boolean driven(List<Instance_Wire> seen)
	{
		// seen stops the walk from going round a cycle of joined wires.
		seen.add(this);
		boolean d=driven;
		for ( Instance_Wire w : joined )
			if ( !seen.contains(w) )
				d|=w.driven(seen);
		return d;
	}

	public DataSource createDirectCopy()
	{ return new DataSource_Direct(value.klone()); }

	public void setToAllOnes()
	{ value.setToAllOnes(); }

	public String getLocalName()
	{ return wire.getName(); }

	public String getFullName()
	{ return owner.getFullName()+"."+getLocalName(); }

	@Override
	public String toString()
	{ return getFullName()+" = "+value; }
}
