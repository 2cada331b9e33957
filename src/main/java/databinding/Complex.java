package databinding;

import databinding.wires.Wires;

import java.util.Arrays;
import java.util.List;

/**
 * Component built of subcomponents joined by wires.
 */
public class Complex extends Component
{
	/**
	 * Component's fields are set before these, so forms, parameters and io exist when the children
	 * list is built.
	 */
	final SubComponents subComponents = new SubComponents();
	final Wires wires = new Wires();
	// Draw order: forms under subcomponents under wires under pins.
	private final List<BasicEditorNode<?>> children = Arrays.asList(forms, parameters, subComponents, wires, io);

	public SubComponents getSubComponents()
	{
		return subComponents;
	}

	public Wires getWires()
	{
		return wires;
	}

	/**
	 * A fixed-size list from Arrays.asList: children can be replaced but not added or removed.
	 */
	public List<BasicEditorNode<?>> getChildren()
	{
		return children;
	}

	@Override
	public String toString()
	{
		return "Complex component";
	}
}
