package compiler.wisent;

import compiler.LocatedException;
import compiler.ParseException;
import compiler.ParseLocation;
import compiler.Token;
import compiler.TokenList;

import java.util.LinkedList;

import nbit.NumberFormat;

/**
 * The Wisent compiler: tokenizes and parses behaviour code against typed names.
 * <p>
 * A Simple component's action code is compiled once with
 * {@link #parseStatements(Type_Struct, String, String) parseStatements(names, code, file)}, where
 * names gives every pin and storage with its access (inputs read-only), and runs with
 * {@code statement.execute(scope)} against a {@code Scope<String,DataSource>} binding the same
 * names. The code's own declarations are local to the run. Running writes the values of the data
 * sources in place; as a run that throws may leave scope levels open, each run should get a fresh
 * scope, e.g. of {@link DataSource#createDirectCopy()} copies that are written back afterwards.
 * <p>
 * Errors come as {@link LocatedException}s naming file, line and column.
 */
public class Wisent {
	/**
	 * Shared instance. It holds no state of its own, and the symbol table is static.
	 */
	public static final Wisent compiler = new Wisent();
	
	/**
	 * The first symbol whose text matches at the current position wins. A symbol must therefore
	 * come before any other symbol whose text is a prefix of its own.
	 */
	private static final LanguageElement[] symbols = { new OperatorSymbol_MinMin(), new OperatorSymbol_Assignment(),
		new OperatorSymbol_Not_Bin(), new OperatorSymbol_Not_Bit(), Interpunction.semicolon, Interpunction.colon,
		Interpunction.period, Interpunction.braceOpen, Interpunction.braceClose, Interpunction.curlyBraceOpen,
		Interpunction.curlyBraceClose, Interpunction.squareBraceOpen, Interpunction.squareBraceClose };
	
	/**
	 * Keywords, symbols, names and numbers (with the prefixes of nbit, decimal by default); white
	 * space only separates them.
	 */
	public TokenList tokenize(String source, String file) throws LocatedException {
		TokenList tokens = new TokenList();
		// Both start at 1. pl records where the token starts.
		int line = 1, column = 1;
		for (int i = 0; i < source.length(); ) {
			char c = source.charAt(i);
			ParseLocation pl = new ParseLocation(file, line, column);
			int end = i + 1;
			Object token = null;
			// A word begins with a letter, '_' or a digit. A leading digit makes it a number.
			if (Character.isLetter(c) || c == '_' || Character.isDigit(c)) {
				// Letters and digits continue a word. '_' continues it only for names, so in
				// "12_a" the number ends before '_'.
				while (end < source.length() && (Character.isLetterOrDigit(source.charAt(end)) || source.charAt(end) == '_' && !Character.isDigit(c)))
					end++;
				String text = source.substring(i, end);
				if (Character.isDigit(c))
					try {
						// The letters of a number go to nbit as well, for its prefixes. Text it
						// rejects is reported at the number's start.
						token = NumberFormat.parse_nBit(text, NumberFormat.DECIMAL);
					} catch (nbit.ParseException ex) {
						throw new ParseException("number", new Token(text, pl));
					}
				else {
					token = new Identifier(text);
					// A word equal to a keyword's text becomes that keyword, so keywords cannot be
					// used as names.
					for (Keyword k : Keyword.all)
						if (k.toString().equals(text))
							token = k;
				}
			} else if (!Character.isWhitespace(c)) {
				for (LanguageElement s : symbols)
					if (token == null && source.startsWith(s.toString(), i)) {
						token = s;
						end = i + s.toString().length();
					}
				// A character that starts no word and no symbol is an error.
				if (token == null)
					throw new ParseException("symbol", new Token(String.valueOf(c), pl));
			}
			// White space yields no token but still advances the position.
			if (token != null)
				tokens.add(new Token(token, pl));
			// Line and column are advanced over the whole token. Every character counts one
			// column, a tab included.
			for (; i < end; i++)
				if (source.charAt(i) == '\n') {
					line++;
					column = 1;
				} else
					column++;
		}
		return tokens;
	}
	
	/**
	 * Parses one expression against the members of a structure, as the highlight of a processor
	 * description does.
	 */
	public Expression parseExpression(Type_Struct names, String source) throws Exception {
		// Locations in errors name the file "expression".
		TokenList tokens = tokenize(source, "expression");
		Expression e = Expression.parse(scope(names), tokens);
		// Leftover tokens are an error, reported at the first of them.
		if (tokens.size() > 0)
			throw new ParseException("EOF", tokens.getFirst());
		return e;
	}
	
	/**
	 * Parses a whole piece of code into one block, so that its declarations stay local to it.
	 */
	public Statement parseStatements(Type_Struct names, String source, String file) throws LocatedException {
		TokenList tokens = tokenize(source, file);
		// A fresh scope per call, so names declared in this code go into it rather than into
		// names.
		Scope<String, Type.Access> scope = scope(names);
		LinkedList<Statement> statements = new LinkedList<Statement>();
		// Relies on Statement.parse consuming at least one token on each call.
		while (tokens.size() > 0)
			statements.add(Statement.parse(scope, tokens));
		return new Statement_Block(statements.toArray(new Statement[statements.size()]));
	}
	
	private static Scope<String, Type.Access> scope(Type_Struct names) {
		Scope<String, Type.Access> scope = new Scope<String, Type.Access>();
		// Only the entries are added here. The Access objects are the struct's own.
		scope.identifier2value.putAll(names.members);
		return scope;
	}
}
