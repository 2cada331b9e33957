/*
 * Marker interface with no members; ComponentCompiler extends it as the common compiler type.
 */
package compiler;

public interface Compiler  {
}
