package executer;

import compiler.wisent.DataSource;
import compiler.wisent.UndefinedIdentifierException;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The writes to the namespace of one instance that are due at one time. A later write to a name
 * replaces an earlier one; nothing is written before the time table applies the update.
 */
public class NamespaceUpdate
{
	/**
	 * The instance whose namespace the writes go to; every name is checked against it when set.
	 */
	final Instance instance;
	final LinkedHashMap<String,compiler.wisent.Instance> values=new LinkedHashMap<String,compiler.wisent.Instance>();

	public NamespaceUpdate(Instance instance)
	{ this.instance=instance; }

	public void setDataSource(String name,compiler.wisent.Instance value) throws UndefinedIdentifierException
	{
		// Only the check: throws if the instance has no such name.
		instance.getNamespace().get(name);
		// A second write to a name replaces the value but keeps the name's place in the order of
		// first writes.
		values.put(name,value);
	}

	/**
	 * Writes the values; the wires that change go into cw and the instances to recalculate into
	 * ca. A changed input makes its own instance recalculate, as a wire does for those it reaches.
	 */
	public void apply(Set<Instance_Wire> cw,Set<Instance> ca) throws UndefinedIdentifierException
	{
		for ( Map.Entry<String,compiler.wisent.Instance> e : values.entrySet() )
		{
			DataSource d=instance.getNamespace().get(e.getKey());
			// The copy is taken before the write, so that the comparison below has the value as it
			// was.
			compiler.wisent.Instance old=d.getValue().klone();
			d.setValue(e.getValue(),cw,ca);
			// An lvalue written here does not make its own instance recalculate; only a changed
			// name that is not an lvalue does.
			if ( !instance.getType().get(e.getKey()).isLValue && old.changeInto(d.getValue()) )
				ca.add(instance);
		}
	}

	@Override
	public String toString()
	{
		StringBuffer s=new StringBuffer();
		for ( Map.Entry<String,compiler.wisent.Instance> e : values.entrySet() )
			s.append(instance.getHybridName(e.getKey())).append(" = ").append(e.getValue()).append("; ");
		return s.toString().trim();
	}
}
