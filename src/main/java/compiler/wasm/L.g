header {
package compiler.wasm;

import antlr.TokenStreamSelector;
import antlr.SemanticException;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
}

/**
 * Lexer of .wasm files. Its token numbers are those of ProcessorParser, read from WasmTokenTypes.txt.
 * Tokens are WTokens that carry the file name. An #include "file" pushes a lexer for that file
 * (relative to the including one) on the selector; at its end it pops itself.
 * Generate with: java -cp antlr-2.7.7.jar antlr.Tool -o DIR L.g (in this directory), then copy DIR/L.java here.
 */
class L extends Lexer;
options {
	importVocab = Wasm;
	exportVocab = P;
	k = 2;
	charVocabulary = '\u0000'..'\uFFFE';
}
{
	TokenStreamSelector selector;
	/** Set on the lexers that an #include pushed; they pop themselves at their end. */
	boolean included;

	/** The selector this lexer is added to, needed to follow #include. */
	public void setSelector(TokenStreamSelector selector) { this.selector = selector; }

	protected Token makeToken(int t) {
		WToken tok = new WToken();
		tok.setType(t);
		tok.setLine(inputState.getTokenStartLine());
		tok.setColumn(inputState.getTokenStartColumn());
		tok.setFilename(getFilename());
		return tok;
	}

	public void uponEOF() throws TokenStreamException, CharStreamException {
		if(included) {
			selector.pop();
			selector.retry();
		}
	}

	void include(Token name) throws SemanticException, TokenStreamException {
		File f = new File(name.getText());
		if(!f.isAbsolute() && getFilename() != null) f = new File(new File(getFilename()).getParentFile(), name.getText());
		L l;
		try { l = new L(new FileReader(f)); }
		catch(IOException ex) {
			throw new SemanticException("Cannot include " + f + ": " + ex.getMessage(), getFilename(), name.getLine(), name.getColumn());
		}
		l.setFilename(f.getPath());
		l.setTabSize(getTabSize());
		l.selector = selector;
		l.included = true;
		selector.push(l);
		selector.retry();
	}
}

NL : ( "\r\n" | '\r' | '\n' ) { newline(); } ;
COLON : ':' ;
COMMA : ',' ;
OPEN_BRACE : '{' ;
CLOSE_BRACE : '}' ;
EQUALS : '=' ;
INTO : "->" ;
SLASH : '/' ;
OPEN_SQUARE : '[' ;
SEMICOL : ';' ;
PIPE : '|' ;
CLOSE_SQUARE : ']' ;
OPEN_PAREN : '(' ;
CLOSE_PAREN : ')' ;

// The text is the content without the quotes; \" and \\ stand for " and \.
STRING_LITERAL : '"'! ( '\\'! ( '"' | '\\' ) | ~( '"' | '\\' | '\n' | '\r' ) )* '"'! ;

// Identifiers and keywords; only the keywords (.processor, .setting, ...) start with a period.
ID options { testLiterals = true; } : ('.')? LETTER (LETTER | DEC_DIGIT)* ;

// Decimal by default; 0b, 0d and 0x select the base, as NumberFormat.parse_nBit reads them.
NBIT
	: '0' ( 'b' (BIN_DIGIT)+ | 'd' (DEC_DIGIT)+ | 'x' (HEX_DIGIT)+ | (DEC_DIGIT)* )
	| '1'..'9' (DEC_DIGIT)*
	| '-' (DEC_DIGIT)+
	;

protected DEC_DIGIT : '0'..'9' ;
protected HEX_DIGIT : '0'..'9' | 'a'..'f' | 'A'..'F' ;
protected BIN_DIGIT : '0' | '1' ;
protected LETTER : 'a'..'z' | 'A'..'Z' | '_' ;

PRAGMA : "#pragma" (~('\n' | '\r'))* { $setType(Token.SKIP); } ;
WS : (' ' | '\t' | '\f')+ { $setType(Token.SKIP); } ;
COMMENT : "//" (~('\n' | '\r'))* { $setType(Token.SKIP); } ;

// A backslash at the end of a line joins the next line to this one.
LINE_CONTINUATION : '\\' ( "\r\n" | '\r' | '\n' ) { newline(); $setType(Token.SKIP); } ;

INCLUDE : "#include" (' ' | '\t')+ f:STRING_LITERAL { include(f); } ;
