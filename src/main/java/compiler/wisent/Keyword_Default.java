/*
 * Keyword token for a switch default label, printed as "default".
 */
package compiler.wisent;

public class Keyword_Default extends Keyword {
  public String toString() {
    return "default";
  }
}
