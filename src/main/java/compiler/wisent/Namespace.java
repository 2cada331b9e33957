/*
 * Scope whose reset replaces the value of an identifier that is already bound and throws for any
 * unbound one.
 */
package compiler.wisent;

public class Namespace<I, V> extends Scope<I, V> {
  public void reset(I identifier, V value) throws UndefinedIdentifierException {
    if (!this.identifier2value.containsKey(identifier))
      throw new UndefinedIdentifierException(identifier); 
    this.identifier2value.put(identifier, value);
  }
}
