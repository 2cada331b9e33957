/*
 * A WASMException whose message reports the given offset as doubly initialized.
 */
package compiler.wasm;

class OffsetDoubleInitializedException extends WASMException {
    public OffsetDoubleInitializedException(int offset) {
        super("Offset doubly initialized: " + offset);
    }
}
