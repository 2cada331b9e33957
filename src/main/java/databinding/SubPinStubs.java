package databinding;

/**
 * The pin stubs of a SubComponent.
 */
public class SubPinStubs extends NodeList<SubComponent,SubPinStub> {
    
    public SubPinStubs() {
        super();
    }
    
    @Override
    public String toString() {
        return "Pin stubs";
    }

    @Override
    public boolean canBeDetached() {
        return false;
    }
    
    @Override
    public Mutator remove(SubPinStub sps) {
        // removing the stub's node from the enclosing wires also drops the stub from this list
        Mutator m = parent.getParent().getParent().getWires().removeNode(sps.getNode());
        assert(!getChildren().contains(sps));
        return m;
    }
    
    
}
