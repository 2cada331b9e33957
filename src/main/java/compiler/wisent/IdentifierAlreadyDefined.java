/*
 * Checked exception naming an identifier that was bound a second time.
 */
package compiler.wisent;

public class IdentifierAlreadyDefined extends Exception {
  public final Object identifier;
  
  public IdentifierAlreadyDefined(Object identifier) {
    super("Identifier " + identifier + " already defined");
    this.identifier = identifier;
  }
}
