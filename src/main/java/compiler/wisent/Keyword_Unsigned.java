package compiler.wisent;

/**
 * The "unsigned" keyword token.
 */
public class Keyword_Unsigned extends Keyword {
  public String toString() {
    return "unsigned";
  }
}
