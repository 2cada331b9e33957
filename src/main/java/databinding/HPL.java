package databinding;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Hierarchical path name: dot-separated names, each naming a subcomponent occurrence below the
 * previous one, the last possibly a pin or storage (e.g. "alu.adder.sum").
 */
public class HPL
{
	private final List<String> elements;

	public HPL(String path) throws InvalidHPLException
	{
		// With -1, trailing empty parts are kept, so "a." and "a..b" are rejected as empty names,
		// as is "". Only outer white space is trimmed.
		String[] e = path.trim().split("\\.", -1);
		for (String s : e)
			if (!s.matches("[A-Za-z_][A-Za-z_0-9]*"))
				throw new InvalidHPLException(path, s.isEmpty() ? "empty name" : "invalid name '" + s + "'");
		// A successful parse always has at least one element, which getHead relies on.
		elements = Collections.unmodifiableList(Arrays.asList(e));
	}

	private HPL(List<String> elements)
	{
		this.elements = elements;
	}

	public String getHead()
	{
		return elements.get(0);
	}

	/**
	 * The path below the head, or null when this is a single name.
	 */
	public HPL getTail()
	{
		// "alu.adder.sum" has the tail "adder.sum". The tail is a view on the same elements.
		return elements.size() == 1 ? null : new HPL(elements.subList(1, elements.size()));
	}

	@Override
	public String toString()
	{
		return String.join(".", elements);
	}

	@Override
	public boolean equals(Object o)
	{
		// Equal when the names match one for one, in order.
		return o instanceof HPL && ((HPL)o).elements.equals(elements);
	}

	@Override
	public int hashCode()
	{
		return elements.hashCode();
	}
}
