/*
 * Punctuation token for the closing curly brace, printed as "}".
 */
package compiler.wisent;

public class Interpunction_CurlyBraceClose extends Interpunction {
  public String toString() {
    return "}";
  }
}
