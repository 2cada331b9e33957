/*
 * Punctuation token for the closing square bracket, printed as "]".
 */
package compiler.wisent;

public class Interpunction_SquareBraceClose extends Interpunction {
  public String toString() {
    return "]";
  }
}
