/*
 * Converts between java.awt.Color and "#aarrggbb" text for Castor, keeping alpha both ways.
 */
package namespace;

import java.awt.Color;

import org.exolab.castor.mapping.GeneralizedFieldHandler;

/**
 * Handler which writes colours as #aarrggbb.
 */
public class ColorHandler extends GeneralizedFieldHandler
{
	@Override
	public Object convertUponGet(Object value)
	{
		return value == null ? null : String.format("#%08x", ((Color)value).getRGB());
	}

	@Override
	public Object convertUponSet(Object value)
	{
		// Parsed as a long since opaque colours such as "#ff000000" exceed int range; the int cast
		// restores the ARGB value.
		return new Color((int)Long.parseLong(((String)value).substring(1), 16), true);
	}

	@Override
	public Class getFieldType()
	{ return Color.class; }
}
