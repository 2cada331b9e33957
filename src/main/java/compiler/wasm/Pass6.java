package compiler.wasm;

import antlr.ASTPair;
import antlr.MismatchedTokenException;
import antlr.NoViableAltException;
import antlr.RecognitionException;
import antlr.SemanticException;
import antlr.TreeParser;
import antlr.collections.AST;

import java.util.ArrayList;
import java.util.List;

import nbit.IntConversionException;
import nbit.NumberFormat;
import nbit.ParseException;
import nbit.nBit;

/**
 * The rules inherit match, astFactory, returnAST and _retTree from antlr's TreeParser, and take
 * token type constants such as ID and NBIT from Pass6TokenTypes.
 */
public class Pass6 extends TreeParser       implements Pass6TokenTypes
 {
/**
 * Maps segment names to segment objects. Only the one-argument constructor sets it, and every
 * segment rule calls getExists on it, so a parser built with the no-argument constructor must not
 * run program.
 */
SymbolTable id2segment;
public Pass6(SymbolTable id2segment) {
	// Chaining to the no-argument constructor first installs the token names that error messages
	// use.
	this();
	this.id2segment = id2segment;
	// Makes astFactory.create build WAST nodes. The casts to WAST on created nodes depend on this,
	// and so do the filename, line and column reads in the error handlers.
	setASTNodeClass( WAST.class.getName() );
}
String passInfo = "Instructions";

public Pass6() {
	// tokenNames is the table the antlr base class uses to turn a token type into readable text in
	// recognition errors.
	tokenNames = _tokenNames;
}

	public final void program(AST _t) throws RecognitionException {
		
		WAST program_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		// Collects the copy of each segment. The first child added becomes the root and later ones
		// are chained as its siblings, so the result is a sibling list headed by the first
		// segment.
		ASTPair currentAST = new ASTPair();
		WAST program_AST = null;
		
		{
		_loop3:
		do {
			// At the end of the sibling list _t becomes null. Swapping in ASTNULL, whose type is
			// NULL_TREE_LOOKAHEAD, lets getType run and sends the end to the default branch.
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			// The case numbers are token types. Entries 13 to 16 of _tokenNames hold the
			// .processor, .memory, .code and .data keywords, matching the rule each case calls.
			case 13:
			{
				processor(_t);
				// Each rule leaves the node after the one it consumed in _retTree, and that node
				// becomes the next loop position.
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
				break;
			}
			case 14:
			{
				memory(_t);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
				break;
			}
			case 15:
			{
				code(_t);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
				break;
			}
			case 16:
			{
				data(_t);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
				break;
			}
			default:
			{
				// Any other node type ends the loop without an error, so nodes after the last
				// segment are left unconsumed and handed to the caller through _retTree.
				break _loop3;
			}
			}
		} while (true);
		}
		// Null when no segment node was found, since nothing was ever added.
		program_AST = (WAST)currentAST.root;
		returnAST = program_AST;
		// Left at the first node that was not a segment, or at ASTNULL after the last one.
		_retTree = _t;
	}
	
	/**
	 * Copies a .processor node and all its children into the output unchanged, after checking that
	 * its name is registered as a Processor segment.
	 */
	public final void processor(AST _t) throws RecognitionException {
		
		WAST processor_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST processor_AST = null;
		WAST tmp1_AST = null;
		WAST tmp1_AST_in = null;
		WAST token_AST = null;
		
			Processor processorSegment;
		
		
		try {      // for error handling
			// Remembers the segment node so the walk can resume at its next sibling once the
			// children are done.
			AST __t15 = _t;
			// create makes a new node from the input's type and text. The copy, not the input
			// node, goes into the output tree.
			tmp1_AST = (WAST)astFactory.create((WAST)_t);
			tmp1_AST_in = (WAST)_t;
			astFactory.addASTChild(currentAST, tmp1_AST);
			// Saving the pair and then making the new copy the root makes children added below
			// attach under that copy. Restoring the saved pair later hands the finished subtree
			// back as one child.
			ASTPair __currentAST15 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			
			// Throws MismatchedTokenException if the node is not type 13, the .processor keyword.
			match(_t,13);
			_t = _t.getFirstChild();
			// Error location for the handler below. It is replaced by the copied ID node once id
			// returns.
			token_AST = (_t == ASTNULL) ? null : (WAST)_t;
			String name = id(_t);
			_t = _retTree;
			token_AST = (WAST)returnAST;
			astFactory.addASTChild(currentAST, returnAST);
			
							// The cast throws ClassCastException if the name belongs to a segment
							// of another kind. The lookup's own failures arrive as WASMException
							// and are reported at the name's position.
							processorSegment=(Processor)id2segment.getExists( name );
						
			{
			_loop17:
			do {
				if (_t==null) _t=ASTNULL;
				// LABEL is the first and INCLUDE the last entry after the reserved ones in the
				// token table. The test therefore accepts any real node and stops only at the
				// ASTNULL end marker, whose type NULL_TREE_LOOKAHEAD lies below LABEL.
				if (((_t.getType() >= LABEL && _t.getType() <= INCLUDE))) {
					// Each child is copied with its whole subtree and appended under the segment
					// copy.
					deepcopy(_t);
					_t = _retTree;
					astFactory.addASTChild(currentAST, returnAST);
				}
				else {
					break _loop17;
				}
				
			} while (true);
			}
			// Restores the outer pair so the segment copy, now carrying its children, is what this
			// rule returns.
			currentAST = __currentAST15;
			_t = __t15;
			_t = _t.getNextSibling();
			processor_AST = (WAST)currentAST.root;
		}
		catch (WASMException ex) {
			// The error is reported at the segment's name, so a failed lookup points at that name
			// in the source.
			throw new SemanticException( ex.toString(), token_AST.getFilename(), token_AST.getLine(), token_AST.getCol() );
		}
		returnAST = processor_AST;
		_retTree = _t;
	}
	
	/**
	 * Same walk as processor, for a .memory node of type 14: the name must resolve to a Memory
	 * segment, and every child subtree is copied unchanged.
	 */
	public final void memory(AST _t) throws RecognitionException {
		
		WAST memory_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST memory_AST = null;
		WAST tmp2_AST = null;
		WAST tmp2_AST_in = null;
		WAST token_AST = null;
		
			Memory memorySegment;
		
		
		try {      // for error handling
			AST __t19 = _t;
			tmp2_AST = (WAST)astFactory.create((WAST)_t);
			tmp2_AST_in = (WAST)_t;
			astFactory.addASTChild(currentAST, tmp2_AST);
			ASTPair __currentAST19 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			
			match(_t,14);
			_t = _t.getFirstChild();
			token_AST = (_t == ASTNULL) ? null : (WAST)_t;
			String name = id(_t);
			_t = _retTree;
			token_AST = (WAST)returnAST;
			astFactory.addASTChild(currentAST, returnAST);
			
							// A name registered under another segment kind fails this cast with
							// ClassCastException.
							memorySegment=(Memory)id2segment.getExists( name );
						
			{
			_loop21:
			do {
				if (_t==null) _t=ASTNULL;
				// Same any-real-node test as in processor, so the copy stops only at the end of
				// the child list.
				if (((_t.getType() >= LABEL && _t.getType() <= INCLUDE))) {
					deepcopy(_t);
					_t = _retTree;
					astFactory.addASTChild(currentAST, returnAST);
				}
				else {
					break _loop21;
				}
				
			} while (true);
			}
			currentAST = __currentAST19;
			_t = __t19;
			_t = _t.getNextSibling();
			memory_AST = (WAST)currentAST.root;
		}
		catch (WASMException ex) {
			throw new SemanticException( ex.toString(), token_AST.getFilename(), token_AST.getLine(), token_AST.getCol() );
		}
		returnAST = memory_AST;
		_retTree = _t;
	}
	
	/**
	 * Assembles a .code segment by setting its write offset to zero and then handling offset
	 * specs, instructions and word declarations in order. Unlike the other segment rules it does
	 * not copy these children, so the returned tree holds only the .code node and its name.
	 */
	public final void code(AST _t) throws RecognitionException {
		
		WAST code_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST code_AST = null;
		WAST tmp3_AST = null;
		WAST tmp3_AST_in = null;
		WAST token_AST = null;
		
			Code codeSegment;
		
		
		try {      // for error handling
			AST __t23 = _t;
			tmp3_AST = (WAST)astFactory.create((WAST)_t);
			tmp3_AST_in = (WAST)_t;
			astFactory.addASTChild(currentAST, tmp3_AST);
			ASTPair __currentAST23 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			
			match(_t,15);
			_t = _t.getFirstChild();
			token_AST = (_t == ASTNULL) ? null : (WAST)_t;
			String name = id(_t);
			_t = _retTree;
			token_AST = (WAST)returnAST;
			astFactory.addASTChild(currentAST, returnAST);
			
							// The segment object holds the offset and the stored words that the
							// child rules below update.
							codeSegment=(Code)id2segment.getExists( name );
							// Writing starts at address zero unless an offset spec moves it first.
							codeSegment.offset=0;
							// One resolver is built per code segment and shared by every
							// instruction in it, so whatever it records carries across the
							// instructions of that segment.
							Context.AutocastResolver autocastResolver = new Context.AutocastResolver( codeSegment );
						
			{
			_loop25:
			do {
				if (_t==null) _t=ASTNULL;
				// Children are handled strictly in order because each one reads or moves
				// codeSegment.offset. For example, an offset spec of 16 followed by a two-word
				// instruction fills offsets 16 and 17.
				switch ( _t.getType()) {
				case OFFSET_SPEC:
				{
					offset_spec(_t,codeSegment);
					_t = _retTree;
					break;
				}
				case INSTRUCTION:
				{
					instruction(_t,codeSegment,autocastResolver);
					_t = _retTree;
					break;
				}
				case WORD:
				{
					variabledecl(_t,codeSegment);
					_t = _retTree;
					break;
				}
				default:
				{
					// Any other type, including the ASTNULL end marker, ends the segment.
					break _loop25;
				}
				}
			} while (true);
			}
			currentAST = __currentAST23;
			// Resumes at the sibling of the .code node, since its children were consumed above.
			_t = __t23;
			_t = _t.getNextSibling();
			// Holds only the .code copy with its name child.
			code_AST = (WAST)currentAST.root;
		}
		catch (WASMException ex) {
			throw new SemanticException( ex.toString(), token_AST.getFilename(), token_AST.getLine(), token_AST.getCol() );
		}
		returnAST = code_AST;
		_retTree = _t;
	}
	
	/**
	 * Same walk as processor, for a .data node of type 16: the name must resolve to a Data
	 * segment, and the children are copied unchanged.
	 */
	public final void data(AST _t) throws RecognitionException {
		
		WAST data_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST data_AST = null;
		WAST tmp4_AST = null;
		WAST tmp4_AST_in = null;
		WAST token_AST = null;
		
			Data dataSegment;
		
		
		try {      // for error handling
			AST __t31 = _t;
			tmp4_AST = (WAST)astFactory.create((WAST)_t);
			tmp4_AST_in = (WAST)_t;
			astFactory.addASTChild(currentAST, tmp4_AST);
			ASTPair __currentAST31 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			
			match(_t,16);
			_t = _t.getFirstChild();
			token_AST = (_t == ASTNULL) ? null : (WAST)_t;
			String name = id(_t);
			_t = _retTree;
			token_AST = (WAST)returnAST;
			astFactory.addASTChild(currentAST, returnAST);
			
							// A name registered under another segment kind fails this cast with
							// ClassCastException.
							dataSegment=(Data)id2segment.getExists( name );
						
			{
			_loop33:
			do {
				if (_t==null) _t=ASTNULL;
				if (((_t.getType() >= LABEL && _t.getType() <= INCLUDE))) {
					deepcopy(_t);
					_t = _retTree;
					astFactory.addASTChild(currentAST, returnAST);
				}
				else {
					break _loop33;
				}
				
			} while (true);
			}
			currentAST = __currentAST31;
			_t = __t31;
			_t = _t.getNextSibling();
			data_AST = (WAST)currentAST.root;
		}
		catch (WASMException ex) {
			throw new SemanticException( ex.toString(), token_AST.getFilename(), token_AST.getLine(), token_AST.getCol() );
		}
		returnAST = data_AST;
		_retTree = _t;
	}
	
	/**
	 * Reads an identifier node, returns its text, and leaves a copy of the node in returnAST for
	 * callers that attach it to their output.
	 */
	public final String  id(AST _t) throws RecognitionException {
		String name = null;
		
		WAST id_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST id_AST = null;
		WAST token = null;
		WAST tmp5_AST = null;
		
		token = (WAST)_t;
		tmp5_AST = (WAST)astFactory.create(token);
		astFactory.addASTChild(currentAST, tmp5_AST);
		// Fails with MismatchedTokenException when the node is not an ID, so a caller either gets
		// a name or an exception.
		match(_t,ID);
		_t = _t.getNextSibling();
		name=token.getText();
		id_AST = (WAST)currentAST.root;
		returnAST = id_AST;
		_retTree = _t;
		return name;
	}
	
	/**
	 * Copies one node and, recursively, every child below it whatever their types, so the
	 * recursion depth equals the depth of the subtree.
	 */
	public final void deepcopy(AST _t) throws RecognitionException {
		
		WAST deepcopy_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST deepcopy_AST = null;
		WAST tmp6_AST = null;
		WAST tmp6_AST_in = null;
		
		{
		AST __t37 = _t;
		tmp6_AST = (WAST)astFactory.create((WAST)_t);
		tmp6_AST_in = (WAST)_t;
		astFactory.addASTChild(currentAST, tmp6_AST);
		ASTPair __currentAST37 = currentAST.copy();
		currentAST.root = currentAST.child;
		currentAST.child = null;
		// A null node cannot be copied. The callers here pass ASTNULL rather than null at list
		// ends, and their range test keeps ASTNULL out.
		if ( _t==null ) throw new MismatchedTokenException();
		_t = _t.getFirstChild();
		{
		_loop39:
		do {
			if (_t==null) _t=ASTNULL;
			// The child loop uses the same any-real-node test as the segment rules, so a leaf ends
			// immediately at the ASTNULL marker.
			if (((_t.getType() >= LABEL && _t.getType() <= INCLUDE))) {
				deepcopy(_t);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
			}
			else {
				break _loop39;
			}
			
		} while (true);
		}
		currentAST = __currentAST37;
		_t = __t37;
		_t = _t.getNextSibling();
		}
		deepcopy_AST = (WAST)currentAST.root;
		returnAST = deepcopy_AST;
		_retTree = _t;
	}
	
	/**
	 * Assembles one instruction: resolves its mnemonic in the code segment, gathers its arguments,
	 * and writes the resulting words at the segment's current offset, advancing the offset by the
	 * word count.
	 */
	public final void instruction(AST _t,
		Code codeSegment, Context.AutocastResolver autocastResolver
	) throws RecognitionException {
		
		WAST instruction_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST instruction_AST = null;
		WAST tmp7_AST = null;
		WAST tmp7_AST_in = null;
		
		
			ArrayList<ValueType<nBit,String>> args  =new ArrayList<ValueType<nBit,String>>();
		
		
		try {      // for error handling
			AST __t41 = _t;
			// The copy is never attached, so this rule returns no tree and the code rule adds
			// nothing for it.
			tmp7_AST = (WAST)astFactory.create((WAST)_t);
			tmp7_AST_in = (WAST)_t;
			ASTPair __currentAST41 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			
			match(_t,INSTRUCTION);
			_t = _t.getFirstChild();
			// The first child is the mnemonic, and every child after it is an argument.
			String id = id(_t);
			_t = _retTree;
			
						// Resolves the mnemonic through the segment's context. An unknown name
						// arrives as WASMException and is reported at the instruction node.
						InstructionDefinition definition = codeSegment.resolveExists( id,
							InstructionDefinitionResolver.R );
					
			{
			_loop43:
			do {
				if (_t==null) _t=ASTNULL;
				// An argument starts with an identifier or a number. A slash and type after it are
				// consumed inside valuetype, so this loop only ever sees argument starts.
				if (((_t.getType()==ID) || (_t.getType()==NBIT))) {
					ValueType<nBit,String> argument = valuetype(_t,codeSegment);
					_t = _retTree;
					// Arguments keep their source order, and assemble receives them in that order.
					args.add( argument );
				}
				else {
					break _loop43;
				}
				
			} while (true);
			}
			currentAST = __currentAST41;
			_t = __t41;
			_t = _t.getNextSibling();
			instruction_AST = (WAST)currentAST.root;
			
							// Assembly runs only after the whole subtree has been read. It
							// receives the offset where the first word will land.
							nBit[] words = definition.assemble(
									autocastResolver,
								codeSegment.elemType,
							   codeSegment.offset ,
							   args);
							// Words go to consecutive addresses: with offset 10 and three words
							// they fill 10, 11 and 12, leaving the offset at 13 for the next
							// child. An empty array stores nothing and leaves the offset
							// unchanged.
							for( int i=0;i<words.length;i++ ) {
								// The input node is passed with each word, giving setValue a
								// source location for that value.
								codeSegment.setValue( codeSegment.offset, words[i], instruction_AST_in );
								codeSegment.offset++;
							}						
						
		}
		catch (WASMException ex) {
			throw new SemanticException( ex.toString(), instruction_AST_in.getFilename(), instruction_AST_in.getLine(), instruction_AST_in.getCol() );
		}
		returnAST = instruction_AST;
		_retTree = _t;
	}
	
	/**
	 * Handles a WORD declaration by copying its subtree into returnAST and reserving one word at
	 * the current offset without storing a value.
	 */
	public final void variabledecl(AST _t,
		RealTargetContext target
	) throws RecognitionException {
		
		WAST variabledecl_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST variabledecl_AST = null;
		WAST tmp8_AST = null;
		WAST tmp8_AST_in = null;
		
		{
		AST __t46 = _t;
		tmp8_AST = (WAST)astFactory.create((WAST)_t);
		tmp8_AST_in = (WAST)_t;
		astFactory.addASTChild(currentAST, tmp8_AST);
		ASTPair __currentAST46 = currentAST.copy();
		currentAST.root = currentAST.child;
		currentAST.child = null;
		match(_t,WORD);
		_t = _t.getFirstChild();
		{
		_loop48:
		do {
			if (_t==null) _t=ASTNULL;
			if (((_t.getType() >= LABEL && _t.getType() <= INCLUDE))) {
				deepcopy(_t);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
			}
			else {
				break _loop48;
			}
			
		} while (true);
		}
		currentAST = __currentAST46;
		_t = __t46;
		_t = _t.getNextSibling();
		}
		
					// Only the offset moves. With offset 5, the next instruction is written at 6
					// and address 5 gets no value from this rule.
					target.offset++;
				
		variabledecl_AST = (WAST)currentAST.root;
		returnAST = variabledecl_AST;
		_retTree = _t;
	}
	
	/**
	 * Moves the code segment's write position to a value given either as a constant name or as a
	 * decimal number.
	 */
	public final void offset_spec(AST _t,
		RealTargetContext target
	) throws RecognitionException {
		
		WAST offset_spec_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST offset_spec_AST = null;
		WAST token_AST_in = null;
		WAST token_AST = null;
		
			nBit number;
		
		
		try {      // for error handling
			AST __t50 = _t;
			// This OFFSET_SPEC copy is also the location used by both error handlers below.
			token_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
			token_AST = (WAST)astFactory.create(token_AST_in);
			astFactory.addASTChild(currentAST, token_AST);
			ASTPair __currentAST50 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			
			match(_t,OFFSET_SPEC);
			_t = _t.getFirstChild();
			
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			case ID:
			{
				String c = id(_t);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
				
								// The name must resolve to a constant. Only its numeric value is
								// used; its type is not read.
								number=target.resolveExists(
									c,
									Context.ConstantResolver.R
								).value;
							
				break;
			}
			case NBIT:
			{
				// Literal text is parsed as decimal.
				number = nbit(_t);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
				break;
			}
			default:
			{
				// Any other child, including an empty spec, is a recognition error.
				throw new NoViableAltException(_t);
			}
			}
			
							// toInt can fail with IntConversionException, which is reported at the
							// spec node. Nothing here requires the new offset to exceed the old
							// one, so later instructions may be placed at lower addresses.
							target.offset=number.toInt();
						
			currentAST = __currentAST50;
			_t = __t50;
			_t = _t.getNextSibling();
			offset_spec_AST = (WAST)currentAST.root;
		}
		catch (IntConversionException ex) {
			throw new SemanticException( ex.toString(), token_AST.getFilename(), token_AST.getLine(), token_AST.getCol() );
		}
		catch (UndefinedSymbolException ex) {
			throw new SemanticException( ex.toString(), token_AST.getFilename(), token_AST.getLine(), token_AST.getCol() );
		}
		returnAST = offset_spec_AST;
		_retTree = _t;
	}
	
	/**
	 * Reads one instruction argument: a value, optionally followed by a slash and a type name that
	 * replaces the value's own type. For example, the children 7, SLASH, t yield value 7 with type
	 * t.
	 */
	public final ValueType<nBit,String>  valuetype(AST _t,
		Context context
	) throws RecognitionException {
		ValueType<nBit,String> eit = null ;
		
		WAST valuetype_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST valuetype_AST = null;
		WAST tmp9_AST = null;
		WAST tmp9_AST_in = null;
		
			String type=null;
		
		
		eit=valuetype_atom(_t,context);
		_t = _retTree;
		astFactory.addASTChild(currentAST, returnAST);
		{
		if (_t==null) _t=ASTNULL;
		switch ( _t.getType()) {
		case SLASH:
		{
			tmp9_AST = (WAST)astFactory.create((WAST)_t);
			tmp9_AST_in = (WAST)_t;
			astFactory.addASTChild(currentAST, tmp9_AST);
			match(_t,SLASH);
			_t = _t.getNextSibling();
			type = id(_t);
			_t = _retTree;
			astFactory.addASTChild(currentAST, returnAST);
			// Keeps the resolved value but swaps in the written type, so the constant's or the
			// default number type is dropped.
			eit = new ValueType<nBit,String>( eit.value, type);
			break;
		}
		// These types may follow an argument that has no suffix: the end of the list, or the start
		// of the next argument.
		case NULL_TREE_LOOKAHEAD:
		case ID:
		case NBIT:
		{
			break;
		}
		default:
		{
			// Anything else after an argument, such as a second slash, is a recognition error.
			throw new NoViableAltException(_t);
		}
		}
		}
		valuetype_AST = (WAST)currentAST.root;
		returnAST = valuetype_AST;
		_retTree = _t;
		return eit ;
	}
	
	/**
	 * Turns an identifier or a decimal literal into a value paired with a type name.
	 */
	public final ValueType<nBit,String>  valuetype_atom(AST _t,
		Context context
	) throws RecognitionException {
		ValueType<nBit,String> eit = null ;
		
		WAST valuetype_atom_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST valuetype_atom_AST = null;
		
		try {      // for error handling
			
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			case ID:
			{
				String v = id(_t);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
				
									// A constant supplies both its value and its type.
									eit=
										context.resolveExists(
											v,
											Context.ConstantResolver.R
										);
								
				valuetype_atom_AST = (WAST)currentAST.root;
				break;
			}
			case NBIT:
			{
				nBit number = nbit(_t);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
				
									// A literal takes its type from the numberType setting
									// resolved through the context, so every untyped number in a
									// segment shares that setting's type.
									eit = new ValueType<nBit,String>(
										number,
										context.resolveExists(
											"numberType",
											Context.SettingResolver.R
										)
									);
								
				valuetype_atom_AST = (WAST)currentAST.root;
				break;
			}
			default:
			{
				throw new NoViableAltException(_t);
			}
			}
		}
		catch (WASMException ex) {
			// Lookup failures are reported at the input node.
			throw new SemanticException( ex.toString(), valuetype_atom_AST_in.getFilename(), valuetype_atom_AST_in.getLine(), valuetype_atom_AST_in.getCol() );
		}
		returnAST = valuetype_atom_AST;
		_retTree = _t;
		return eit ;
	}
	
	/**
	 * Parses an NBIT node's text as a decimal number.
	 */
	public final nBit   nbit(AST _t) throws RecognitionException {
		nBit number ;
		
		WAST nbit_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST nbit_AST = null;
		WAST tmp11_AST = null;
		
			WAST t1=null;
		
		try {      // for error handling
			t1 = (WAST)_t;
			tmp11_AST = (WAST)astFactory.create(t1);
			astFactory.addASTChild(currentAST, tmp11_AST);
			match(_t,NBIT);
			_t = _t.getNextSibling();
			
							// A malformed literal raises ParseException, which is rethrown at the
							// literal's location.
							number= NumberFormat.parse_nBit( t1.getText(),
								 	NumberFormat.DECIMAL  );
						
			nbit_AST = (WAST)currentAST.root;
		}
		catch (ParseException ex) {
			throw new SemanticException( ex.toString(), tmp11_AST.getFilename(), tmp11_AST.getLine(), tmp11_AST.getCol() );
		}
		returnAST = nbit_AST;
		_retTree = _t;
		return number ;
	}
	
	/**
	 * Returns the text of either an identifier or a string literal node, and rejects any other
	 * type with NoViableAltException.
	 */
	public final String  atom(AST _t) throws RecognitionException {
		String name=null;
		
		WAST atom_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST atom_AST = null;
		
		if (_t==null) _t=ASTNULL;
		switch ( _t.getType()) {
		case ID:
		{
			name = id(_t);
			_t = _retTree;
			astFactory.addASTChild(currentAST, returnAST);
			atom_AST = (WAST)currentAST.root;
			break;
		}
		case STRING_LITERAL:
		{
			name = string_literal(_t);
			_t = _retTree;
			astFactory.addASTChild(currentAST, returnAST);
			atom_AST = (WAST)currentAST.root;
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		returnAST = atom_AST;
		_retTree = _t;
		return name;
	}
	
	/**
	 * Returns a string literal node's text and leaves a copy of the node in returnAST.
	 */
	public final String  string_literal(AST _t) throws RecognitionException {
		String name=null;
		
		WAST string_literal_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST string_literal_AST = null;
		WAST token = null;
		WAST tmp13_AST = null;
		
		token = (WAST)_t;
		tmp13_AST = (WAST)astFactory.create(token);
		astFactory.addASTChild(currentAST, tmp13_AST);
		match(_t,STRING_LITERAL);
		_t = _t.getNextSibling();
		name=token.getText();
		string_literal_AST = (WAST)currentAST.root;
		returnAST = string_literal_AST;
		_retTree = _t;
		return name;
	}
	
	/**
	 * Like nbit, but passes a bit count through to the decimal parser.
	 */
	public final nBit   nbitw(AST _t,
		Integer bits
	) throws RecognitionException {
		nBit number ;
		
		WAST nbitw_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST nbitw_AST = null;
		WAST tmp14_AST = null;
		
		
						WAST t1=null;
					
		
		try {      // for error handling
			t1 = (WAST)_t;
			tmp14_AST = (WAST)astFactory.create(t1);
			astFactory.addASTChild(currentAST, tmp14_AST);
			match(_t,NBIT);
			_t = _t.getNextSibling();
			number= NumberFormat.parse_nBit( t1.getText(),
					 	NumberFormat.DECIMAL, bits  );
			nbitw_AST = (WAST)currentAST.root;
		}
		catch (ParseException ex) {
			throw new SemanticException( ex.toString(), tmp14_AST.getFilename(), tmp14_AST.getLine(), tmp14_AST.getCol() );
		}
		returnAST = nbitw_AST;
		_retTree = _t;
		return number ;
	}
	
	/**
	 * Stores every labelled opcode partition under an .opcodepartition node in the given
	 * processor. It builds no output tree, so returnAST ends up null.
	 */
	public final void opcodepartition_declaration(AST _t,
		Processor processor
	) throws RecognitionException {
		
		WAST opcodepartition_declaration_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST opcodepartition_declaration_AST = null;
		WAST tmp15_AST = null;
		WAST tmp15_AST_in = null;
		
		AST __t67 = _t;
		tmp15_AST = (WAST)astFactory.create((WAST)_t);
		tmp15_AST_in = (WAST)_t;
		ASTPair __currentAST67 = currentAST.copy();
		currentAST.root = currentAST.child;
		currentAST.child = null;
		
		match(_t,TOP_OPCODEPARTITION);
		_t = _t.getFirstChild();
		{
		_loop69:
		do {
			if (_t==null) _t=ASTNULL;
			// Only EQUALS children are taken, and the first other node ends the list.
			if ((_t.getType()==EQUALS)) {
				opcodepartition_association(_t,processor);
				_t = _retTree;
			}
			else {
				break _loop69;
			}
			
		} while (true);
		}
		currentAST = __currentAST67;
		_t = __t67;
		_t = _t.getNextSibling();
		returnAST = opcodepartition_declaration_AST;
		_retTree = _t;
	}
	
	/**
	 * Reads one label = partition pair and stores the partition in the processor's map under that
	 * label.
	 */
	public final void opcodepartition_association(AST _t,
		Processor processor
	) throws RecognitionException {
		
		WAST opcodepartition_association_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST opcodepartition_association_AST = null;
		WAST token_AST = null;
		
		try {      // for error handling
			AST __t71 = _t;
			WAST tmp16_AST = null;
			WAST tmp16_AST_in = null;
			tmp16_AST = (WAST)astFactory.create((WAST)_t);
			tmp16_AST_in = (WAST)_t;
			ASTPair __currentAST71 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			
			match(_t,EQUALS);
			_t = _t.getFirstChild();
			// The label node is the error location for anything raised while the partition is
			// read.
			token_AST = (_t == ASTNULL) ? null : (WAST)_t;
			String labelName = id(_t);
			_t = _retTree;
			token_AST = (WAST)returnAST;
			
			OpcodePartition part = opcodepartition(_t);
			_t = _retTree;
			
							// The partition takes the label as its short name before it is stored.
							// A repeated label is reported as redefined.
							part.shortName=labelName;
						
			currentAST = __currentAST71;
			_t = __t71;
			_t = _t.getNextSibling();
			// The partition is stored only after it is fully built, so a failure inside leaves the
			// map unchanged.
			processor.opcodepartitions.put(labelName,part );
		}
		catch (WASMException ex) {
			throw new SemanticException( ex.toString(), token_AST.getFilename(), token_AST.getLine(), token_AST.getCol() );
		}
		returnAST = opcodepartition_association_AST;
		_retTree = _t;
	}
	
	/**
	 * Builds a partition from a bracketed list of word partitions, optionally followed by a pipe
	 * and a string.
	 */
	public final OpcodePartition   opcodepartition(AST _t) throws RecognitionException {
		OpcodePartition p ;
		
		WAST opcodepartition_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST opcodepartition_AST = null;
		WAST tmp17_AST = null;
		WAST tmp17_AST_in = null;
		
			String wsdl=null;
			// Word partitions keep source order, and an empty bracket gives an empty list.
			List<WordPartition> wps = new ArrayList<WordPartition>();
		
		
		try {      // for error handling
			AST __t74 = _t;
			tmp17_AST = (WAST)astFactory.create((WAST)_t);
			tmp17_AST_in = (WAST)_t;
			ASTPair __currentAST74 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			
			match(_t,OPEN_SQUARE);
			_t = _t.getFirstChild();
			{
			_loop76:
			do {
				if (_t==null) _t=ASTNULL;
				if ((_t.getType()==WORDPARTITION)) {
					WordPartition wp=wordpartition(_t);
					_t = _retTree;
					
					wps.add(  wp );
				}
				else {
					break _loop76;
				}
				
			} while (true);
			}
			
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			// The pipe is only matched, and the string literal after it is kept as wsdl.
			case PIPE:
			{
				WAST tmp18_AST = null;
				WAST tmp18_AST_in = null;
				tmp18_AST = (WAST)astFactory.create((WAST)_t);
				tmp18_AST_in = (WAST)_t;
				match(_t,PIPE);
				_t = _t.getNextSibling();
				wsdl = string_literal(_t);
				_t = _retTree;
				break;
			}
			// Without a pipe the bracket must end here, and wsdl stays null.
			case NULL_TREE_LOOKAHEAD:
			{
				break;
			}
			default:
			{
				// Any other node after the word partitions is a recognition error.
				throw new NoViableAltException(_t);
			}
			}
			currentAST = __currentAST74;
			_t = __t74;
			_t = _t.getNextSibling();
			// The object is built only when the whole bracket was read without error.
			p = new OpcodePartition ( wps, wsdl );
		}
		catch (WASMException ex) {
			throw new SemanticException( ex.toString(), opcodepartition_AST_in.getFilename(), opcodepartition_AST_in.getLine(), opcodepartition_AST_in.getCol() );
		}
		returnAST = opcodepartition_AST;
		_retTree = _t;
		return p ;
	}
	
	/**
	 * Collects the fields under a WORDPARTITION node, in source order, into one WordPartition. No
	 * fields gives an empty list.
	 */
	public final WordPartition   wordpartition(AST _t) throws RecognitionException {
		WordPartition part ;
		
		WAST wordpartition_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST wordpartition_AST = null;
		WAST tmp19_AST = null;
		WAST tmp19_AST_in = null;
		
			List<WideField> fields = new ArrayList<WideField>();
		
		
		try {      // for error handling
			AST __t79 = _t;
			tmp19_AST = (WAST)astFactory.create((WAST)_t);
			tmp19_AST_in = (WAST)_t;
			ASTPair __currentAST79 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			
			match(_t,WORDPARTITION);
			_t = _t.getFirstChild();
			{
			_loop81:
			do {
				if (_t==null) _t=ASTNULL;
				if ((_t.getType()==COLON)) {
						WideField wf =widefield(_t);
					_t = _retTree;
					
						fields.add(  wf );
				}
				else {
					break _loop81;
				}
				
			} while (true);
			}
			currentAST = __currentAST79;
			_t = __t79;
			_t = _t.getNextSibling();
			
							part= new WordPartition(
							fields);
						
		}
		catch (WASMException ex) {
			throw new SemanticException( ex.toString(), wordpartition_AST_in.getFilename(), wordpartition_AST_in.getLine(), wordpartition_AST_in.getCol() );
		}
		returnAST = wordpartition_AST;
		_retTree = _t;
		return part ;
	}
	
	/**
	 * Reads a COLON node holding a field name followed by a decimal width.
	 */
	public final WideField   widefield(AST _t) throws RecognitionException {
		WideField wf ;
		
		WAST widefield_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST widefield_AST = null;
		WAST tmp20_AST = null;
		WAST tmp20_AST_in = null;
		
		AST __t84 = _t;
		tmp20_AST = (WAST)astFactory.create((WAST)_t);
		tmp20_AST_in = (WAST)_t;
		ASTPair __currentAST84 = currentAST.copy();
		currentAST.root = currentAST.child;
		currentAST.child = null;
		
		match(_t,COLON);
		_t = _t.getFirstChild();
		String name = id(_t);
		_t = _retTree;
		
		nBit width = nbit(_t);
		_t = _retTree;
		
		currentAST = __currentAST84;
		_t = __t84;
		_t = _t.getNextSibling();
		
						wf = new WideField( name, width );
					
		returnAST = widefield_AST;
		_retTree = _t;
		return wf ;
	}
	
	/**
	 * Yields a partition either by name, looked up in the processor, or defined inline in
	 * brackets.
	 */
	public final OpcodePartition   opcodepartition_val(AST _t,
		Processor processor
	) throws RecognitionException {
		OpcodePartition p ;
		
		WAST opcodepartition_val_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST opcodepartition_val_AST = null;
		
		try {      // for error handling
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			case OPCODEPARTITION_REF:
			{
				AST __t100 = _t;
				WAST tmp21_AST = null;
				WAST tmp21_AST_in = null;
				tmp21_AST = (WAST)astFactory.create((WAST)_t);
				tmp21_AST_in = (WAST)_t;
				astFactory.addASTChild(currentAST, tmp21_AST);
				ASTPair __currentAST100 = currentAST.copy();
				currentAST.root = currentAST.child;
				currentAST.child = null;
				
				match(_t,OPCODEPARTITION_REF);
				_t = _t.getFirstChild();
				String name = id(_t);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
				currentAST = __currentAST100;
				_t = __t100;
				_t = _t.getNextSibling();
				
								// An undefined name arrives as WASMException and is reported at
								// the reference node.
								p=processor.resolveExists( name, OpcodePartitionResolver.R );
							
				opcodepartition_val_AST = (WAST)currentAST.root;
				break;
			}
			case OPEN_SQUARE:
			{
				p=opcodepartition(_t);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
				opcodepartition_val_AST = (WAST)currentAST.root;
				break;
			}
			default:
			{
				throw new NoViableAltException(_t);
			}
			}
		}
		catch (WASMException ex) {
			throw new SemanticException( ex.toString(), opcodepartition_val_AST_in.getFilename(), opcodepartition_val_AST_in.getLine(), opcodepartition_val_AST_in.getCol() );
		}
		returnAST = opcodepartition_val_AST;
		_retTree = _t;
		return p ;
	}
	
	/**
	 * Stores every labelled format under an .instructionformat node in the processor, in the same
	 * way opcodepartition_declaration handles partitions.
	 */
	public final void instructionformat_declaration(AST _t,
		Processor processor
	) throws RecognitionException {
		
		WAST instructionformat_declaration_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST instructionformat_declaration_AST = null;
		WAST tmp22_AST = null;
		WAST tmp22_AST_in = null;
		
		AST __t106 = _t;
		tmp22_AST = (WAST)astFactory.create((WAST)_t);
		tmp22_AST_in = (WAST)_t;
		ASTPair __currentAST106 = currentAST.copy();
		currentAST.root = currentAST.child;
		currentAST.child = null;
		
		match(_t,TOK_INSTRUCTIONFORMAT);
		_t = _t.getFirstChild();
		{
		_loop108:
		do {
			if (_t==null) _t=ASTNULL;
			if ((_t.getType()==EQUALS)) {
				instructionformat_association(_t,processor);
				_t = _retTree;
			}
			else {
				break _loop108;
			}
			
		} while (true);
		}
		currentAST = __currentAST106;
		_t = __t106;
		_t = _t.getNextSibling();
		returnAST = instructionformat_declaration_AST;
		_retTree = _t;
	}
	
	/**
	 * Reads one label = format pair. The format may name a partition that is already stored in the
	 * processor.
	 */
	public final void instructionformat_association(AST _t,
		Processor processor
	) throws RecognitionException {
		
		WAST instructionformat_association_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST instructionformat_association_AST = null;
		WAST token_AST = null;
		
		try {      // for error handling
			AST __t110 = _t;
			WAST tmp23_AST = null;
			WAST tmp23_AST_in = null;
			tmp23_AST = (WAST)astFactory.create((WAST)_t);
			tmp23_AST_in = (WAST)_t;
			ASTPair __currentAST110 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			
			match(_t,EQUALS);
			_t = _t.getFirstChild();
			token_AST = (_t == ASTNULL) ? null : (WAST)_t;
			String labelName = id(_t);
			_t = _retTree;
			token_AST = (WAST)returnAST;
			
			InstructionFormat format = instructionformat(_t,processor);
			_t = _retTree;
			
							// The format takes the label as its short name. A repeated label
							// is reported as redefined.
							format.shortName=labelName;
						
			currentAST = __currentAST110;
			_t = __t110;
			_t = _t.getNextSibling();
			// As with partitions, a format enters the map only after it is fully read.
			processor.instructionformats.put(labelName,format );
		}
		catch (WASMException ex) {
			throw new SemanticException( ex.toString(), token_AST.getFilename(), token_AST.getLine(), token_AST.getCol() );
		}
		returnAST = instructionformat_association_AST;
		_retTree = _t;
	}
	
	/**
	 * Builds a format from a partition, a required pipe, zero or more typed fields, and an
	 * optional second pipe with a string.
	 */
	public final InstructionFormat   instructionformat(AST _t,
		Processor processor
	) throws RecognitionException {
		InstructionFormat format ;
		
		WAST instructionformat_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST instructionformat_AST = null;
		WAST tmp24_AST = null;
		WAST tmp24_AST_in = null;
		
			String wsdl=null;
			List<WideTypedField> args = new ArrayList<WideTypedField>();
		
		
		try {      // for error handling
			AST __t113 = _t;
			tmp24_AST = (WAST)astFactory.create((WAST)_t);
			tmp24_AST_in = (WAST)_t;
			ASTPair __currentAST113 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			
			match(_t,OPEN_SQUARE);
			_t = _t.getFirstChild();
			OpcodePartition part = opcodepartition_val(_t,processor);
			_t = _retTree;
			
			WAST tmp25_AST = null;
			WAST tmp25_AST_in = null;
			tmp25_AST = (WAST)astFactory.create((WAST)_t);
			tmp25_AST_in = (WAST)_t;
			// This first pipe is required, so a format with no pipe after its partition fails here
			// with MismatchedTokenException.
			match(_t,PIPE);
			_t = _t.getNextSibling();
			{
			_loop115:
			do {
				if (_t==null) _t=ASTNULL;
				if ((_t.getType()==COLON)) {
					WideTypedField wf = widetypedfield(_t);
					_t = _retTree;
					// Typed fields keep source order.
					args.add( wf );
				}
				else {
					break _loop115;
				}
				
			} while (true);
			}
			
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			case PIPE:
			{
				WAST tmp26_AST = null;
				WAST tmp26_AST_in = null;
				tmp26_AST = (WAST)astFactory.create((WAST)_t);
				tmp26_AST_in = (WAST)_t;
				match(_t,PIPE);
				_t = _t.getNextSibling();
				wsdl = string_literal(_t);
				_t = _retTree;
				break;
			}
			case NULL_TREE_LOOKAHEAD:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(_t);
			}
			}
			currentAST = __currentAST113;
			_t = __t113;
			_t = _t.getNextSibling();
			// The partition, the field list and the optional string are combined only after the
			// bracket is fully read.
			format = new InstructionFormat(part,args,wsdl);
		}
		catch (WASMException ex) {
			throw new SemanticException( ex.toString(), instructionformat_AST_in.getFilename(), instructionformat_AST_in.getLine(), instructionformat_AST_in.getCol() );
		}
		returnAST = instructionformat_AST;
		_retTree = _t;
		return format ;
	}
	
	/**
	 * Reads a field name, a decimal width and a type name, in that order.
	 */
	public final WideTypedField   widetypedfield(AST _t) throws RecognitionException {
		WideTypedField wtf ;
		
		WAST widetypedfield_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST widetypedfield_AST = null;
		WAST tmp28_AST = null;
		WAST tmp28_AST_in = null;
		
		AST __t119 = _t;
		tmp28_AST = (WAST)astFactory.create((WAST)_t);
		tmp28_AST_in = (WAST)_t;
		ASTPair __currentAST119 = currentAST.copy();
		currentAST.root = currentAST.child;
		currentAST.child = null;
		
		match(_t,COLON);
		_t = _t.getFirstChild();
		String name = id(_t);
		_t = _retTree;
		
		nBit width = nbit(_t);
		_t = _retTree;
		String atomType = id(_t);
		_t = _retTree;
		
		currentAST = __currentAST119;
		_t = __t119;
		_t = _t.getNextSibling();
		
						wtf=new WideTypedField( name, width, atomType );
					
		returnAST = widetypedfield_AST;
		_retTree = _t;
		return wtf ;
	}
	
	/**
	 * Yields a format either by name from the processor or defined inline in brackets.
	 */
	public final InstructionFormat   instructionformat_val(AST _t,
		Processor processor
	) throws RecognitionException {
		InstructionFormat p ;
		
		WAST instructionformat_val_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST instructionformat_val_AST = null;
		WAST token_AST = null;
		
		try {      // for error handling
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			case INSTRUCTIONFORMAT_REF:
			{
				AST __t122 = _t;
				WAST tmp29_AST = null;
				WAST tmp29_AST_in = null;
				tmp29_AST = (WAST)astFactory.create((WAST)_t);
				tmp29_AST_in = (WAST)_t;
				astFactory.addASTChild(currentAST, tmp29_AST);
				ASTPair __currentAST122 = currentAST.copy();
				currentAST.root = currentAST.child;
				currentAST.child = null;
				
				match(_t,INSTRUCTIONFORMAT_REF);
				_t = _t.getFirstChild();
				token_AST = (_t == ASTNULL) ? null : (WAST)_t;
				String id = id(_t);
				_t = _retTree;
				token_AST = (WAST)returnAST;
				astFactory.addASTChild(currentAST, returnAST);
				currentAST = __currentAST122;
				_t = __t122;
				_t = _t.getNextSibling();
				
					p=processor.resolveExists( id, InstructionFormatResolver.R );
				
				instructionformat_val_AST = (WAST)currentAST.root;
				break;
			}
			case OPEN_SQUARE:
			{
				p=instructionformat(_t,processor);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
				instructionformat_val_AST = (WAST)currentAST.root;
				break;
			}
			default:
			{
				throw new NoViableAltException(_t);
			}
			}
		}
		catch (WASMException ex) {
			throw new SemanticException( ex.toString(), token_AST.getFilename(), token_AST.getLine(), token_AST.getCol() );
		}
		returnAST = instructionformat_val_AST;
		_retTree = _t;
		return p ;
	}
	
	/**
	 * Stores every labelled definition under an .instructiondefinition node in the processor.
	 */
	public final void instructiondefinition_declaration(AST _t,
		Processor processor
	) throws RecognitionException {
		
		WAST instructiondefinition_declaration_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST instructiondefinition_declaration_AST = null;
		WAST tmp30_AST = null;
		WAST tmp30_AST_in = null;
		
		AST __t136 = _t;
		tmp30_AST = (WAST)astFactory.create((WAST)_t);
		tmp30_AST_in = (WAST)_t;
		ASTPair __currentAST136 = currentAST.copy();
		currentAST.root = currentAST.child;
		currentAST.child = null;
		
		match(_t,TOK_IDEF);
		_t = _t.getFirstChild();
		{
		_loop138:
		do {
			if (_t==null) _t=ASTNULL;
			if ((_t.getType()==EQUALS)) {
				instructiondefinition_association(_t,processor);
				_t = _retTree;
			}
			else {
				break _loop138;
			}
			
		} while (true);
		}
		currentAST = __currentAST136;
		_t = __t136;
		_t = _t.getNextSibling();
		returnAST = instructiondefinition_declaration_AST;
		_retTree = _t;
	}
	
	/**
	 * Reads one label = definition pair and stores the definition under that label.
	 */
	public final void instructiondefinition_association(AST _t,
		Processor processor
	) throws RecognitionException {
		
		WAST instructiondefinition_association_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST instructiondefinition_association_AST = null;
		WAST token_AST = null;
		
		try {      // for error handling
			AST __t140 = _t;
			WAST tmp31_AST = null;
			WAST tmp31_AST_in = null;
			tmp31_AST = (WAST)astFactory.create((WAST)_t);
			tmp31_AST_in = (WAST)_t;
			ASTPair __currentAST140 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			
			match(_t,EQUALS);
			_t = _t.getFirstChild();
			token_AST = (_t == ASTNULL) ? null : (WAST)_t;
			String labelName = id(_t);
			_t = _retTree;
			token_AST = (WAST)returnAST;
			
			InstructionDefinition mi = instructiondefinition(_t,processor);
			_t = _retTree;
			
							// The definition takes the label as its short name. A repeated label
							// is reported as redefined.
							mi.shortName=labelName;
						
			currentAST = __currentAST140;
			_t = __t140;
			_t = _t.getNextSibling();
			
							// Stored only after the full subtree is read, as with partitions and
							// formats.
							processor.instructiondefinitions.put( labelName, mi );
						
			
		}
		catch (WASMException ex) {
			throw new SemanticException( ex.toString(), token_AST.getFilename(), token_AST.getLine(), token_AST.getCol() );
		}
		returnAST = instructiondefinition_association_AST;
		_retTree = _t;
	}
	
	/**
	 * Builds a definition from a format, given by name or inline, and an optional pipe with a
	 * string.
	 */
	public final InstructionDefinition   instructiondefinition(AST _t,
		Processor processor
	) throws RecognitionException {
		InstructionDefinition idef ;
		
		WAST instructiondefinition_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST instructiondefinition_AST = null;
		WAST tmp32_AST = null;
		WAST tmp32_AST_in = null;
		WAST token_AST = null;
		
		
			String wsdl=null;
		
		
		try {      // for error handling
			AST __t145 = _t;
			tmp32_AST = (WAST)astFactory.create((WAST)_t);
			tmp32_AST_in = (WAST)_t;
			ASTPair __currentAST145 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			
			match(_t,OPEN_SQUARE);
			_t = _t.getFirstChild();
			// token_AST is the format's node. Later errors are reported at its location.
			token_AST = (_t == ASTNULL) ? null : (WAST)_t;
			InstructionFormat format = instructionformat_val(_t,processor);
			_t = _retTree;
			
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			case PIPE:
			{
				WAST tmp33_AST = null;
				WAST tmp33_AST_in = null;
				tmp33_AST = (WAST)astFactory.create((WAST)_t);
				tmp33_AST_in = (WAST)_t;
				match(_t,PIPE);
				_t = _t.getNextSibling();
				wsdl = string_literal(_t);
				_t = _retTree;
				break;
			}
			case NULL_TREE_LOOKAHEAD:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(_t);
			}
			}
			currentAST = __currentAST145;
			_t = __t145;
			_t = _t.getNextSibling();
			
				// wsdl is null when the definition has no pipe and string.
				idef=new InstructionDefinition(format,wsdl);
			
		}
		catch (WASMException ex) {
			throw new SemanticException( ex.toString(), token_AST.getFilename(), token_AST.getLine(), token_AST.getCol() );
		}
		returnAST = instructiondefinition_AST;
		_retTree = _t;
		return idef ;
	}
	
	
	/**
	 * Readable names indexed by token type; entry 13 is the .processor keyword matched by case 13
	 * in program. Quoted entries are keyword texts, and the phrases describe the other tokens in
	 * error messages.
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
	
	}
