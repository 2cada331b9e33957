/*
 * Parses a break statement: drops the keyword, requires a following semicolon, and returns the
 * shared Statement_Break instance.
 */
package compiler.wisent;

import compiler.LocatedException;
import compiler.ParseException;
import compiler.Token;
import compiler.TokenList;

public class Keyword_Break extends Keyword {
  public Statement tryStatement(Scope<String, Type.Access> globalTypeSpace, TokenList tokens) throws LocatedException {
    tokens.removeFirst();
    // An empty list gives an error without a token; a wrong token is passed along for location.
    if (tokens.size() == 0)
      throw new ParseException("';'"); 
    Token o = tokens.removeFirst();
    if (o.token != Interpunction.semicolon)
      throw new ParseException("';'", o); 
    return Statement_Break.sb;
  }
  
  public String toString() {
    return "break";
  }
}
