/*
 * An output pin whose label sits to the right of the pin, left-aligned and vertically centred.
 */
package databinding;

import databinding.forms.HAlignment;
import databinding.forms.VAlignment;

import java.awt.Point;
import java.awt.geom.Point2D;

import util.GUIHelper;

public class Output extends Pin
{
	public Output()
	{
		// The offset of 10 puts the label ten units right of the pin. The other constructor takes
		// the alignment and offset from its arguments.
		super(new PinLabel(HAlignment.left, VAlignment.center, new Point(10,0)));
	}

	public Output(String name, IntResolver bits, boolean signed, GUIHelper.Alignment align, Point2D pinPos, Point2D labelPosRel)
	{
		super(name, bits, signed, pinPos, new PinLabel(align.halign, align.valign, labelPosRel));
	}
}
