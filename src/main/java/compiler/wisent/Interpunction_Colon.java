/*
 * Punctuation token for the colon, printed as ":".
 */
package compiler.wisent;

public class Interpunction_Colon extends Interpunction {
  public String toString() {
    return ":";
  }
}
