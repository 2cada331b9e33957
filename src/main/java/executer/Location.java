/*
 * Pairs an instance with an element so the pair can act as a hash key.
 */
package executer;

/** Utility class pairing an instance with an element. */
class Location<T>
{
	final Instance i;
	final T element;

	public Location(Instance i,T element)
	{
		assert i!=null;
		assert element!=null;
		this.i=i; this.element=element;
	}

	@Override
	public int hashCode() { return i.hashCode()*513^element.hashCode(); }

	@Override
	public boolean equals(Object o)
	{
		Location l=(Location)o;
		assert element==l.element==element.equals(l.element);
		// Equality is reference identity of both parts; the assertion checks that the element's
		// own equals agrees with identity.
		return i==l.i && element==l.element;
	}
	
	@Override
	public String toString()
	{ return i.toString()+":"+element.toString(); }
}
