header {
package compiler.sal;
}

/**
 * Lexer of .sal stimuli files. Its token numbers are those of P, read from SalTokenTypes.txt.
 * Generate with: java -cp antlr-2.7.7.jar antlr.Tool -o DIR L.g (in this directory), then copy DIR/L.java here.
 */
class L extends Lexer;
options {
	importVocab = Sal;
	exportVocab = P;
	k = 2;
	charVocabulary = '\u0000'..'\uFFFE';
}

COLON : ':' ;
PERIOD : '.' ;
EQUALS : '=' ;
SEMICOL : ';' ;

NORMAL_ID : LETTER (LETTER | DEC_DIGIT)* ;

// A name that is not a plain identifier, between back quotes; the text is the bare name.
ESCAPED_ID : '`'! (~('`' | '\n' | '\r'))+ '`'! ;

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

// Line ends carry no meaning; they only count lines.
WS
	: ( ' ' | '\t' | '\f'
	  | ( options { generateAmbigWarnings = false; } : "\r\n" | '\r' | '\n' ) { newline(); }
	  )+
	  { $setType(Token.SKIP); }
	;

COMMENT : "//" (~('\n' | '\r'))* { $setType(Token.SKIP); } ;
