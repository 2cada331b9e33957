package compiler.wasm;

/**
 * Token numbers of ProcessorParser, the same as PTokenTypes; 13 to 16 are the section keywords.
 */
public interface ProcessorParserTokenTypes {
	int EOF = 1;
	int NULL_TREE_LOOKAHEAD = 3;
	int LABEL = 4;
	int OFFSET_SPEC = 5;
	int INSTRUCTION = 6;
	int OPCODEPARTITION_REF = 7;
	int INSTRUCTIONFORMAT_REF = 8;
	int WORDPARTITION = 9;
	int NL = 10;
	int COLON = 11;
	int COMMA = 12;
	int TOK_SETTING = 17;
	int OPEN_BRACE = 18;
	int CLOSE_BRACE = 19;
	int EQUALS = 20;
	int TOK_AUTOCAST = 21;
	int INTO = 22;
	int TOK_CONSTANT = 23;
	int SLASH = 24;
	int TOP_OPCODEPARTITION = 25;
	int OPEN_SQUARE = 26;
	int SEMICOL = 27;
	int PIPE = 28;
	int CLOSE_SQUARE = 29;
	int TOK_INSTRUCTIONFORMAT = 30;
	int TOK_IDEF = 31;
	int TOK_HIGHLIGHT = 32;
	int WORD = 33;
	int STRING_LITERAL = 34;
	int ID = 35;
	int NBIT = 36;
	int DEC_DIGIT = 37;
	int HEX_DIGIT = 38;
	int BIN_DIGIT = 39;
	int LETTER = 40;
	int OPEN_PAREN = 41;
	int CLOSE_PAREN = 42;
	int PRAGMA = 43;
	int WS = 44;
	int COMMENT = 45;
	int LINE_CONTINUATION = 46;
	int INCLUDE = 47;
}
