package compiler.wisent;

import compiler.LocatedException;
import compiler.TokenList;

/**
 * A keyword token; the tokenizer hands out these shared instances, so parsers compare them with
 * "==".
 */
public abstract class Keyword extends LanguageElement {
	public static final Keyword _bit = new Keyword_Bit(), _break = new Keyword_Break(), _case = new Keyword_Case(),
		_default = new Keyword_Default(), _do = new Keyword_Do(), _else = new Keyword_Else(), _for = new Keyword_For(),
		_if = new Keyword_If(), _signed = new Keyword_Signed(), _struct = new Keyword_Struct(),
		_switch = new Keyword_Switch(), _unsigned = new Keyword_Unsigned(), _while = new Keyword_While();
	
	/**
	 * This lists every keyword field above; keep it in step when one is added.
	 */
	static final Keyword[] all = { _bit, _break, _case, _default, _do, _else, _for, _if, _signed, _struct, _switch, _unsigned, _while };
	
	/**
	 * Parses the statement this keyword begins, its keyword still being the first token; null (and
	 * nothing consumed) when the keyword begins no statement of its own, e.g. a declaration's type.
	 */
	public Statement tryStatement(Scope<String, Type.Access> globalTypeSpace, TokenList tokens) throws LocatedException {
		// Returning null sends Statement.parse on to read an expression with the keyword still
		// first, as for a declaration.
		return null;
	}
}
