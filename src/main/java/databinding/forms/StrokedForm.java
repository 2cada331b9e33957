/*
 * Keeps a form's stroke and color together in one StrokedOutline and exposes them as separate
 * properties. The outline may be null, set through the one-argument constructor; the getters then
 * return null, and either setter creates an outline, filling the other half with pink or a unit
 * stroke.
 */
package databinding.forms;

import databinding.IColored;
import databinding.IStroked;
import databinding.StrokedOutline;
import databinding.myStroke;

import java.awt.Color;

import util.GUIHelper;

/**
 * a form with an outline, meaning a shape which shall be drawn with some
 * specified stroke and color.
 * 
 */
public abstract class StrokedForm extends Form implements IColored, IStroked {

	StrokedOutline outline;

	public StrokedForm() {
		outline = new StrokedOutline(Color.pink, new myStroke(GUIHelper.unitStroke));
	}

	public StrokedForm(StrokedOutline o) {
		this.outline = o;
	}

	public StrokedForm(myStroke s, Color c) {
		this(new StrokedOutline(c, s));
	}

	public final StrokedOutline getOutline() {
		return outline;
	}

	@Override
	public final myStroke getStroke() {
		return outline != null ? outline.getStroke() : null;
	}

	@Override
	public final void setStroke(myStroke stroke) {
		if (outline == null)
			outline = new StrokedOutline(Color.pink, stroke);
		else
			outline.setStroke(stroke);
	}

	@Override
	public final Color getColor() {
		return outline != null ? outline.getColor() : null;
	}

	@Override
	public final void setColor(Color c) {
		if (outline == null)
			outline = new StrokedOutline(c, new myStroke(GUIHelper.unitStroke));
		else
			outline.setColor(c);
	}

	@Override
	public boolean isWellFormed() {
		assert (super.isWellFormed());
		// Checks anything only with assertions enabled; a null outline is accepted.
		assert (outline == null || outline.isWellFormed());
		return true;
	}

}
