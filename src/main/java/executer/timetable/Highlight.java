/*
 * Pairs a colour with an optional located text run. When ltr is null, toString prints only the
 * colour.
 */
package executer.timetable;

import java.awt.Color;

public class Highlight
{
	public Color color;
	public LocatedTextRun ltr;

	public Highlight(Color color)
	{ this.color=color; }
	public Highlight(Color color,LocatedTextRun ltr)
	{ this.color=color; this.ltr=ltr; }
	
	@Override
	public String toString()
	{ return ltr!=null ? color.toString()+" "+ltr.toString() : color.toString(); }
}
