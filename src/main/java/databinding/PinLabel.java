package databinding;

import databinding.forms.HAlignment;
import databinding.forms.VAlignment;

import java.awt.geom.Point2D;

/**
 * Where a pin's name is written: an offset from the pin and the alignment of the text there.
 */
public class PinLabel implements IAligned
{
	/**
	 * Defaults: left, vertically centred, at offset (0, 0) from the pin.
	 */
	HAlignment halign = HAlignment.left;
	VAlignment valign = VAlignment.center;
	double x, y;

	public PinLabel()
	{
	}

	public PinLabel(HAlignment halign, VAlignment valign, Point2D posRel)
	{
		this.halign = halign;
		this.valign = valign;
		// Only the offset's coordinates are kept.
		x = posRel.getX();
		y = posRel.getY();
	}

	public HAlignment getHalign()
	{
		return halign;
	}

	public void setHalign(HAlignment halign)
	{
		this.halign = halign;
	}

	public VAlignment getValign()
	{
		return valign;
	}

	public void setValign(VAlignment valign)
	{
		this.valign = valign;
	}

	/**
	 * Offset from the pin position.
	 */
	public double getX()
	{
		return x;
	}

	public void setX(double x)
	{
		this.x = x;
	}

	/**
	 * Also relative to the pin position.
	 */
	public double getY()
	{
		return y;
	}

	public void setY(double y)
	{
		this.y = y;
	}
}
