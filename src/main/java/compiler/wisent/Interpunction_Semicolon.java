/*
 * Punctuation token for the semicolon, printed as ";".
 */
package compiler.wisent;

public class Interpunction_Semicolon extends Interpunction {
  public String toString() {
    return ";";
  }
}
