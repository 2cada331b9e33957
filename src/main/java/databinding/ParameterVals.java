/*
 * Named list of ParameterVal children under a SubComponent, labelled "Parameter values" and not
 * detachable.
 */
package databinding;

public class ParameterVals extends NamedNodeList<SubComponent,ParameterVal> {

    @Override
    public String toString() {
        return "Parameter values";
    }

    @Override
    public boolean canBeDetached() {
        return false;
    }
    
}
