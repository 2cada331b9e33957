/*
 * List node of ParameterDecl children under a Component, labelled "Parameters" and not detachable.
 */
package databinding;

import java.util.ArrayList;

public class Parameters extends NamedNodeList<Component,ParameterDecl> {
    public Parameters() {
        super();
    }
    
    public String toString() {
        return "Parameters";
    }

    @Override
    public boolean canBeDetached() {
        return false;
    }
    
    public ArrayList<ParameterDecl> getParameters() {
        // Returns the inherited list itself, not a copy.
        return children;
    }
    
}
