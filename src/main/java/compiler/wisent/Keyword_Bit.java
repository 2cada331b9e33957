/*
 * Keyword token for the bit type, printed as "bit".
 */
package compiler.wisent;

public class Keyword_Bit extends Keyword {
  public String toString() {
    return "bit";
  }
}
