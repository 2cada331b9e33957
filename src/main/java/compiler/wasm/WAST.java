package compiler.wasm;

import antlr.CommonAST;
import antlr.Token;
import antlr.collections.AST;

/**
 * AST node of the assembler that keeps the file, line and column of the token it was made from,
 * so every pass can report errors where they are.
 */
public class WAST extends CommonAST {
	/**
	 * Location fields are left unset until initialize runs, so a node built without a token has a
	 * null filename and line and column 0.
	 */
	String filename;
	int line;
	int col;

	public void initialize(Token tok) {
		super.initialize(tok);
		// Only a WToken carries a file name; for any other token the filename keeps its previous
		// value.
		if(tok instanceof WToken) filename = ((WToken) tok).getFilename();
		line = tok.getLine();
		col = tok.getColumn();
	}

	/** The tree passes copy nodes; the copy keeps the location of the original. */
	public void initialize(AST t) {
		super.initialize(t);
		// Only another WAST has a location to copy; otherwise only the base node data is taken.
		if(t instanceof WAST) copyLocation((WAST) t);
	}

	/** Imaginary nodes take the location of the node they stand for. */
	public void copyLocation(WAST other) {
		filename = other.filename;
		line = other.line;
		col = other.col;
	}

	public String getFilename() { return filename; }
	public int getLine() { return line; }
	public int getCol() { return col; }
	public int getColumn() { return col; }
}
