/*
 * A named RealTargetContext whose toString labels it as Data.
 */
package compiler.wasm;

class Data extends RealTargetContext {	
    public Data(String name) { super(name); }
    public String toString() { return "Data " +name; }
}
