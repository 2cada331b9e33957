/*
 * Wraps a BasicStroke as a value whose equality and hash come from the stroke, and converts it to
 * and from a space-separated string; valueOf reads back what toString writes.
 */
package databinding;

import java.awt.BasicStroke;

/**
 * Immutable stroke value of the model; written to files as
 * "width cap join miterlimit [dashphase dash...]".
 */
public class myStroke
{
	private final BasicStroke s;

	public myStroke(BasicStroke s)
	{
		this.s = s;
	}

	public BasicStroke getStroke()
	{
		return s;
	}

	public float getLineWidth()
	{
		return s.getLineWidth();
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof myStroke && ((myStroke)o).s.equals(s);
	}

	@Override
	public int hashCode()
	{
		return s.hashCode();
	}

	@Override
	public String toString()
	{
		StringBuilder b = new StringBuilder();
		b.append(s.getLineWidth()).append(' ').append(s.getEndCap()).append(' ').append(s.getLineJoin()).append(' ').append(s.getMiterLimit());
		// Without a dash array only the four numbers are written, which valueOf reads as a solid
		// stroke with phase 0.
		if (s.getDashArray() != null)
		{
			b.append(' ').append(s.getDashPhase());
			for (float d : s.getDashArray())
				b.append(' ').append(d);
		}
		return b.toString();
	}

	public static myStroke valueOf(String v)
	{
		String[] p = v.trim().split("\\s+");
		float[] dash = null;
		if (p.length > 4)
		{
			// The fifth token is the dash phase and the rest the dashes: "1.0 0 0 10.0 0.0 4.0
			// 2.0" gives phase 0 and dashes 4 and 2.
			dash = new float[p.length-5];
			for (int i = 0; i < dash.length; ++i)
				dash[i] = Float.parseFloat(p[i+5]);
		}
		return new myStroke(new BasicStroke(Float.parseFloat(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]),
			Float.parseFloat(p[3]), dash, p.length > 4 ? Float.parseFloat(p[4]) : 0f));
	}
}
