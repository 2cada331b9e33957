/*
 * Parses if ( condition ) statement with an optional else branch and returns Statement_If or
 * Statement_If_Else. A single scope level is opened around the condition and both branches.
 * Missing or wrong brackets raise a ParseException naming the expected bracket.
 */
package compiler.wisent;

import compiler.LocatedException;
import compiler.ParseException;
import compiler.Token;
import compiler.TokenList;

public class Keyword_If extends Keyword {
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
    Statement s1 = Statement.parse(globalTypeSpace, tokens);
    // The else is only peeked here: with no tokens left, or a different next token, the statement
    // ends without consuming anything more.
    if (tokens.size() == 0 || tokens.getFirst().token != Keyword._else) {
      globalTypeSpace.close();
      return new Statement_If(e, s1);
    } 
    // When the then-branch is itself an if parsed by this method, it looks for else before
    // returning, so an else attaches to the nearest if.
    tokens.removeFirst();
    Statement s2 = Statement.parse(globalTypeSpace, tokens);
    globalTypeSpace.close();
    return new Statement_If_Else(e, s1, s2);
  }
  
  public String toString() {
    return "if";
  }
}
