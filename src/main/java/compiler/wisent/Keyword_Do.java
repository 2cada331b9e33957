/*
 * Parses do body while ( condition ) ; in that order, consuming each token from the front of the
 * list. A ParseException naming the expected token is thrown at the first mismatch. The exception
 * carries the offending token, or no token when the list ran out. On success it returns a
 * Statement_Do of the body and condition.
 */
package compiler.wisent;

import compiler.LocatedException;
import compiler.ParseException;
import compiler.Token;
import compiler.TokenList;

public class Keyword_Do extends Keyword {
  public Statement tryStatement(Scope<String, Type.Access> globalTypeSpace, TokenList tokens) throws LocatedException {
    tokens.removeFirst();
    // The scope is opened before the body, so the body and the condition share one scope level.
    globalTypeSpace.open();
    Statement s = Statement.parse(globalTypeSpace, tokens);
    if (tokens.size() == 0)
      throw new ParseException("'while'"); 
    Token o = tokens.removeFirst();
    if (o.token != Keyword._while)
      throw new ParseException("'while'", o); 
    if (tokens.size() == 0)
      throw new ParseException("'('"); 
    o = tokens.removeFirst();
    if (o.token != Interpunction.braceOpen)
      throw new ParseException("'('", o); 
    Expression e = Expression.parse(globalTypeSpace, tokens);
    if (tokens.size() == 0)
      throw new ParseException("')'"); 
    o = tokens.removeFirst();
    if (o.token != Interpunction.braceClose)
      throw new ParseException("')'", o); 
    if (tokens.size() == 0)
      throw new ParseException("';'"); 
    o = tokens.removeFirst();
    if (o.token != Interpunction.semicolon)
      throw new ParseException("';'", o); 
    // Closed only after the final semicolon has been checked, so the level spans the whole
    // statement.
    globalTypeSpace.close();
    return new Statement_Do(s, e);
  }
  
  public String toString() {
    return "do";
  }
}
