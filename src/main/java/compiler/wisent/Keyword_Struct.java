package compiler.wisent;

/**
 * The "struct" keyword token.
 */
public class Keyword_Struct extends Keyword {
  public String toString() {
    return "struct";
  }
}
