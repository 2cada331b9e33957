package compiler.wasm;

/**
 * A real target context holding code, named by its segment.
 */
class Code extends RealTargetContext {	
    /** Create a new code segment.
     *  @param name The name of this segment.
     */
    public Code(String name) { super(name); }
    public String toString() { return "Code " +name; }
}
