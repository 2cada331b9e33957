package compiler.wisent;

/**
 * A punctuation token; the tokenizer hands out these shared instances, so parsers compare them
 * with "==".
 */
public abstract class Interpunction extends LanguageElement {
	/**
	 * Each token exists only as these instances; any other instance would never match under "==".
	 */
	public static final Interpunction semicolon = new Interpunction_Semicolon(), colon = new Interpunction_Colon(),
		period = new Interpunction_Period(), braceOpen = new Interpunction_BraceOpen(),
		braceClose = new Interpunction_BraceClose(), curlyBraceOpen = new Interpunction_CurlyBraceOpen(),
		curlyBraceClose = new Interpunction_CurlyBraceClose(), squareBraceOpen = new Interpunction_SquareBraceOpen(),
		squareBraceClose = new Interpunction_SquareBraceClose();
}
