/*
 * Holds a Component's forms and cannot be detached; getForms returns the backing children list
 * itself, and setForms replaces it.
 */
package databinding.forms;

import databinding.Component;
import databinding.NodeList;

import java.util.ArrayList;

public class Forms extends NodeList<Component,Form> implements FormGroup<Component> {

	@Override
	public boolean canBeDetached() {
		return false;
	}

	@Override
	public String toString() {
		return "Forms";
	}

	public ArrayList<Form> getForms() {
		return children;
	}
	
	public void setForms(ArrayList<Form> l) {
		children = l;
	}
	
}
