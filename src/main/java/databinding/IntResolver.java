/*
 * Resolves an integer that is either a fixed literal or a named parameter looked up in a
 * ParameterContext when it is needed. parseInt picks the form from the text: ${name} becomes a
 * parameter reference, and anything else is parsed as a decimal number. Parameter references
 * report their names through collectUsedParameters, so callers can find which parameters a value
 * depends on.
 */
package databinding;

import java.util.Set;

import namespace.ParameterContext;

import nbit.NumberFormat;

public abstract class IntResolver
{
	protected IntResolver(){ }

	abstract public Integer getValue(ParameterContext<String,Integer> ctx);
	abstract public void collectUsedParameters(Set<String> collection);

	static class Int extends IntResolver
	{
		int i;

		public Int(int i)
		{
			this.i = i;
		}

		@Override
		public Integer getValue(ParameterContext<String, Integer> ctx)
		{
			return i;
		}

		@Override
		public void collectUsedParameters(Set<String> collection)
		{
			// Do nothing
		}
		
		@Override
		public String toString()
		{
			return Integer.toString(i);
		}
		
		@Override
		public boolean equals(Object o)
		{
			// Two literals are equal only when their values match.
			return (o instanceof Int) && ((Int)o).i == i;
		}
	}

	static class Param extends IntResolver
	{
		String name;

		public Param(String name)
		{
			this.name = name;
		}

		@Override
		public Integer getValue(ParameterContext<String, Integer> ctx)
		{
			// The value comes from the context at call time, so the same Param can resolve
			// differently in different contexts.
			return ctx.get(name);
		}
		
		@Override
		public boolean equals(Object o)
		{
			return (o instanceof Param) && ((Param)o).name.equals(name);
		}

		@Override
		public void collectUsedParameters(Set<String> collection)
		{
			collection.add(name);
		}

		@Override
		public String toString()
		{
			// The output uses the same ${name} form that parseInt accepts, so parsing it back
			// gives an equal Param.
			return "${" + name + "}";
		}
	}

	public static IntResolver valueOf(int i)
	{
		return new Int(i);
	}

	// TODO: make difference between exceptions for IO, for invalid parameter name, ...
	public static IntResolver valueOf(String v) throws Exception
	{
		return parseInt(v);
	}

		
	// TODO: make difference between exceptions for IO, for invalid parameter name, ...
	public static IntResolver parseInt(String v) throws Exception
	{
		if (v.startsWith("${") && v.endsWith("}"))
		{
			// Example: "${}" has length 3 and is rejected; "${n}" has length 4 and yields a
			// parameter named n.
			if (v.length() <= 3)
				throw new Exception("empty parameter name");
			return new Param(v.substring(2,v.length()-1));
		} else
			return new Int(NumberFormat.parse_nBit(v, NumberFormat.DECIMAL).toInt());
	}
}
