/*
 * Punctuation token for the opening square bracket, printed as "[".
 */
package compiler.wisent;

public class Interpunction_SquareBraceOpen extends Interpunction {
  public String toString() {
    return "[";
  }
}
