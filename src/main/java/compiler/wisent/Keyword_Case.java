/*
 * Keyword token for a switch case label, printed as "case".
 */
package compiler.wisent;

public class Keyword_Case extends Keyword {
  public String toString() {
    return "case";
  }
}
