/*
 * Converts a Font to text of the form name-STYLE-size when Castor reads the field, and parses such
 * text back with Font.decode when Castor sets it.
 */
package namespace;

import java.awt.Font;

import org.exolab.castor.mapping.GeneralizedFieldHandler;

/**
 * Handler which writes fonts as name-STYLE-size, the form Font.decode reads.
 */
public class FontHandler extends GeneralizedFieldHandler
{
	/**
	 * Indexed by Font.getStyle, whose PLAIN, BOLD, ITALIC and combined values run from 0 to 3.
	 */
	private static final String[] styles = { "PLAIN", "BOLD", "ITALIC", "BOLDITALIC" };

	@Override
	public Object convertUponGet(Object value)
	{
		Font f = (Font)value;
		return f == null ? null : f.getName() + "-" + styles[f.getStyle()] + "-" + f.getSize();
	}

	@Override
	public Object convertUponSet(Object value)
	{
		return Font.decode((String)value);
	}

	@Override
	public Class getFieldType()
	{ return Font.class; }
}
