/*
 * Punctuation token for the opening round bracket, printed as "(".
 */
package compiler.wisent;

public class Interpunction_BraceOpen extends Interpunction {
  public String toString() {
    return "(";
  }
}
