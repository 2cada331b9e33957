package compiler.wisent;

/**
 * The "else" keyword token.
 */
public class Keyword_Else extends Keyword {
  public String toString() {
    return "else";
  }
}
