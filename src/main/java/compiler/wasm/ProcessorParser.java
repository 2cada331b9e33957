/*
 * Parses a token stream that describes processor, memory, code and data sections into a tree of
 * WAST nodes. Every rule method clears the shared returnAST field, builds its subtree in a local
 * ASTPair through astFactory, and leaves the result in returnAST, which the caller reads right
 * after the call and attaches to its own tree. program is the entry point. It loops over sections,
 * each made of a keyword node that becomes the root, a name, an optional parent list, a separator,
 * and a body of definitions that each end with a separator. Definitions take either one
 * association or a brace block of them; braces, commas, semicolons and newlines are matched but
 * left out of the tree. An unexpected token raises NoViableAltException tagged with the name of
 * the file the selector is reading at that moment.
 */
package compiler.wasm;

import antlr.ASTFactory;
import antlr.ASTPair;
import antlr.LLkParser;
import antlr.NoViableAltException;
import antlr.ParserSharedInputState;
import antlr.RecognitionException;
import antlr.Token;
import antlr.TokenBuffer;
import antlr.TokenStream;
import antlr.TokenStreamException;
import antlr.TokenStreamSelector;
import antlr.collections.impl.ASTArray;
import antlr.collections.impl.BitSet;

/**
 * Extends ANTLR's LLkParser, so LA(n) and LT(n) look n tokens ahead and match consumes one token
 * or throws; ProcessorParserTokenTypes supplies the named token-type constants used in the
 * switches below.
 */
