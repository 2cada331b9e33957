/*
 * Punctuation token for the opening curly brace, printed as "{".
 */
package compiler.wisent;

public class Interpunction_CurlyBraceOpen extends Interpunction {
  public String toString() {
    return "{";
  }
}
