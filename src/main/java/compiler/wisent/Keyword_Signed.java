package compiler.wisent;

/**
 * The "signed" keyword token.
 */
public class Keyword_Signed extends Keyword {
  public String toString() {
    return "signed";
  }
}
