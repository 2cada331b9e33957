package databinding;

import java.util.Set;

/**
 * Value a SubComponent gives to the parameter name of the component it places.
 */
public class ParameterVal extends EditorNode<ParameterVals> implements NameDeclaringNode
{
	String name;
	IntResolver value;

	@Override
	public String toString()
	{
		return name + " = " + value;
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
		// collectDefs uses this class as the kind of the defined name.
		return ParameterVal.class;
	}

	public IntResolver getValue()
	{
		return value;
	}

	public void setValue(IntResolver value)
	{
		this.value = value;
	}

	@Override
	public boolean isWellFormed()
	{
		return name != null && value != null;
	}

	/**
	 * Requires a value; a node without one throws here.
	 */
	@Override
	public void collectUsedParameters(Set<String> params)
	{
		// The value may use the parameters of the enclosing component.
		value.collectUsedParameters(params);
	}
}
