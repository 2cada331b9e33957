/*
 * Parses switch ( expression ) { entries } into a Statement_Switch with the entries in source
 * order. The scope level is opened before the header and closed after the closing brace.
 */
package compiler.wisent;

import compiler.LocatedException;
import compiler.ParseException;
import compiler.Token;
import compiler.TokenList;

import java.util.LinkedList;

public class Keyword_Switch extends Keyword {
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
    if (tokens.size() == 0)
      throw new ParseException("'{'"); 
    o = tokens.removeFirst();
    if (o.token != Interpunction.curlyBraceOpen)
      throw new ParseException("'{'", o); 
    // Zero entries are accepted; "switch (x) {}" yields an empty list.
    LinkedList<SwitchEntry> cases = new LinkedList<SwitchEntry>();
    while (true) {
      if (tokens.size() == 0)
        throw new ParseException("'}'"); 
      // The closing brace is only peeked so the loop can stop; SwitchEntry.parse has to consume
      // tokens on each call, or this loop would not end.
      if (tokens.getFirst().token == Interpunction.curlyBraceClose)
        break; 
      cases.add(SwitchEntry.parse(globalTypeSpace, tokens));
    } 
    // Removes the '}' that the loop peeked but left in place.
    tokens.removeFirst();
    globalTypeSpace.close();
    return new Statement_Switch(e, cases);
  }
  
  public String toString() {
    return "switch";
  }
}