public
class ProcessorParser extends LLkParser       implements ProcessorParserTokenTypes
 {

  /**
   * Selector whose current stream gives the file name for error messages; only the selector
   * constructor assigns it, and getFilename reads it.
   */
  TokenStreamSelector tss;
  /**
   * Delegates to the TokenStream constructor, because a TokenStreamSelector is itself a token
   * stream; that fixes lookahead at two tokens.
   */
  public ProcessorParser( TokenStreamSelector tss, boolean unique ) {
    this( tss );
    this.tss = tss;
    // Makes astFactory create WAST nodes, which every rule depends on because it casts each
    // created node to WAST; this runs after the delegated constructor has built the factory.
    setASTNodeClass( WAST.class.getName() );
  }

  /**
   * The active stream can change during parsing, so the name is looked up each time an error is
   * raised rather than stored once.
   */
  public String getFilename() { return ((L)tss.getCurrentStream()).getFilename(); }

/**
 * Shared setup for every constructor: installs the token display names used in error messages and
 * builds the AST factory from the type-to-class map, which buildTokenTypeASTClassMap leaves null.
 */
protected ProcessorParser(TokenBuffer tokenBuf, int k) {
  super(tokenBuf,k);
  tokenNames = _tokenNames;
  buildTokenTypeASTClassMap();
  astFactory = new ASTFactory(getTokenTypeToASTClassMap());
}

/**
 * Uses k = 2 because command must see the second token to tell a plain command from a label or
 * offset prefix.
 */
public ProcessorParser(TokenBuffer tokenBuf) {
  this(tokenBuf,2);
}

protected ProcessorParser(TokenStream lexer, int k) {
  super(lexer,k);
  tokenNames = _tokenNames;
  buildTokenTypeASTClassMap();
  astFactory = new ASTFactory(getTokenTypeToASTClassMap());
}

public ProcessorParser(TokenStream lexer) {
  this(lexer,2);
}

/**
 * Lets several parsers share one input position; lookahead is two tokens, as in the other public
 * constructors.
 */
public ProcessorParser(ParserSharedInputState state) {
  super(state,2);
  tokenNames = _tokenNames;
  buildTokenTypeASTClassMap();
  astFactory = new ASTFactory(getTokenTypeToASTClassMap());
}

	/**
	 * Entry rule. After optional leading blank lines it parses any number of sections, in any
	 * order and mix, and then requires end of input. Each section's subtree is added as a sibling,
	 * so the result is the first section with the rest chained after it, or null for input that
	 * holds only newlines. For example, a memory section followed by a code section gives the
	 * memory subtree with the code subtree as its next sibling.
	 */
	public final void program() throws RecognitionException, TokenStreamException
{
		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST program_AST = null;
		
		// skip leading newlines
		{
		// Newlines before the first section are matched and dropped; without this loop a leading
		// blank line would hit the default case, end the section loop at once, and fail at the
		// end-of-input match.
		_loop4:
		do {
			if ((LA(1)==NL)) {
				match(NL);
			}
			else {
				break _loop4;
			}
			
		} while (true);
		}
		{
		// Each case number is the same token type that the called rule matches as its keyword, so
		// the switch just hands the keyword to its rule; any other token leaves the loop.
		_loop13:
		do {
			switch ( LA(1)) {
			case 15:
			{
				code();
				astFactory.addASTChild(currentAST, returnAST);
				break;
			}
			case 16:
			{
				data();
				astFactory.addASTChild(currentAST, returnAST);
				break;
			}
			case 14:
			{
				memory();
				astFactory.addASTChild(currentAST, returnAST);
				break;
			}
			case 13:
			{
				processor();
				astFactory.addASTChild(currentAST, returnAST);
				break;
			}
			default:
			{
				break _loop13;
			}
			}
		} while (true);
		}
		// Whatever remains that is not a section keyword makes this match throw, so stray tokens
		// after the last section are reported and not ignored.
		match(Token.EOF_TYPE);
		// The root is the first section added, with later sections as its siblings; it stays null
		// when the loop found none.
		program_AST = (WAST)currentAST.root;
		returnAST = program_AST;
	}
	
	/**
	 * Parses one processor section: the keyword token becomes the root, with the name, any parent
	 * list and each definition as children. Each definition must be followed by a separator, so
	 * two definitions on one line are rejected. The body ends at the first token outside
	 * _tokenSet_0, which is left for program to handle.
	 */
	public final void processor() throws RecognitionException, TokenStreamException
{
		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST processor_AST = null;
		WAST processorKeyword_AST = null;
		
		// The keyword node is created from LT(1) before match consumes the token; makeASTRoot
		// makes it the parent of everything this rule adds afterwards.
		processorKeyword_AST = (WAST)astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, processorKeyword_AST);
		match(13);
		id();
		astFactory.addASTChild(currentAST, returnAST);
		inheritance();
		astFactory.addASTChild(currentAST, returnAST);
		// The header must end the line, because sep demands end of input or at least one newline;
		// it adds no node.
		sep();
		astFactory.addASTChild(currentAST, returnAST);
		{
		_loop44:
		do {
			// The set test decides whether another definition follows; the switch then picks the
			// rule, and a token in the set with no case raises NoViableAltException, so the set
			// and the cases must change together.
			if ((_tokenSet_0.member(LA(1)))) {
				{
				switch ( LA(1)) {
				case TOK_SETTING:
				{
					setting_definition();
					astFactory.addASTChild(currentAST, returnAST);
					break;
				}
				case TOK_CONSTANT:
				{
					constant_definition();
					astFactory.addASTChild(currentAST, returnAST);
					break;
				}
				case TOP_OPCODEPARTITION:
				{
					opcodepartition_definition();
					astFactory.addASTChild(currentAST, returnAST);
					break;
				}
				case TOK_IDEF:
				{
					instructiondefinition_definition();
					astFactory.addASTChild(currentAST, returnAST);
					break;
				}
				case TOK_INSTRUCTIONFORMAT:
				{
					instructionformat_definition();
					astFactory.addASTChild(currentAST, returnAST);
					break;
				}
				case TOK_HIGHLIGHT:
				{
					highlight_definition();
					astFactory.addASTChild(currentAST, returnAST);
					break;
				}
				case TOK_AUTOCAST:
				{
					autocast_definition();
					astFactory.addASTChild(currentAST, returnAST);
					break;
				}
				default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
				}
				}
				sep();
				astFactory.addASTChild(currentAST, returnAST);
			}
			else {
				break _loop44;
			}
			
		} while (true);
		}
		processor_AST = (WAST)currentAST.root;
		returnAST = processor_AST;
	}
	
	/**
	 * Same layout as processor, but the body accepts only settings, autocasts and constants, and
	 * it stops through the switch default instead of a token set. For example, a memory section
	 * named m with parent list COLON p and one setting gives the keyword node with children m, the
	 * COLON subtree holding p, and the setting subtree.
	 */
	public final void memory() throws RecognitionException, TokenStreamException
{
		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST memory_AST = null;
		WAST memoryKeyword_AST = null;
		
		memoryKeyword_AST = (WAST)astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, memoryKeyword_AST);
		match(14);
		id();
		astFactory.addASTChild(currentAST, returnAST);
		inheritance();
		astFactory.addASTChild(currentAST, returnAST);
		sep();
		astFactory.addASTChild(currentAST, returnAST);
		{
		_loop58:
		do {
			// Leaving through the default skips the trailing sep, so the token that ended the body
			// is not consumed here.
			switch ( LA(1)) {
			case TOK_SETTING:
			{
				setting_definition();
				astFactory.addASTChild(currentAST, returnAST);
				break;
			}
			case TOK_AUTOCAST:
			{
				autocast_definition();
				astFactory.addASTChild(currentAST, returnAST);
				break;
			}
			case TOK_CONSTANT:
			{
				constant_definition();
				astFactory.addASTChild(currentAST, returnAST);
				break;
			}
			default:
			{
				break _loop58;
			}
			}
			// Every definition in the body must be followed by a newline or end of input.
			sep();
			astFactory.addASTChild(currentAST, returnAST);
		} while (true);
		}
		memory_AST = (WAST)currentAST.root;
		returnAST = memory_AST;
	}
	
	/**
	 * Code section: besides settings, constants and autocasts, the body holds commands, which are
	 * instructions, declarations or lines with label or offset prefixes; membership in _tokenSet_1
	 * decides whether another body line follows.
	 */
	public final void code() throws RecognitionException, TokenStreamException
{
		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST code_AST = null;
		WAST codeKeyword_AST = null;
		
		codeKeyword_AST = (WAST)astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, codeKeyword_AST);
		match(15);
		id();
		astFactory.addASTChild(currentAST, returnAST);
		inheritance();
		astFactory.addASTChild(currentAST, returnAST);
		sep();
		astFactory.addASTChild(currentAST, returnAST);
		{
		_loop48:
		do {
			// As in processor, a token in the set that no case below handles is an error instead
			// of ending the body.
			if ((_tokenSet_1.member(LA(1)))) {
				{
				switch ( LA(1)) {
				case TOK_SETTING:
				{
					setting_definition();
					astFactory.addASTChild(currentAST, returnAST);
					break;
				}
				case TOK_CONSTANT:
				{
					constant_definition();
					astFactory.addASTChild(currentAST, returnAST);
					break;
				}
				case TOK_AUTOCAST:
				{
					autocast_definition();
					astFactory.addASTChild(currentAST, returnAST);
					break;
				}
				// WORD, ID and NBIT all start a command; command then uses the second token to
				// choose between a plain command and a prefixed line.
				case WORD:
				case ID:
				case NBIT:
				{
					command();
					astFactory.addASTChild(currentAST, returnAST);
					break;
				}
				default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
				}
				}
				sep();
				astFactory.addASTChild(currentAST, returnAST);
			}
			else {
				break _loop48;
			}
			
		} while (true);
		}
		code_AST = (WAST)currentAST.root;
		returnAST = code_AST;
	}
	
	/**
	 * Data section: body lines are settings, constants, autocasts or variable declarations, and
	 * _tokenSet_2 decides whether another line follows. Unlike the code body there is no ID case,
	 * so a line that starts with an ID is not parsed as a body line here.
	 */
	public final void data() throws RecognitionException, TokenStreamException
{
		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST data_AST = null;
		WAST dataKeyword_AST = null;
		
		dataKeyword_AST = (WAST)astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, dataKeyword_AST);
		match(16);
		id();
		astFactory.addASTChild(currentAST, returnAST);
		inheritance();
		astFactory.addASTChild(currentAST, returnAST);
		sep();
		astFactory.addASTChild(currentAST, returnAST);
		{
		_loop53:
		do {
			if ((_tokenSet_2.member(LA(1)))) {
				{
				switch ( LA(1)) {
				case TOK_SETTING:
				{
					setting_definition();
					astFactory.addASTChild(currentAST, returnAST);
					break;
				}
				case TOK_CONSTANT:
				{
					constant_definition();
					astFactory.addASTChild(currentAST, returnAST);
					break;
				}
				case TOK_AUTOCAST:
				{
					autocast_definition();
					astFactory.addASTChild(currentAST, returnAST);
					break;
				}
				// Only WORD and NBIT reach variabledecl, which separates a plain declaration from
				// one led by offsets.
				case WORD:
				case NBIT:
				{
					variabledecl();
					astFactory.addASTChild(currentAST, returnAST);
					break;
				}
				default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
				}
				}
				sep();
				astFactory.addASTChild(currentAST, returnAST);
			}
			else {
				break _loop53;
			}
			
		} while (true);
		}
		data_AST = (WAST)currentAST.root;
		returnAST = data_AST;
	}
	
	/**
	 * Optional parent list: COLON followed by one or more ids separated by COMMA. The colon node
	 * becomes the root with each id as a child and the commas are dropped, so COLON a COMMA b
	 * gives a COLON node with children a and b. When a newline or end of input comes next there is
	 * no list, returnAST stays null and the caller adds nothing; any other token is an error.
	 */
	public final void inheritance() throws RecognitionException, TokenStreamException
{
		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST inheritance_AST = null;
		
		switch ( LA(1)) {
		case COLON:
		{
			WAST tmp23_AST = null;
			tmp23_AST = (WAST)astFactory.create(LT(1));
			astFactory.makeASTRoot(currentAST, tmp23_AST);
			match(COLON);
			id();
			astFactory.addASTChild(currentAST, returnAST);
			{
			_loop21:
			do {
				if ((LA(1)==COMMA)) {
					match(COMMA);
					id();
					astFactory.addASTChild(currentAST, returnAST);
				}
				else {
					break _loop21;
				}
				
			} while (true);
			}
			break;
		}
		case Token.EOF_TYPE:
		case NL:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		inheritance_AST = (WAST)currentAST.root;
		returnAST = inheritance_AST;
	}
	
	/**
	 * Wraps one ID token in a leaf node; the node is created before match so it carries that
	 * token, and match throws if the token has another type.
	 */
	public final void id() throws RecognitionException, TokenStreamException
{
		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST id_AST = null;
		WAST identifier_AST = null;
		
		identifier_AST = (WAST)astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, identifier_AST);
		match(ID);
		id_AST = (WAST)currentAST.root;
		returnAST = id_AST;
	}
	
	/**
	 * Separator: either end of input or a run of one or more newlines consumed together, so blank
	 * lines between definitions are allowed. sep_AST is never assigned, so returnAST ends null and
	 * the callers' addASTChild calls add nothing. For example, three newlines in a row form one
	 * separator.
	 */
	public final void sep() throws RecognitionException, TokenStreamException
{
		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST sep_AST = null;
		
		switch ( LA(1)) {
		case Token.EOF_TYPE:
		{
			match(Token.EOF_TYPE);
			break;
		}
		case NL:
		{
			{
			// _cnt28 counts matched newlines; the throw fires only when none was matched, which
			// enforces the at-least-one rule.
			int _cnt28=0;
			_loop28:
			do {
				if ((LA(1)==NL)) {
					match(NL);
				}
				else {
					if ( _cnt28>=1 ) { break _loop28; } else {throw new NoViableAltException(LT(1), getFilename());}
				}
				
				_cnt28++;
			} while (true);
			}
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		returnAST = sep_AST;
	}
	
	/**
	 * A setting keyword followed either by one association or by a brace block holding zero or
	 * more. Braces are matched but not kept, so both forms give the keyword node with one EQUALS
	 * child per association. Inside the block a separator after the opening brace and after each
	 * entry is optional, so entries may share a line: OPEN_BRACE a EQUALS b c EQUALS d CLOSE_BRACE
	 * gives two EQUALS children.
	 */
	public final void setting_definition() throws RecognitionException, TokenStreamException
{
		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST setting_definition_AST = null;
		WAST settingKeyword_AST = null;
		
		settingKeyword_AST = (WAST)astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, settingKeyword_AST);
		match(TOK_SETTING);
		{
		switch ( LA(1)) {
		case OPEN_BRACE:
		{
			match(OPEN_BRACE);
			{
			// Only a newline or end of input triggers sep here; an entry or the closing brace may
			// follow the opening brace directly.
			switch ( LA(1)) {
			case NL:
			case EOF:
			{
				sep();
				astFactory.addASTChild(currentAST, returnAST);
				break;
			}
			case ID:
			case CLOSE_BRACE:
			case STRING_LITERAL:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			}
			{
			_loop32:
			do {
				// The loop ends at the first token that cannot start an entry, and
				// match(CLOSE_BRACE) then requires that token to close the block.
				if ((LA(1)==ID||LA(1)==STRING_LITERAL)) {
					setting_association();
					astFactory.addASTChild(currentAST, returnAST);
					{
					switch ( LA(1)) {
					case NL:
					case EOF:
					{
						sep();
						astFactory.addASTChild(currentAST, returnAST);
						break;
					}
					case CLOSE_BRACE:
					case ID:
					case STRING_LITERAL:
					{
						break;
					}
					default:
					{
						throw new NoViableAltException(LT(1), getFilename());
					}
					}
					}
				}
				else {
					break _loop32;
				}
				
			} while (true);
			}
			match(CLOSE_BRACE);
			break;
		}
		// Form without braces: exactly one association, and no separator is consumed here, so the
		// enclosing section supplies the trailing sep.
		case ID:
		case STRING_LITERAL:
		{
			setting_association();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		setting_definition_AST = (WAST)currentAST.root;
		returnAST = setting_definition_AST;
	}
	
	/**
	 * Same two forms as setting_definition, with autocast_association entries that pair one id or
	 * string with another through INTO.
	 */
	public final void autocast_definition() throws RecognitionException, TokenStreamException
{
		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST autocast_definition_AST = null;
		WAST autocastKeyword_AST = null;
		
		autocastKeyword_AST = (WAST)astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, autocastKeyword_AST);
		match(TOK_AUTOCAST);
		{
		switch ( LA(1)) {
		case OPEN_BRACE:
		{
			match(OPEN_BRACE);
			{
			switch ( LA(1)) {
			case NL:
			case EOF:
			{
				sep();
				astFactory.addASTChild(currentAST, returnAST);
				break;
			}
			case ID:
			case CLOSE_BRACE:
			case STRING_LITERAL:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			}
			{
			_loop38:
			do {
				if ((LA(1)==ID||LA(1)==STRING_LITERAL)) {
					autocast_association();
					astFactory.addASTChild(currentAST, returnAST);
					{
					switch ( LA(1)) {
					case NL:
					case EOF:
					{
						sep();
						astFactory.addASTChild(currentAST, returnAST);
						break;
					}
					case CLOSE_BRACE:
					case ID:
					case STRING_LITERAL:
					{
						break;
					}
					default:
					{
						throw new NoViableAltException(LT(1), getFilename());
					}
					}
					}
				}
				else {
					break _loop38;
				}
				
			} while (true);
			}
			match(CLOSE_BRACE);
			break;
		}
		case ID:
		case STRING_LITERAL:
		{
			autocast_association();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		autocast_definition_AST = (WAST)currentAST.root;
		returnAST = autocast_definition_AST;
	}
	
	/**
	 * Same two forms, but entries must start with an ID because constant_association begins with
	 * id; a string literal cannot open a constant entry.
	 */
	public final void constant_definition() throws RecognitionException, TokenStreamException
{
		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST constant_definition_AST = null;
		WAST constantKeyword_AST = null;
		
		constantKeyword_AST = (WAST)astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, constantKeyword_AST);
		match(TOK_CONSTANT);
		{
		switch ( LA(1)) {
		case OPEN_BRACE:
		{
			match(OPEN_BRACE);
			{
			switch ( LA(1)) {
			case NL:
			case EOF:
			{
				sep();
				astFactory.addASTChild(currentAST, returnAST);
				break;
			}
			case CLOSE_BRACE:
			case ID:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			}
			{
			_loop42:
			do {
				if ((LA(1)==ID)) {
					constant_association();
					astFactory.addASTChild(currentAST, returnAST);
					{
					switch ( LA(1)) {
					case NL:
					case EOF:
					{
						sep();
						astFactory.addASTChild(currentAST, returnAST);
						break;
					}
					case CLOSE_BRACE:
					case ID:
					{
						break;
					}
					default:
					{
						throw new NoViableAltException(LT(1), getFilename());
					}
					}
					}
				}
				else {
					break _loop42;
				}
				
			} while (true);
			}
			match(CLOSE_BRACE);
			break;
		}
		case ID:
		{
			constant_association();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		constant_definition_AST = (WAST)currentAST.root;
		returnAST = constant_definition_AST;
	}
	
	/**
	 * Same two forms, with entries that start with OPEN_SQUARE and are parsed by highlight.
	 */
	public final void highlight_definition() throws RecognitionException, TokenStreamException
{
		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST highlight_definition_AST = null;
		WAST highlightKeyword_AST = null;
		
		highlightKeyword_AST = (WAST)astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, highlightKeyword_AST);
		match(TOK_HIGHLIGHT);
		{
		switch ( LA(1)) {
		case OPEN_BRACE:
		{
			match(OPEN_BRACE);
			{
			switch ( LA(1)) {
			case NL:
			case EOF:
			{
				sep();
				astFactory.addASTChild(currentAST, returnAST);
				break;
			}
			case CLOSE_BRACE:
			case OPEN_SQUARE:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			}
			{
			_loop72:
			do {
				if ((LA(1)==OPEN_SQUARE)) {
					highlight();
					astFactory.addASTChild(currentAST, returnAST);
					{
					switch ( LA(1)) {
					case NL:
					case EOF:
					{
						sep();
						astFactory.addASTChild(currentAST, returnAST);
						break;
					}
					case CLOSE_BRACE:
					case OPEN_SQUARE:
					{
						break;
					}
					default:
					{
						throw new NoViableAltException(LT(1), getFilename());
					}
					}
					}
				}
				else {
					break _loop72;
				}
				
			} while (true);
			}
			match(CLOSE_BRACE);
			break;
		}
		case OPEN_SQUARE:
		{
			highlight();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		highlight_definition_AST = (WAST)currentAST.root;
		returnAST = highlight_definition_AST;
	}
	
	/**
	 * Same two forms; each entry is an ID, EQUALS and a bracketed opcode partition.
	 */
	public final void opcodepartition_definition() throws RecognitionException, TokenStreamException
{
		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST opcodepartition_definition_AST = null;
		WAST opcodepartitionKeyword_AST = null;
		
		opcodepartitionKeyword_AST = (WAST)astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, opcodepartitionKeyword_AST);
		match(TOP_OPCODEPARTITION);
		{
		switch ( LA(1)) {
		case OPEN_BRACE:
		{
			match(OPEN_BRACE);
			{
			switch ( LA(1)) {
			case NL:
			case EOF:
			{
				sep();
				astFactory.addASTChild(currentAST, returnAST);
				break;
			}
			case CLOSE_BRACE:
			case ID:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			}
			{
			_loop65:
			do {
				if ((LA(1)==ID)) {
					opcodepartition_association();
					astFactory.addASTChild(currentAST, returnAST);
					{
					switch ( LA(1)) {
					case NL:
					case EOF:
					{
						sep();
						astFactory.addASTChild(currentAST, returnAST);
						break;
					}
					case CLOSE_BRACE:
					case ID:
					{
						break;
					}
					default:
					{
						throw new NoViableAltException(LT(1), getFilename());
					}
					}
					}
				}
				else {
					break _loop65;
				}
				
			} while (true);
			}
			match(CLOSE_BRACE);
			break;
		}
		case ID:
		{
			opcodepartition_association();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		opcodepartition_definition_AST = (WAST)currentAST.root;
		returnAST = opcodepartition_definition_AST;
	}
	
	/**
	 * Same two forms; each entry binds an ID to an instruction definition through
	 * instructiondefinition_association.
	 */
	public final void instructiondefinition_definition() throws RecognitionException, TokenStreamException
{
		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST instructiondefinition_definition_AST = null;
		WAST instructiondefinitionKeyword_AST = null;
		
		instructiondefinitionKeyword_AST = (WAST)astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, instructiondefinitionKeyword_AST);
		match(TOK_IDEF);
		{
		switch ( LA(1)) {
		case OPEN_BRACE:
		{
			match(OPEN_BRACE);
			{
			switch ( LA(1)) {
			case NL:
			case EOF:
			{
				sep();
				astFactory.addASTChild(currentAST, returnAST);
				break;
			}
			case CLOSE_BRACE:
			case ID:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			}
			{
			_loop79:
			do {
				if ((LA(1)==ID)) {
					instructiondefinition_association();
					astFactory.addASTChild(currentAST, returnAST);
					{
					switch ( LA(1)) {
					case NL:
					case EOF:
					{
						sep();
						astFactory.addASTChild(currentAST, returnAST);
						break;
					}
					case CLOSE_BRACE:
					case ID:
					{
						break;
					}
					default:
					{
						throw new NoViableAltException(LT(1), getFilename());
					}
					}
					}
				}
				else {
					break _loop79;
				}
				
			} while (true);
			}
			match(CLOSE_BRACE);
			break;
		}
		case ID:
		{
			instructiondefinition_association();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		instructiondefinition_definition_AST = (WAST)currentAST.root;
		returnAST = instructiondefinition_definition_AST;
	}
	
	/**
	 * Same two forms; each entry binds an ID to a bracketed instruction format.
	 */
	public final void instructionformat_definition() throws RecognitionException, TokenStreamException
{
		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST instructionformat_definition_AST = null;
		WAST instructionformatKeyword_AST = null;
		
		instructionformatKeyword_AST = (WAST)astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, instructionformatKeyword_AST);
		match(TOK_INSTRUCTIONFORMAT);
		{
		switch ( LA(1)) {
		case OPEN_BRACE:
		{
			match(OPEN_BRACE);
			{
			switch ( LA(1)) {
			case NL:
			case EOF:
			{
				sep();
				astFactory.addASTChild(currentAST, returnAST);
				break;
			}
			case CLOSE_BRACE:
			case ID:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			}
			{
			_loop72:
			do {
				if ((LA(1)==ID)) {
					instructionformat_association();
					astFactory.addASTChild(currentAST, returnAST);
					{
					switch ( LA(1)) {
					case NL:
					case EOF:
					{
						sep();
						astFactory.addASTChild(currentAST, returnAST);
						break;
					}
					case CLOSE_BRACE:
					case ID:
					{
						break;
					}
					default:
					{
						throw new NoViableAltException(LT(1), getFilename());
					}
					}
					}
				}
				else {
					break _loop72;
				}
				
			} while (true);
			}
			match(CLOSE_BRACE);
			break;
		}
		case ID:
		{
			instructionformat_association();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		instructionformat_definition_AST = (WAST)currentAST.root;
		returnAST = instructionformat_definition_AST;
	}
	
	/**
	 * Chooses between two kinds of command line using two tokens of lookahead. The first test is
	 * checked first, so a WORD or ID whose follower is in _tokenSet_3 is parsed as a plain
	 * command_spec. Otherwise an ID or NBIT followed by COLON starts one or more prefixes, each a
	 * LABEL or OFFSET_SPEC node, after which a command_spec may follow on the same line or the
	 * line may end. Anything else raises NoViableAltException.
	 */
	public final void command() throws RecognitionException, TokenStreamException
{
		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST command_AST = null;
		
		// Both tests read LA(2), which is why the public constructors set lookahead to two.
		if (((LA(1)==WORD||LA(1)==ID) && _tokenSet_3.member(LA(2)))) {
			command_spec();
			astFactory.addASTChild(currentAST, returnAST);
			command_AST = (WAST)currentAST.root;
		}
		else if ((LA(1)==ID||LA(1)==NBIT) && (LA(2)==COLON)) {
			// one or more labels / offsets, optionally followed by a command
			{
			// _cnt103 counts prefixes; the loop continues while an ID or NBIT is followed by
			// COLON, so several prefixes may stand on one line before the command.
			int _cnt103=0;
			_loop103:
			do {
				if (((LA(1)==ID||LA(1)==NBIT) && (LA(2)==COLON))) {
					prefix_spec();
					astFactory.addASTChild(currentAST, returnAST);
				}
				else {
					if ( _cnt103>=1 ) { break _loop103; } else {throw new NoViableAltException(LT(1), getFilename());}
				}
				
				_cnt103++;
			} while (true);
			}
			{
			// After the prefixes, a line may end with no command at all, leaving only the prefix
			// nodes.
			switch ( LA(1)) {
			case ID:
			case WORD:
			{
				command_spec();
				astFactory.addASTChild(currentAST, returnAST);
				break;
			}
			case Token.EOF_TYPE:
			case NL:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			}
			command_AST = (WAST)currentAST.root;
		}
		else {
			throw new NoViableAltException(LT(1), getFilename());
		}
		
		returnAST = command_AST;
	}
	
	/**
	 * Variable declaration with or without leading offsets. A WORD goes straight to variabledecl2;
	 * an NBIT starts one or more offset_spec nodes, each a number followed by COLON, optionally
	 * followed by a WORD declaration. Each part is added as a sibling, so NBIT COLON NBIT COLON
	 * WORD gives two OFFSET_SPEC nodes followed by the WORD subtree.
	 */
	public final void variabledecl() throws RecognitionException, TokenStreamException
{
		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST variabledecl_AST = null;
		
		switch ( LA(1)) {
		case WORD:
		{
			variabledecl2();
			astFactory.addASTChild(currentAST, returnAST);
			variabledecl_AST = (WAST)currentAST.root;
			break;
		}
		case NBIT:
		{
			{
			int _cnt101=0;
			_loop101:
			do {
				// The loop checks only for NBIT, so an NBIT not followed by COLON fails inside
				// offset_spec when it matches COLON.
				if ((LA(1)==NBIT)) {
					offset_spec();
					astFactory.addASTChild(currentAST, returnAST);
				}
				else {
					if ( _cnt101>=1 ) { break _loop101; } else {throw new NoViableAltException(LT(1), getFilename());}
				}
				
				_cnt101++;
			} while (true);
			}
			{
			switch ( LA(1)) {
			case WORD:
			{
				variabledecl2();
				astFactory.addASTChild(currentAST, returnAST);
				break;
			}
			case Token.EOF_TYPE:
			case NL:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			}
			variabledecl_AST = (WAST)currentAST.root;
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		returnAST = variabledecl_AST;
	}
	
	/**
	 * One setting entry: a string or ID key, EQUALS, then an atom value. EQUALS is made root after
	 * the key has been added, so makeASTRoot puts the key under it as the first child: key EQUALS
	 * value gives an EQUALS node with children key and value.
	 */
	public final void setting_association() throws RecognitionException, TokenStreamException
{
		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST setting_association_AST = null;
		
		switch ( LA(1)) {
		case STRING_LITERAL:
		{
			string_literal();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case ID:
		{
			id();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		// Created from LT(1) before match consumes EQUALS, so the node carries the EQUALS token.
		WAST tmp42_AST = null;
		tmp42_AST = (WAST)astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, tmp42_AST);
		match(EQUALS);
		atom();
		astFactory.addASTChild(currentAST, returnAST);
		setting_association_AST = (WAST)currentAST.root;
		returnAST = setting_association_AST;
	}
	
	/**
	 * Leaf node for one STRING_LITERAL token; match throws on any other type.
	 */
	public final void string_literal() throws RecognitionException, TokenStreamException
{
		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST string_literal_AST = null;
		WAST stringLiteral_AST = null;
		
		stringLiteral_AST = (WAST)astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, stringLiteral_AST);
		match(STRING_LITERAL);
		string_literal_AST = (WAST)currentAST.root;
		returnAST = string_literal_AST;
	}
	
	/**
	 * A setting value is an ID or a string literal leaf; a number is not accepted here.
	 */
	public final void atom() throws RecognitionException, TokenStreamException
{
		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST atom_AST = null;
		
		switch ( LA(1)) {
		case ID:
		{
			id();
			astFactory.addASTChild(currentAST, returnAST);
			atom_AST = (WAST)currentAST.root;
			break;
		}
		case STRING_LITERAL:
		{
			string_literal();
			astFactory.addASTChild(currentAST, returnAST);
			atom_AST = (WAST)currentAST.root;
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		returnAST = atom_AST;
	}
	
	/**
	 * Autocast entry: a string or ID, then INTO, then another string or ID. INTO becomes the root
	 * over both sides, so source INTO target gives an INTO node with children source and target in
	 * that order.
	 */
	public final void autocast_association() throws RecognitionException, TokenStreamException
{
		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST autocast_association_AST = null;
		
		switch ( LA(1)) {
		case STRING_LITERAL:
		{
			string_literal();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case ID:
		{
			id();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		// makeASTRoot lifts INTO above the left side already added; the right side added
		// afterwards becomes its second child.
		WAST tmp45_AST = null;
		tmp45_AST = (WAST)astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, tmp45_AST);
		match(INTO);
		switch ( LA(1)) {
		case STRING_LITERAL:
		{
			string_literal();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case ID:
		{
			id();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		autocast_association_AST = (WAST)currentAST.root;
		returnAST = autocast_association_AST;
	}
	
	/**
	 * Constant entry: ID, EQUALS, a number, then an optional SLASH with a second ID. EQUALS
	 * becomes the root and the slash is matched without a node, so ID EQUALS NBIT SLASH ID gives
	 * an EQUALS node with three children: the name, the number and the trailing ID.
	 */
	public final void constant_association() throws RecognitionException, TokenStreamException
{
		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST constant_association_AST = null;
		
		id();
		astFactory.addASTChild(currentAST, returnAST);
		WAST tmp48_AST = null;
		tmp48_AST = (WAST)astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, tmp48_AST);
		match(EQUALS);
		nbit();
		astFactory.addASTChild(currentAST, returnAST);
		{
		// The tokens allowed after the number are those that may follow an entry in
		// constant_definition, so an entry can end a line, end the block, or be followed directly
		// by the next entry.
		switch ( LA(1)) {
		case NL:
		case EOF:
		case ID:
		case CLOSE_BRACE:
		{
			break;
		}
		case SLASH:
		{
			match(SLASH);
			id();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		constant_association_AST = (WAST)currentAST.root;
		returnAST = constant_association_AST;
	}
	
	/**
	 * Leaf node for one NBIT token, used for every number in the grammar.
	 */
	public final void nbit() throws RecognitionException, TokenStreamException
{
		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST nbit_AST = null;
		WAST number_AST = null;
		
		number_AST = (WAST)astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, number_AST);
		match(NBIT);
		nbit_AST = (WAST)currentAST.root;
		returnAST = nbit_AST;
	}
	
	/**
	 * Binds an ID to an opcode partition: EQUALS becomes the root over the name and the bracketed
	 * partition.
	 */
	public final void opcodepartition_association() throws RecognitionException, TokenStreamException
{
		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST opcodepartition_association_AST = null;
		
		id();
		astFactory.addASTChild(currentAST, returnAST);
		WAST tmp51_AST = null;
		tmp51_AST = (WAST)astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, tmp51_AST);
		match(EQUALS);
		opcodepartition();
		astFactory.addASTChild(currentAST, returnAST);
		opcodepartition_association_AST = (WAST)currentAST.root;
		returnAST = opcodepartition_association_AST;
	}
	
	/**
	 * Bracketed opcode partition with OPEN_SQUARE as root. Inside come zero or more word
	 * partitions separated by SEMICOL, then an optional PIPE with a string, then CLOSE_SQUARE,
	 * which is dropped. PIPE, unlike SEMICOL, is kept as a child node. Example: OPEN_SQUARE a
	 * COLON 4 SEMICOL b COLON 8 PIPE s CLOSE_SQUARE gives OPEN_SQUARE with children WORDPARTITION,
	 * WORDPARTITION, PIPE and s.
	 */
	public final void opcodepartition() throws RecognitionException, TokenStreamException
{
		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST opcodepartition_AST = null;
		WAST openSquare_AST = null;
		
		openSquare_AST = (WAST)astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, openSquare_AST);
		match(OPEN_SQUARE);
		{
		// An empty partition list is allowed when the bracket goes straight to PIPE or
		// CLOSE_SQUARE.
		switch ( LA(1)) {
		case CLOSE_SQUARE:
		case PIPE:
		{
			break;
		}
		case ID:
		{
			wordpartition();
			astFactory.addASTChild(currentAST, returnAST);
			{
			_loop86:
			do {
				if ((LA(1)==SEMICOL)) {
					match(SEMICOL);
					wordpartition();
					astFactory.addASTChild(currentAST, returnAST);
				}
				else {
					break _loop86;
				}
				
			} while (true);
			}
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		{
		// After the partitions, CLOSE_SQUARE ends the bracket directly, or PIPE adds itself and
		// one string as children before it.
		switch ( LA(1)) {
		case CLOSE_SQUARE:
		{
			break;
		}
		case PIPE:
		{
			WAST tmp55_AST = null;
			tmp55_AST = (WAST)astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp55_AST);
			match(PIPE);
			string_literal();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		match(CLOSE_SQUARE);
		opcodepartition_AST = (WAST)currentAST.root;
		returnAST = opcodepartition_AST;
	}
	
	/**
	 * Puts the fields of one word partition under a synthetic WORDPARTITION node, turning the flat
	 * sibling chain from wordpartition_workhorse into the children of one node. Example: a COLON 4
	 * COMMA b COLON 2 gives WORDPARTITION with two COLON subtrees as children.
	 */
	public final void wordpartition() throws RecognitionException, TokenStreamException
{
		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST wordpartition_AST = null;
		WAST wp_AST = null;
		
		wordpartition_workhorse();
		// wp_AST is the first field and its siblings come along with it, so astFactory.make
		// attaches all the fields, not only the first.
		wp_AST = (WAST)returnAST;
		astFactory.addASTChild(currentAST, returnAST);
		wordpartition_AST = (WAST)currentAST.root;
		// The synthetic node is built from a token type and text alone, so it has no source token;
		// copyLocation is then given the first field node.
		wordpartition_AST=(WAST)astFactory.make( (new ASTArray(2)).add((WAST)astFactory.create(WORDPARTITION,"WORDPARTITION")).add(wp_AST));
		wordpartition_AST.copyLocation(wp_AST);
		currentAST.root = wordpartition_AST;
 // Rebuilds the ASTPair around the new root, and advanceChildToEnd walks to its last child so any
 // later addASTChild would append after it.
 currentAST.child = (wordpartition_AST!=null &&wordpartition_AST.getFirstChild()!=null) ?
 wordpartition_AST.getFirstChild() : wordpartition_AST;
 currentAST.advanceChildToEnd();
		wordpartition_AST = (WAST)currentAST.root;
		returnAST = wordpartition_AST;
	}
	
	/**
	 * One or more opcode fields separated by COMMA, returned without a root as a chain of
	 * siblings; wordpartition supplies the parent.
	 */
	public final void wordpartition_workhorse() throws RecognitionException, TokenStreamException
{
		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST wordpartition_workhorse_AST = null;
		
		opcodefield();
		astFactory.addASTChild(currentAST, returnAST);
		{
		_loop91:
		do {
			if ((LA(1)==COMMA)) {
				match(COMMA);
				opcodefield();
				astFactory.addASTChild(currentAST, returnAST);
			}
			else {
				break _loop91;
			}
			
		} while (true);
		}
		wordpartition_workhorse_AST = (WAST)currentAST.root;
		returnAST = wordpartition_workhorse_AST;
	}
	
	/**
	 * Opcode field: ID COLON NBIT, with COLON as root over the name and the number, so name COLON
	 * 6 gives a COLON node with children name and 6.
	 */
	public final void opcodefield() throws RecognitionException, TokenStreamException
{
		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST opcodefield_AST = null;
		
		id();
		astFactory.addASTChild(currentAST, returnAST);
		WAST tmp61_AST = null;
		tmp61_AST = (WAST)astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, tmp61_AST);
		match(COLON);
		nbit();
		astFactory.addASTChild(currentAST, returnAST);
		opcodefield_AST = (WAST)currentAST.root;
		returnAST = opcodefield_AST;
	}
	
	/**
	 * Binds an ID to an instruction format, with EQUALS as root over the name and the bracketed
	 * format.
	 */
	public final void instructionformat_association() throws RecognitionException, TokenStreamException
{
		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST instructionformat_association_AST = null;
		
		id();
		astFactory.addASTChild(currentAST, returnAST);
		WAST tmp63_AST = null;
		tmp63_AST = (WAST)astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, tmp63_AST);
		match(EQUALS);
		instructionformat();
		astFactory.addASTChild(currentAST, returnAST);
		instructionformat_association_AST = (WAST)currentAST.root;
		returnAST = instructionformat_association_AST;
	}
	
	/**
	 * Bracketed instruction format with OPEN_SQUARE as root. Next comes either a nested opcode
	 * partition, which itself starts with OPEN_SQUARE, or an ID wrapped as OPCODEPARTITION_REF. A
	 * PIPE must follow and is kept, then zero or more inst_arg entries separated by COMMA, then an
	 * optional second PIPE with a string, then CLOSE_SQUARE, which is dropped. Example:
	 * OPEN_SQUARE p PIPE r COLON 5 SLASH t CLOSE_SQUARE gives OPEN_SQUARE with children
	 * OPCODEPARTITION_REF(p), PIPE and COLON(r 5 t).
	 */
	public final void instructionformat() throws RecognitionException, TokenStreamException
{
		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST instructionformat_AST = null;
		WAST openSquare_AST = null;
		
		openSquare_AST = (WAST)astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, openSquare_AST);
		match(OPEN_SQUARE);
		{
		switch ( LA(1)) {
		// One token is enough here: OPEN_SQUARE versus ID tells an inline partition from a
		// reference by name.
		case OPEN_SQUARE:
		{
			opcodepartition();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case ID:
		{
			opcodepartition_ref();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		// This first PIPE is required; a format with no PIPE after the partition fails at this
		// match.
		WAST tmp68_AST = null;
		tmp68_AST = (WAST)astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp68_AST);
		match(PIPE);
		{
		// The argument list may be empty only when PIPE or CLOSE_SQUARE follows directly.
		switch ( LA(1)) {
		case CLOSE_SQUARE:
		case PIPE:
		{
			break;
		}
		case ID:
		{
			inst_arg();
			astFactory.addASTChild(currentAST, returnAST);
			{
			_loop111:
			do {
				if ((LA(1)==COMMA)) {
					match(COMMA);
					inst_arg();
					astFactory.addASTChild(currentAST, returnAST);
				}
				else {
					break _loop111;
				}
				
			} while (true);
			}
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		{
		// When the optional second PIPE is present, the two PIPE children are told apart only by
		// their position among the children.
		switch ( LA(1)) {
		case CLOSE_SQUARE:
		{
			break;
		}
		case PIPE:
		{
			WAST tmp69_AST = null;
			tmp69_AST = (WAST)astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp69_AST);
			match(PIPE);
			string_literal();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		match(CLOSE_SQUARE);
		instructionformat_AST = (WAST)currentAST.root;
		returnAST = instructionformat_AST;
	}
	
	/**
	 * Wraps a partition name in an OPCODEPARTITION_REF node, so a reference is told from an inline
	 * partition by node type instead of by position.
	 */
	public final void opcodepartition_ref() throws RecognitionException, TokenStreamException
{
		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST opcodepartition_ref_AST = null;
		WAST identifier_AST = null;
		
		id();
		identifier_AST = (WAST)returnAST;
		astFactory.addASTChild(currentAST, returnAST);
		opcodepartition_ref_AST = (WAST)currentAST.root;
		opcodepartition_ref_AST=(WAST)astFactory.make( (new ASTArray(2)).add((WAST)astFactory.create(OPCODEPARTITION_REF,"OPCODEPARTITION_REF")).add(identifier_AST));
		opcodepartition_ref_AST.copyLocation(identifier_AST);
		currentAST.root = opcodepartition_ref_AST;
 currentAST.child = (opcodepartition_ref_AST!=null &&opcodepartition_ref_AST.getFirstChild()!=null) ?
 opcodepartition_ref_AST.getFirstChild() : opcodepartition_ref_AST;
 currentAST.advanceChildToEnd();
		opcodepartition_ref_AST = (WAST)currentAST.root;
		returnAST = opcodepartition_ref_AST;
	}
	
	/**
	 * Instruction argument: ID COLON NBIT SLASH ID, with all four parts required. COLON becomes
	 * the root over the name, the number and the trailing ID, while SLASH is dropped: r COLON 5
	 * SLASH t gives COLON with children r, 5 and t.
	 */
	public final void inst_arg() throws RecognitionException, TokenStreamException
{
		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST inst_arg_AST = null;
		
		id();
		astFactory.addASTChild(currentAST, returnAST);
		WAST tmp72_AST = null;
		tmp72_AST = (WAST)astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, tmp72_AST);
		match(COLON);
		nbit();
		astFactory.addASTChild(currentAST, returnAST);
		match(SLASH);
		id();
		astFactory.addASTChild(currentAST, returnAST);
		inst_arg_AST = (WAST)currentAST.root;
		returnAST = inst_arg_AST;
	}
	
	/**
	 * Binds an ID to an instruction definition, with EQUALS as root over the name and the
	 * bracketed definition.
	 */
	public final void instructiondefinition_association() throws RecognitionException, TokenStreamException
{
		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST instructiondefinition_association_AST = null;
		
		id();
		astFactory.addASTChild(currentAST, returnAST);
		WAST tmp73_AST = null;
		tmp73_AST = (WAST)astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, tmp73_AST);
		match(EQUALS);
		instructiondefinition();
		astFactory.addASTChild(currentAST, returnAST);
		instructiondefinition_association_AST = (WAST)currentAST.root;
		returnAST = instructiondefinition_association_AST;
	}
	
	/**
	 * Bracketed instruction definition with OPEN_SQUARE as root: a nested instruction format,
	 * which starts with OPEN_SQUARE, or an ID wrapped as INSTRUCTIONFORMAT_REF, then an optional
	 * PIPE kept as a node together with a string, then CLOSE_SQUARE.
	 */
	public final void instructiondefinition() throws RecognitionException, TokenStreamException
{
		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST instructiondefinition_AST = null;
		WAST openSquare_AST = null;
		
		openSquare_AST = (WAST)astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, openSquare_AST);
		match(OPEN_SQUARE);
		{
		switch ( LA(1)) {
		case OPEN_SQUARE:
		{
			instructionformat();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case ID:
		{
			instructionformat_ref();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		{
		switch ( LA(1)) {
		case CLOSE_SQUARE:
		{
			break;
		}
		case PIPE:
		{
			WAST tmp76_AST = null;
			tmp76_AST = (WAST)astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp76_AST);
			match(PIPE);
			string_literal();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		match(CLOSE_SQUARE);
		instructiondefinition_AST = (WAST)currentAST.root;
		returnAST = instructiondefinition_AST;
	}
	
	/**
	 * Wraps a format name in an INSTRUCTIONFORMAT_REF node. The id result goes straight to
	 * astFactory.make without first being added to currentAST, which builds the same shape as the
	 * add-then-make steps in opcodepartition_ref.
	 */
	public final void instructionformat_ref() throws RecognitionException, TokenStreamException
{
		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST instructionformat_ref_AST = null;
		WAST identifier_AST = null;
		
		id();
		identifier_AST = (WAST)returnAST;
		instructionformat_ref_AST = (WAST)currentAST.root;
		instructionformat_ref_AST=(WAST)astFactory.make( (new ASTArray(2)).add((WAST)astFactory.create(INSTRUCTIONFORMAT_REF,"INSTRUCTIONFORMAT_REF")).add(identifier_AST));
		instructionformat_ref_AST.copyLocation(identifier_AST);
		currentAST.root = instructionformat_ref_AST;
 currentAST.child = (instructionformat_ref_AST!=null &&instructionformat_ref_AST.getFirstChild()!=null) ?
 instructionformat_ref_AST.getFirstChild() : instructionformat_ref_AST;
 currentAST.advanceChildToEnd();
		returnAST = instructionformat_ref_AST;
	}
	
	/**
	 * Highlight entry with OPEN_SQUARE as root: a string, a required PIPE kept as a node, a second
	 * string, then an optional PIPE and a third string, then CLOSE_SQUARE. An entry therefore has
	 * three or five children, as in s1 PIPE s2 or s1 PIPE s2 PIPE s3.
	 */
	public final void highlight() throws RecognitionException, TokenStreamException
{
		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST highlight_AST = null;
		WAST openSquare_AST = null;
		
		openSquare_AST = (WAST)astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, openSquare_AST);
		match(OPEN_SQUARE);
		string_literal();
		astFactory.addASTChild(currentAST, returnAST);
		WAST tmp80_AST = null;
		tmp80_AST = (WAST)astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp80_AST);
		match(PIPE);
		string_literal();
		astFactory.addASTChild(currentAST, returnAST);
		{
		switch ( LA(1)) {
		case CLOSE_SQUARE:
		{
			break;
		}
		case PIPE:
		{
			WAST tmp81_AST = null;
			tmp81_AST = (WAST)astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp81_AST);
			match(PIPE);
			string_literal();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		match(CLOSE_SQUARE);
		highlight_AST = (WAST)currentAST.root;
		returnAST = highlight_AST;
	}
	
	/**
	 * Plain command: an ID starts an instruction and a WORD starts a declaration; command has
	 * already checked the second token before it calls here.
	 */
	public final void command_spec() throws RecognitionException, TokenStreamException
{
		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST command_spec_AST = null;
		
		switch ( LA(1)) {
		case ID:
		{
			instruction();
			astFactory.addASTChild(currentAST, returnAST);
			command_spec_AST = (WAST)currentAST.root;
			break;
		}
		case WORD:
		{
			variabledecl2();
			astFactory.addASTChild(currentAST, returnAST);
			command_spec_AST = (WAST)currentAST.root;
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		returnAST = command_spec_AST;
	}
	
	/**
	 * One prefix: an ID becomes a LABEL node and an NBIT an OFFSET_SPEC node; in both cases the
	 * following COLON is consumed but not kept.
	 */
	public final void prefix_spec() throws RecognitionException, TokenStreamException
{
		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST prefix_spec_AST = null;
		
		switch ( LA(1)) {
		case ID:
		{
			label();
			astFactory.addASTChild(currentAST, returnAST);
			prefix_spec_AST = (WAST)currentAST.root;
			break;
		}
		case NBIT:
		{
			offset_spec();
			astFactory.addASTChild(currentAST, returnAST);
			prefix_spec_AST = (WAST)currentAST.root;
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		returnAST = prefix_spec_AST;
	}
	
	/**
	 * Label: ID COLON is rewritten as a LABEL node whose only child is the ID.
	 */
	public final void label() throws RecognitionException, TokenStreamException
{
		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST label_AST = null;
		WAST identifier_AST = null;
		WAST colon_AST = null;
		
		id();
		identifier_AST = (WAST)returnAST;
		colon_AST = (WAST)astFactory.create(LT(1));
		match(COLON);
		label_AST = (WAST)currentAST.root;
		label_AST=(WAST)astFactory.make( (new ASTArray(2)).add((WAST)astFactory.create(LABEL,"LABEL")).add(identifier_AST));
		label_AST.copyLocation(identifier_AST);
		currentAST.root = label_AST;
 currentAST.child = (label_AST!=null &&label_AST.getFirstChild()!=null) ?
 label_AST.getFirstChild() : label_AST;
 currentAST.advanceChildToEnd();
		returnAST = label_AST;
	}
	
	/**
	 * Offset prefix: NBIT COLON is rewritten as an OFFSET_SPEC node whose only child is the
	 * number, so 16 COLON gives OFFSET_SPEC(16).
	 */
	public final void offset_spec() throws RecognitionException, TokenStreamException
{
		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST offset_spec_AST = null;
		WAST bitCount_AST = null;
		WAST colon_AST = null;
		
		nbit();
		bitCount_AST = (WAST)returnAST;
		colon_AST = (WAST)astFactory.create(LT(1));
		match(COLON);
		offset_spec_AST = (WAST)currentAST.root;
		offset_spec_AST=(WAST)astFactory.make( (new ASTArray(2)).add((WAST)astFactory.create(OFFSET_SPEC,"OFFSET_SPEC")).add(bitCount_AST));
		offset_spec_AST.copyLocation(bitCount_AST);
		currentAST.root = offset_spec_AST;
 currentAST.child = (offset_spec_AST!=null &&offset_spec_AST.getFirstChild()!=null) ?
 offset_spec_AST.getFirstChild() : offset_spec_AST;
 currentAST.advanceChildToEnd();
		returnAST = offset_spec_AST;
	}
	
	/**
	 * Instruction: a mnemonic ID followed by an argument list, rewritten as one INSTRUCTION node.
	 * The arguments arrive from arglist as a flat sibling chain, so they become further children
	 * after the mnemonic: add r1 COMMA 4 SLASH x gives INSTRUCTION with children add, r1, 4, SLASH
	 * and x. With no arguments arg_AST is null and the mnemonic is the only child.
	 */
	public final void instruction() throws RecognitionException, TokenStreamException
{
		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST instruction_AST = null;
		WAST mnem_AST = null;
		WAST arg_AST = null;
		
		id();
		mnem_AST = (WAST)returnAST;
		arglist();
		arg_AST = (WAST)returnAST;
		instruction_AST = (WAST)currentAST.root;
		instruction_AST=(WAST)astFactory.make( (new ASTArray(3)).add((WAST)astFactory.create(INSTRUCTION,"INSTRUCTION")).add(mnem_AST).add(arg_AST));
		instruction_AST.copyLocation(mnem_AST);
		currentAST.root = instruction_AST;
 currentAST.child = (instruction_AST!=null &&instruction_AST.getFirstChild()!=null) ?
 instruction_AST.getFirstChild() : instruction_AST;
 currentAST.advanceChildToEnd();
		returnAST = instruction_AST;
	}
	
	/**
	 * Declaration with WORD as root, followed by an optional list of ids separated by COMMA and an
	 * optional trailing number; after that the line must end. Example: WORD a COMMA b 8 gives WORD
	 * with children a, b and 8, and WORD on its own is also valid.
	 */
	public final void variabledecl2() throws RecognitionException, TokenStreamException
{
		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST variabledecl2_AST = null;
		WAST keyword_AST = null;
		
		keyword_AST = (WAST)astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, keyword_AST);
		match(WORD);
		{
		// NBIT here means the name list is skipped and the number comes straight after WORD.
		switch ( LA(1)) {
		case NL:
		case EOF:
		case NBIT:
		{
			break;
		}
		case ID:
		{
			id();
			astFactory.addASTChild(currentAST, returnAST);
			{
			_loop126:
			do {
				if ((LA(1)==COMMA)) {
					match(COMMA);
					id();
					astFactory.addASTChild(currentAST, returnAST);
				}
				else {
					break _loop126;
				}
				
			} while (true);
			}
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		{
		// Only a newline or end of input may come after the declaration, or the single number that
		// closes it.
		switch ( LA(1)) {
		case NL:
		case EOF:
		{
			break;
		}
		case NBIT:
		{
			nbit();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		variabledecl2_AST = (WAST)currentAST.root;
		returnAST = variabledecl2_AST;
	}
	
	/**
	 * Argument list for an instruction: empty when the line ends at once, otherwise one or more
	 * arg entries separated by COMMA, returned as one flat sibling chain with the commas dropped.
	 */
	public final void arglist() throws RecognitionException, TokenStreamException
{
		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST arglist_AST = null;
		
		switch ( LA(1)) {
		case NL:
		case EOF:
		{
			break;
		}
		case ID:
		case NBIT:
		{
			arg();
			astFactory.addASTChild(currentAST, returnAST);
			{
			_loop121:
			do {
				if ((LA(1)==COMMA)) {
					match(COMMA);
					arg();
					astFactory.addASTChild(currentAST, returnAST);
				}
				else {
					break _loop121;
				}
				
			} while (true);
			}
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		arglist_AST = (WAST)currentAST.root;
		returnAST = arglist_AST;
	}
	
	/**
	 * One argument: an ID or a number, optionally followed by SLASH and an ID. Here SLASH is kept
	 * as a sibling node, unlike in constant_association and inst_arg, so x SLASH y gives three
	 * siblings x, SLASH and y instead of a subtree.
	 */
	public final void arg() throws RecognitionException, TokenStreamException
{
		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST arg_AST = null;
		
		switch ( LA(1)) {
		case ID:
		{
			id();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case NBIT:
		{
			nbit();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		{
		// An argument must be followed by a newline, end of input or COMMA; any other token raises
		// NoViableAltException.
		switch ( LA(1)) {
		case NL:
		case EOF:
		case COMMA:
		{
			break;
		}
		case SLASH:
		{
			WAST tmp95_AST = null;
			tmp95_AST = (WAST)astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp95_AST);
			match(SLASH);
			id();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		arg_AST = (WAST)currentAST.root;
		returnAST = arg_AST;
	}
	
	
	/**
	 * Display names indexed by token type and shown in error messages; entry i names token type i,
	 * so the order must stay in step with the constants of ProcessorParserTokenTypes.
	 */
	public static final String[] _tokenNames = {
		"<0>",
		"EOF",
		"<2>",
		"NULL_TREE_LOOKAHEAD",
		"LABEL",
		"OFFSET_SPEC",
		"INSTRUCTION",
		"OPCODEPARTITION_REF",
		"INSTRUCTIONFORMAT_REF",
		"WORDPARTITION",
		"new line",
		"COLON",
		"COMMA",
		"\".processor\"",
		"\".memory\"",
		"\".code\"",
		"\".data\"",
		"\".setting\"",
		"OPEN_BRACE",
		"CLOSE_BRACE",
		"EQUALS",
		"\".autocast\"",
		"INTO",
		"\".constant\"",
		"a slash",
		"\".opcodepartition\"",
		"OPEN_SQUARE",
		"a semicolon",
		"PIPE",
		"CLOSE_SQUARE",
		"\".instructionformat\"",
		"\".instructiondefinition\"",
		"\".highlight\"",
		"\"WORD\"",
		"a string constant",
		"an identifier",
		"a number constant",
		"a decimal digit",
		"a hexadecimal digit",
		"a binary digit",
		"LETTER",
		"OPEN_PAREN",
		"CLOSE_PAREN",
		"PRAGMA",
		"WS",
		"single-line comment",
		"line continuation construction",
		"INCLUDE"
	};
	
	/**
	 * Leaves the map null, so the factory built in the constructors has no per-token node classes
	 * and uses the single class set through setASTNodeClass.
	 */
	protected void buildTokenTypeASTClassMap() {
		tokenTypeToASTClassMap=null;
	};
	
	/**
	 * One bit per token type marks the tokens that let processor read another definition; the
	 * values must change together with the token numbering.
	 */
	private static final long[] mk_tokenSet_0() {
		long[] data = { 7560364032L, 0L};
		return data;
	}
	public static final BitSet _tokenSet_0 = new BitSet(mk_tokenSet_0());
	/**
	 * Bit set of the tokens that let code read another body line; it must match the cases in
	 * code's switch.
	 */
	private static final long[] mk_tokenSet_1() {
		long[] data = { 111679766528L, 0L};
		return data;
	}
	public static final BitSet _tokenSet_1 = new BitSet(mk_tokenSet_1());
	/**
	 * Bit set of the tokens that let data read another body line; it must match the cases in
	 * data's switch.
	 */
	private static final long[] mk_tokenSet_2() {
		long[] data = { 77320028160L, 0L};
		return data;
	}
	public static final BitSet _tokenSet_2 = new BitSet(mk_tokenSet_2());
	/**
	 * Bit set of the tokens that may follow a leading WORD or ID for command to treat the line as
	 * a plain command_spec.
	 */
	private static final long[] mk_tokenSet_3() {
		long[] data = { 103079216130L, 0L};
		return data;
	}
	public static final BitSet _tokenSet_3 = new BitSet(mk_tokenSet_3());
	
}
