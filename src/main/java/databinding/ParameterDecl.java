/*
 * A parameter declaration node holding a name and a default value resolver. It declares its name
 * with ParameterDecl as the type and passes parameter collection on to the default value, so a
 * default that refers to another parameter counts as a use of it.
 */
package databinding;

import java.util.Set;

public class ParameterDecl extends EditorNode<Parameters> implements NameDeclaringNode
{
	String name;
	IntResolver defaultVal;

	public ParameterDecl()
	{
		super();
	}

	public ParameterDecl(String name, IntResolver defaultVal)
	{
		this.name = name;
		this.defaultVal = defaultVal;
	}
	
	@Override
	public String toString()
	{
		// The name is null after the no-argument constructor until setName is called.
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

	@Override
	public Class getType()
	{
		// The reported type is this declaration class, not the type of the default value.
		return ParameterDecl.class;
	}

	public IntResolver getDefault()
	{
		return defaultVal;
	}

	public void setDefault(IntResolver defaultVal)
	{
		this.defaultVal = defaultVal;
	}
	
	@Override
	public void collectUsedParameters(Set<String> collection)
	{
		// No default is set after the no-argument constructor.
		if (defaultVal != null)
			defaultVal.collectUsedParameters(collection);
	}

	
}
