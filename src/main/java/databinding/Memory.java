/*
 * Holds the storage elements of a Simple node. It cannot be detached and exposes its children as
 * storages.
 */
package databinding;

import java.util.ArrayList;

public class Memory extends NamedNodeList<Simple, Storage>
{
	@Override
	public boolean canBeDetached()
	{
		return false;
	}
	
	@Override
	public String toString()
	{
		return "Memory";
	}

	/**
	 * Returns the live children list, so changes made through it fire subtree events.
	 */
	public ArrayList<Storage> getStorages()
	{
		return children;
	}

}
