/*
 * Exposes a node's horizontal and vertical alignment as two getter and setter pairs.
 */
package databinding;

import databinding.forms.HAlignment;
import databinding.forms.VAlignment;

public interface IAligned
{
	public HAlignment getHalign();
	public void setHalign(HAlignment halign);
	public VAlignment getValign();
	public void setValign(VAlignment valign);
}
