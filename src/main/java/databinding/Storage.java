/*
 * Declares a named storage for a Simple, 8 bits wide with one word by default, both given as
 * IntResolvers that may name parameters.
 */
package databinding;

import java.util.Set;

/**
 * Memory of a Simple: size words of bits bits each.
 */
public class Storage extends EditorNode<Memory> implements NameDeclaringNode
{
	String name;
	IntResolver bits = IntResolver.valueOf(8);
	IntResolver size = IntResolver.valueOf(1);
	boolean signed;

	@Override
	public String toString()
	{
		return name;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public Class getType()
	{
		return Storage.class;
	}

	public IntResolver getBits()
	{
		return bits;
	}

	public void setBits(IntResolver bits)
	{
		this.bits = bits;
	}

	public IntResolver getSize()
	{
		return size;
	}

	public void setSize(IntResolver size)
	{
		this.size = size;
	}

	public boolean isSigned()
	{
		return signed;
	}

	public void setSigned(boolean signed)
	{
		this.signed = signed;
	}

	@Override
	public boolean isWellFormed()
	{
		// signed cannot be unset, so only the name and the two resolvers are checked.
		return name != null && bits != null && size != null;
	}

	@Override
	public void collectUsedParameters(Set<String> params)
	{
		// Both resolvers add the parameters they use to the same shared set.
		bits.collectUsedParameters(params);
		size.collectUsedParameters(params);
	}
}
