/*
 * List of SubComponent children under a Complex; removing a subcomponent also takes down each of
 * its pin stubs.
 */
package databinding;

import java.util.ArrayList;

public class SubComponents extends NamedNodeList<Complex,SubComponent> {


    public SubComponents() {
        super();
    }
    
    @Override
    public boolean canBeDetached() {
        return false;
    }
    
    @Override
    public String toString() {
        return "SubComponents";
    }
    
    public ArrayList<SubComponent> getSubcomponents() {
        return this.children;
    }
    
    @Override
    public Mutator remove(SubComponent s) {
        // With no stubs, plain removal is enough and no MutatorList is built.
        if(s.getSubPinStubs().getChildren().isEmpty())
            return removePure(s);
        else {
            // detach the pin stubs first, then the subcomponent itself
            MutatorList m = new MutatorList();
            // Iterates over an array copy because each stub removal drops that stub from the live
            // child list.
            for(SubPinStub sps : s.getSubPinStubs().getChildren().toArray(new SubPinStub[0]))
                m.add(s.getSubPinStubs().remove(sps));
            m.add(removePure(s));
            return m;
        }
            
    }
    
}
