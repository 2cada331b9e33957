/*
 * Punctuation token for the closing round bracket, printed as ")".
 */
package compiler.wisent;

public class Interpunction_BraceClose extends Interpunction {
  public String toString() {
    return ")";
  }
}
