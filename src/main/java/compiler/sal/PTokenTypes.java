/*
 * Token type numbers for parser P; each value indexes P._tokenNames.
 */
package compiler.sal;

public interface PTokenTypes {
	int EOF = 1;
	int NULL_TREE_LOOKAHEAD = 3;
	int COLON = 4;
	int PERIOD = 5;
	int EQUALS = 6;
	int SEMICOL = 7;
	int NORMAL_ID = 8;
	int ESCAPED_ID = 9;
	int NBIT = 10;
	int DEC_DIGIT = 11;
	int HEX_DIGIT = 12;
	int BIN_DIGIT = 13;
	int LETTER = 14;
	int WS = 15;
	int COMMENT = 16;
}
