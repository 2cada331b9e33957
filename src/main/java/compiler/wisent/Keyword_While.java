/*
 * Parses while ( condition ) body and returns a Statement_While. The keyword and brackets are
 * removed in order, and a ParseException names the first expected token that is missing. The scope
 * level is opened before the condition and closed after the body.
 */
package compiler.wisent;

import compiler.LocatedException;
import compiler.ParseException;
import compiler.Token;
import compiler.TokenList;

public class Keyword_While extends Keyword {
  public Statement tryStatement(Scope<String, Type.Access> globalTypeSpace, TokenList tokens) throws LocatedException {
    tokens.removeFirst();
    globalTypeSpace.open();
    if (tokens.size() == 0)
      throw new ParseException("'('"); 
    Token o = tokens.removeFirst();
    if (o.token != Interpunction.braceOpen)
      throw new ParseException("'('", o); 
    Expression e = Expression.parse(globalTypeSpace, tokens);
    if (tokens.size() == 0)
      throw new ParseException("')'"); 
    o = tokens.removeFirst();
    if (o.token != Interpunction.braceClose)
      throw new ParseException("')'", o); 
    Statement s = Statement.parse(globalTypeSpace, tokens);
    globalTypeSpace.close();
    return new Statement_While(e, s);
  }
  
  public String toString() {
    return "while";
  }
}
