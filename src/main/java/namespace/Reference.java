package namespace;

/**
 * Objects of this class reference objects in the compiler (types, nodes and hybrids (collectively)).
 *
 */
public class Reference
{
	/**
	 * A directed link from the referring identifier to the referred one.
	 */
	final Identifier source,target;

	public Reference(Identifier source,Identifier target)
	{
		this.source=source;
		this.target=target;
	}
}
