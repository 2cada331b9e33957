/*
 * Punctuation token for the period, printed as ".".
 */
package compiler.wisent;

public class Interpunction_Period extends Interpunction {
  public String toString() {
    return ".";
  }
}
