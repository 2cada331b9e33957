/*
 * Turns type syntax into Type objects and supplies the token helpers the parsers share. parse
 * removes the first token and branches on it: "[" gives an array whose element type is parsed
 * recursively, struct reads members until "}", and anything else must be an optional signedness
 * followed by bit. Each of next, expect, identifier and number removes one token, and throws a
 * ParseException naming what was expected when the list is empty or the token is of the wrong
 * kind. Subclasses supply createInstance and getSize.
 */
package compiler.wisent;

import compiler.ParseException;
import compiler.Token;
import compiler.TokenList;

import nbit.nBit;

/**
 * A type of the language; getSize is in bits and toString gives source text that reads back.
 */
public abstract class Type {
	/**
	 * Whether a name or an expression result may be written (L-value) and read (R-value).
	 */
	public static class Access {
		public final boolean isLValue;
		public final boolean isRValue;
		public final Type type;
		
		public Access(boolean isLValue, boolean isRValue, Type type) {
			this.isLValue = isLValue;
			this.isRValue = isRValue;
			this.type = type;
		}
	}
	
	public abstract Instance createInstance();
	
	public abstract int getSize();
	
	/**
	 * Whether a token begins a type: bit, signed, unsigned, struct or "[".
	 */
	static boolean starts(Object token) {
		return token == Keyword._bit || token == Keyword._signed || token == Keyword._unsigned || token == Keyword._struct || token == Interpunction.squareBraceOpen;
	}
	
	/**
	 * Reads "[signed|unsigned] bit ['[' width ']']" (unsigned, width 1 by default),
	 * "struct { T name; ... }" or "[n] T".
	 */
	static Type parse(TokenList tokens) throws Exception {
		// The token is consumed before the branch, so for "[4] bit[8]" the size 4 is read next and
		// the element becomes unsigned bit[8].
		Token o = next(tokens, "type");
		if (o.token == Interpunction.squareBraceOpen) {
			int size = number(tokens);
			expect(tokens, Interpunction.squareBraceClose);
			return new Type_Array(size, parse(tokens));
		}
		if (o.token == Keyword._struct) {
			Type_Struct ts = new Type_Struct();
			expect(tokens, Interpunction.curlyBraceOpen);
			while (true) {
				if (tokens.size() == 0)
					throw new ParseException("'}'");
				if (tokens.getFirst().token == Interpunction.curlyBraceClose)
					break;
				Type t = parse(tokens);
				// Every member is both readable and writable; a repeated name makes set throw
				// IdentifierAlreadyDefined.
				ts.set(identifier(tokens).name, new Access(true, true, t));
				expect(tokens, Interpunction.semicolon);
			}
			// Removes the "}" that ended the loop.
			tokens.removeFirst();
			return ts;
		}
		// Only "signed" sets this; "unsigned" and a bare "bit" both give unsigned.
		boolean signed = o.token == Keyword._signed;
		if (o.token == Keyword._signed || o.token == Keyword._unsigned)
			o = next(tokens, "'bit'");
		if (o.token != Keyword._bit)
			throw new ParseException("'bit'", o);
		int bits = 1;
		// The size check comes first, so a type at the end of input keeps width 1; "signed
		// bit[16]" gives Type_Simple(16, true).
		if (tokens.size() > 0 && tokens.getFirst().token == Interpunction.squareBraceOpen) {
			tokens.removeFirst();
			bits = number(tokens);
			expect(tokens, Interpunction.squareBraceClose);
		}
		return new Type_Simple(bits, signed);
	}
	
	static Token next(TokenList tokens, String expected) throws ParseException {
		if (tokens.size() == 0)
			throw new ParseException(expected);
		return tokens.removeFirst();
	}
	
	/**
	 * Compares by reference, so the token must be the very Keyword or Interpunction constant that
	 * the tokenizer stored.
	 */
	static Token expect(TokenList tokens, Object token) throws ParseException {
		Token o = next(tokens, "'" + token + "'");
		if (o.token != token)
			throw new ParseException("'" + token + "'", o);
		return o;
	}
	
	static Identifier identifier(TokenList tokens) throws ParseException {
		Token o = next(tokens, "identifier");
		if (!(o.token instanceof Identifier))
			throw new ParseException("identifier", o);
		return (Identifier) o.token;
	}
	
	/**
	 * Only an nBit token is accepted, and its value is converted with toInt.
	 */
	private static int number(TokenList tokens) throws Exception {
		Token o = next(tokens, "number");
		if (!(o.token instanceof nBit))
			throw new ParseException("number", o);
		return ((nBit) o.token).toInt();
	}
}
