package compiler.wasm;

/** A memory window in a context.
 */
class Memory extends Context {
    /** Create a new memory.
     *  @param name The name of this memory.
     */
    public Memory(String name) { super(name); }
    /**
     * A memory window inside a context.
     */
    public String toString() { return "Memory " + name; }
}
