/*
 * Parses for ( init ; condition ; step ) body and returns a Statement_For of the three expressions
 * and the statement. Each separator is checked as it is removed from the token list. An empty list
 * reports the expected token without location, and a wrong token reports it with that token.
 */
package compiler.wisent;

import compiler.LocatedException;
import compiler.ParseException;
import compiler.Token;
import compiler.TokenList;

public class Keyword_For extends Keyword {
  public Statement tryStatement(Scope<String, Type.Access> globalTypeSpace, TokenList tokens) throws LocatedException {
    tokens.removeFirst();
    // Opened before the header, so one scope level covers the init, condition, step and body
    // together.
    globalTypeSpace.open();
    if (tokens.size() == 0)
      throw new ParseException("'('"); 
    Token o = tokens.removeFirst();
    if (o.token != Interpunction.braceOpen)
      throw new ParseException("'('", o); 
    Expression e1 = Expression.parse(globalTypeSpace, tokens);
    if (tokens.size() == 0)
      throw new ParseException("';'"); 
    o = tokens.removeFirst();
    if (o.token != Interpunction.semicolon)
      throw new ParseException("';'", o); 
    Expression e2 = Expression.parse(globalTypeSpace, tokens);
    if (tokens.size() == 0)
      throw new ParseException("';'"); 
    o = tokens.removeFirst();
    if (o.token != Interpunction.semicolon)
      throw new ParseException("';'", o); 
    Expression e3 = Expression.parse(globalTypeSpace, tokens);
    if (tokens.size() == 0)
      throw new ParseException("')'"); 
    o = tokens.removeFirst();
    if (o.token != Interpunction.braceClose)
      throw new ParseException("')'", o); 
    Statement s = Statement.parse(globalTypeSpace, tokens);
    // Closed after the body, so that level lasts through the body.
    globalTypeSpace.close();
    return new Statement_For(e1, e2, e3, s);
  }
  
  public String toString() {
    return "for";
  }
}
