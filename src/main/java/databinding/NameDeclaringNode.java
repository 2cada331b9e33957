/*
 * Implemented by nodes that declare a name; each reports the name together with the class it
 * declares under.
 */
package databinding;

public interface NameDeclaringNode
{
	public String getName();
	public Class getType();
}
