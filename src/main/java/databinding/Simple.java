/*
 * Lists a Simple's children as forms, parameters, memory, internals and pins; the list is built
 * once at construction, has a fixed size, and is returned unchanged on every call.
 */
package databinding;

import java.util.Arrays;
import java.util.List;

/**
 * Component whose behaviour is Wisent code over its pins and memory.
 */
public class Simple extends Component
{
	final Memory memory = new Memory();
	final Internals internals = new Internals();
	private final List<BasicEditorNode<?>> children = Arrays.asList(forms, parameters, memory, internals, io);

	public Memory getMemory()
	{
		return memory;
	}

	public Internals getInternals()
	{
		return internals;
	}

	public List<BasicEditorNode<?>> getChildren()
	{
		return children;
	}

	@Override
	public String toString()
	{
		return "Simple component";
	}
}
