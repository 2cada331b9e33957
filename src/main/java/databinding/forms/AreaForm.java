/*
 * Adds an optional solid fill, null meaning none, to a stroked form.
 */
package databinding.forms;

import databinding.IFilled;
import databinding.SolidFill;
import databinding.StrokedOutline;

public abstract class AreaForm extends StrokedForm implements IFilled {

	protected SolidFill fill;
	
	public AreaForm() {
		
	}
	
	public AreaForm(StrokedOutline o, SolidFill f) {
		super(o);
		this.fill = f;
	}
	
	/**
	 * Checks run only with assertions enabled; a non-null fill needs a color, and the result is
	 * true either way.
	 */
	@Override public boolean isWellFormed() {
		assert(super.isWellFormed());
		assert(fill == null || fill.getColor() != null);
		return true;
	}
	
	@Override public final SolidFill getFill() {
		return fill;
	}
	
	@Override public final void setFill(SolidFill fill) {
		this.fill = fill;
	}

}
