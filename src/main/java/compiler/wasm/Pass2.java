/*
 * Rewrites the tree of segment declarations produced by an earlier parse, with one ANTLR
 * tree-parser rule per method. program walks the top-level list. Each of processor, memory, code
 * and data copies its segment node and name and looks the name up in the shared SymbolTable. It
 * then either folds child subtrees into the looked-up object or copies them through deepcopy.
 * Inheritance lists become parent links through addParent, and opcode partition declarations
 * become OpcodePartition entries on the Processor; neither appears in the output tree. Every rule
 * leaves its built subtree in returnAST and the next unread sibling in _retTree, and WASMException
 * and number ParseException are rethrown as antlr.SemanticException with the file, line and column
 * of a nearby input node.
 */
package compiler.wasm;

import antlr.ASTPair;
import antlr.MismatchedTokenException;
import antlr.RecognitionException;
import antlr.collections.AST;

import nbit.NumberFormat;
import nbit.ParseException;
import nbit.nBit;

/**
 * Tree parser whose rule methods share the inherited returnAST and _retTree fields as their output
 * channel. Each rule call must therefore be followed at once by reading both fields, before any
 * other rule runs and overwrites them.
 */
public class Pass2 extends antlr.TreeParser       implements Pass2TokenTypes
 {
/**
 * Holds the objects that segment and parent names resolve to. This pass only reads the table
 * through getExists and mutates the objects it returns, so those objects carry the results of the
 * pass.
 */
SymbolTable id2segment;
/**
 * Chains to the no-argument constructor first so tokenNames is set. It then sets the node class so
 * astFactory.create yields WAST nodes; every rule casts created nodes to WAST, which fails with
 * the factory's default node class.
 */
public Pass2(SymbolTable id2segment)
{
	this();
	this.id2segment=id2segment;
	setASTNodeClass(WAST.class.getName());
}
String passInfo = "Inheritance resolution"; 

/**
 * Installs only the token name table. Callers that run the segment rules need the SymbolTable
 * constructor, because those rules dereference id2segment and cast created nodes to WAST.
 */
public Pass2() {
	tokenNames = _tokenNames;
}

	/**
	 * Consumes consecutive top-level segment siblings and gathers each rewritten segment as a
	 * sibling in the result. It stops without error at the first node of any other type, including
	 * the end of the list.
	 */
	public final void program(AST _t) throws RecognitionException {
		
		WAST program_AST_in = _t==ASTNULL ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST program_AST = null;
		
		
		_loop3:
		do {
			// A null cursor means the sibling list is exhausted; replacing it with ASTNULL lets
			// getType be called and routes the switch to default.
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			// The numbers 13 to 16 are the token types that _tokenNames lists as .processor,
			// .memory, .code and .data.
			case 13:
			{
				processor(_t);
				// Each rule leaves the next unread sibling in _retTree, so the cursor is reloaded
				// before the subtree in returnAST is attached.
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
				break _loop3;
			}
			}
		} while (true);
		// The result is the first rewritten segment, with the others as its siblings. With no
		// segment at all it is null, and _retTree points at the node that ended the loop.
		program_AST = (WAST)currentAST.root;
		returnAST = program_AST;
		_retTree = _t;
	}
	
	/**
	 * Copies the .processor node and its name, then resolves the name to a Processor and walks the
	 * remaining children. Inheritance lists and opcode partition declarations update that
	 * Processor and vanish from the output, while other in-range children are copied through
	 * deepcopy.
	 */
	public final void processor(AST _t) throws RecognitionException {
		
		WAST processor_AST_in = _t==ASTNULL ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST processor_AST = null;
		
		try {      // for error handling
			AST __t5 = _t;
			WAST tmp1_AST = null;
			WAST tmp1_AST_in = null;
			// A new node is created from the input node, so output children are linked onto the
			// copy and the input tree's links stay as they were.
			tmp1_AST = (WAST)astFactory.create((WAST)_t);
			tmp1_AST_in = (WAST)_t;
			astFactory.addASTChild(currentAST, tmp1_AST);
			// The saved pair restores the caller's level later; making the new node the root means
			// every addASTChild below attaches under it.
			ASTPair __currentAST5 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			// Throws MismatchedTokenException unless the node type is 13. program reaches this
			// rule only after switching on that type, so the check matters for direct calls.
			match(_t,13);
			_t = _t.getFirstChild();
			String id;
			id=id(_t);
			_t = _retTree;
			astFactory.addASTChild(currentAST, returnAST);
			// The cast throws ClassCastException if the name is bound to another kind of object,
			// and the handler below does not convert that, since it catches only WASMException.
			Processor o = (Processor)id2segment.getExists(id);
			
			
			_loop8:
			do {
				if (_t==null) _t=ASTNULL;
				switch ( _t.getType()) {
				case COLON:
				{
					// Nothing is added to currentAST here: inheritance only records parents on o,
					// so the COLON subtree is left out of the output.
					inheritance(_t,o);
					_t = _retTree;
					break;
				}
				case TOP_OPCODEPARTITION:
				{
					// The declaration is stored on o as OpcodePartition objects and, like
					// inheritance, adds nothing to the output tree.
					opcodepartition_declaration(_t,o);
					_t = _retTree;
					break;
				}
				default:
				{
					// any other node in the token range is copied unchanged
					if (_t.getType()<LABEL || _t.getType()>INCLUDE) break _loop8;
					deepcopy(_t);
					_t = _retTree;
					astFactory.addASTChild(currentAST, returnAST);
					break;
				}
				}
			} while (true);
			// Restoring the saved pair returns to the caller's level, whose root is now the copied
			// .processor node holding the name and all copied children.
			currentAST = __currentAST5;
			// Moving on from the saved segment node, not from the child cursor, makes the caller
			// resume at the segment's next sibling however many children were consumed.
			_t = __t5;
			_t = _t.getNextSibling();
			processor_AST = (WAST)currentAST.root;
		}
		catch (WASMException ex)
		{
			// Failures from the lookup, addParent or partition handling are reported at the
			// .processor node's file, line and column.
			throw new antlr.SemanticException(ex.toString(),processor_AST_in.getFilename(),processor_AST_in.getLine(),processor_AST_in.getCol());
		}
		returnAST = processor_AST;
		_retTree = _t;
	}
	
	/**
	 * Same shape as processor for a .memory segment, except that there is no opcode partition
	 * case: every child other than COLON goes through the range test and is either copied or ends
	 * the loop.
	 */
	public final void memory(AST _t) throws RecognitionException {
		
		WAST memory_AST_in = _t==ASTNULL ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST memory_AST = null;
		
		try {      // for error handling
			AST __t13 = _t;
			WAST tmp2_AST = null;
			WAST tmp2_AST_in = null;
			tmp2_AST = (WAST)astFactory.create((WAST)_t);
			tmp2_AST_in = (WAST)_t;
			astFactory.addASTChild(currentAST, tmp2_AST);
			ASTPair __currentAST13 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,14);
			_t = _t.getFirstChild();
			String id;
			id=id(_t);
			_t = _retTree;
			astFactory.addASTChild(currentAST, returnAST);
			// The name must resolve to a Memory object, which receives any parents listed under
			// COLON children.
			Memory o = (Memory)id2segment.getExists(id);
			
			
			_loop18:
			do {
				if (_t==null) _t=ASTNULL;
				switch ( _t.getType()) {
				case COLON:
				{
					inheritance(_t,o);
					_t = _retTree;
					break;
				}
				default:
				{
					// Children after the first out-of-range node are never visited, because the
					// cursor is replaced by the saved segment node below.
					if (_t.getType()<LABEL || _t.getType()>INCLUDE) break _loop18;
					deepcopy(_t);
					_t = _retTree;
					astFactory.addASTChild(currentAST, returnAST);
					break;
				}
				}
			} while (true);
			currentAST = __currentAST13;
			_t = __t13;
			_t = _t.getNextSibling();
			memory_AST = (WAST)currentAST.root;
		}
		catch (WASMException ex)
		{
			throw new antlr.SemanticException(ex.toString(),memory_AST_in.getFilename(),memory_AST_in.getLine(),memory_AST_in.getCol());
		}
		returnAST = memory_AST;
		_retTree = _t;
	}
	
	/**
	 * Handles a .code segment the same way memory handles .memory, with the name resolved to a
	 * Code object.
	 */
	public final void code(AST _t) throws RecognitionException {
		
		WAST code_AST_in = _t==ASTNULL ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST code_AST = null;
		
		try {      // for error handling
			AST __t17 = _t;
			WAST tmp3_AST = null;
			WAST tmp3_AST_in = null;
			tmp3_AST = (WAST)astFactory.create((WAST)_t);
			tmp3_AST_in = (WAST)_t;
			astFactory.addASTChild(currentAST, tmp3_AST);
			ASTPair __currentAST17 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,15);
			_t = _t.getFirstChild();
			String id;
			id=id(_t);
			_t = _retTree;
			astFactory.addASTChild(currentAST, returnAST);
			Code o = (Code)id2segment.getExists(id);
			
			
			_loop22:
			do {
				if (_t==null) _t=ASTNULL;
				switch ( _t.getType()) {
				case COLON:
				{
					inheritance(_t,o);
					_t = _retTree;
					break;
				}
				default:
				{
					if (_t.getType()<LABEL || _t.getType()>INCLUDE) break _loop22;
					deepcopy(_t);
					_t = _retTree;
					astFactory.addASTChild(currentAST, returnAST);
					break;
				}
				}
			} while (true);
			currentAST = __currentAST17;
			_t = __t17;
			_t = _t.getNextSibling();
			code_AST = (WAST)currentAST.root;
		}
		catch (WASMException ex)
		{
			// Reported at the .code node, whichever child raised the WASMException.
			throw new antlr.SemanticException(ex.toString(),code_AST_in.getFilename(),code_AST_in.getLine(),code_AST_in.getCol());
		}
		returnAST = code_AST;
		_retTree = _t;
	}
	
	/**
	 * Handles a .data segment the same way, resolving the name to a Data object that receives any
	 * listed parents.
	 */
	public final void data(AST _t) throws RecognitionException {
		
		WAST data_AST_in = _t==ASTNULL ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST data_AST = null;
		
		try {      // for error handling
			AST __t21 = _t;
			WAST tmp4_AST = null;
			WAST tmp4_AST_in = null;
			tmp4_AST = (WAST)astFactory.create((WAST)_t);
			tmp4_AST_in = (WAST)_t;
			astFactory.addASTChild(currentAST, tmp4_AST);
			ASTPair __currentAST21 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,16);
			_t = _t.getFirstChild();
			String id;
			id=id(_t);
			_t = _retTree;
			astFactory.addASTChild(currentAST, returnAST);
			Data o = (Data)id2segment.getExists(id);
			
			
			_loop26:
			do {
				if (_t==null) _t=ASTNULL;
				switch ( _t.getType()) {
				case COLON:
				{
					inheritance(_t,o);
					_t = _retTree;
					break;
				}
				default:
				{
					if (_t.getType()<LABEL || _t.getType()>INCLUDE) break _loop26;
					deepcopy(_t);
					_t = _retTree;
					astFactory.addASTChild(currentAST, returnAST);
					break;
				}
				}
			} while (true);
			currentAST = __currentAST21;
			_t = __t21;
			_t = _t.getNextSibling();
			data_AST = (WAST)currentAST.root;
		}
		catch (WASMException ex)
		{
			throw new antlr.SemanticException(ex.toString(),data_AST_in.getFilename(),data_AST_in.getLine(),data_AST_in.getCol());
		}
		returnAST = data_AST;
		_retTree = _t;
	}
	
	/**
	 * Adds each identifier under a COLON node, in source order, as a parent of context. The COLON
	 * copy is never attached and returnAST ends null, so the callers, which do not read returnAST
	 * after this rule, add nothing to the output.
	 */
	public final void inheritance(AST _t,
		Context context
	) throws RecognitionException {
		
		WAST inheritance_AST_in = _t==ASTNULL ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST inheritance_AST = null;
		
		AST __t5 = _t;
		WAST tmp5_AST = null;
		WAST tmp5_AST_in = null;
		tmp5_AST = (WAST)astFactory.create((WAST)_t);
		tmp5_AST_in = (WAST)_t;
		ASTPair __currentAST5 = currentAST.copy();
		currentAST.root = currentAST.child;
		currentAST.child = null;
		// A missing COLON throws MismatchedTokenException before any parent is added.
		match(_t,COLON);
		_t = _t.getFirstChild();
		
		
		_loop7:
		do {
			if (_t==null) _t=ASTNULL;
			// Only ID children are parents; the first child of another type, or the end of the
			// list, stops the loop, and any later children are skipped.
			if ((_t.getType()==ID)) {
				try {      // for error handling
					String id;
					id=id(_t);
					_t = _retTree;
					// Each parent name must resolve to a Context. An identifier listed twice is
					// passed to addParent twice, and addParent decides what that means.
					context.addParent((Context)id2segment.getExists(id));
				}
				catch (WASMException ex)
				{
					// The handler uses the COLON node's position, not that of the identifier that
					// failed.
					throw new antlr.SemanticException(ex.toString(),inheritance_AST_in.getFilename(),inheritance_AST_in.getLine(),inheritance_AST_in.getCol());
				}
			}
			else {
				break _loop7;
			}
			
		} while (true);
		currentAST = __currentAST5;
		// Resuming from the saved COLON node moves past the whole inheritance list in one step.
		_t = __t5;
		_t = _t.getNextSibling();
		returnAST = inheritance_AST;
		_retTree = _t;
	}
	
	/**
	 * Matches a single ID node and returns its text. returnAST receives a detached copy, so the
	 * segment rules can keep the name in the output while other callers simply ignore it.
	 */
	public final String  id(AST _t) throws RecognitionException {
		String _return = null;
		
		WAST id_AST_in = _t==ASTNULL ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST id_AST = null;
		WAST t = null;
		WAST t_AST = null;
		
		// The node is captured before match so its text is still available after the cursor moves
		// on.
		t = (WAST)_t;
		WAST t_AST_in = null;
		t_AST = (WAST)astFactory.create(t);
		astFactory.addASTChild(currentAST, t_AST);
		// Throws MismatchedTokenException for any other node type, including ASTNULL at the end of
		// a list.
		match(_t,ID);
		_t = _t.getNextSibling();
		_return = t.getText();
		id_AST = (WAST)currentAST.root;
		returnAST = id_AST;
		_retTree = _t;
		return _return;
	}
	
	/**
	 * Walks the EQUALS children of an opcode partition declaration and registers each one on
	 * processor. Nothing is added to the output, so the declaration is absent from the rewritten
	 * tree.
	 */
	public final void opcodepartition_declaration(AST _t,
		Processor processor
	) throws RecognitionException {
		
		WAST opcodepartition_declaration_AST_in = _t==ASTNULL ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST opcodepartition_declaration_AST = null;
		
		AST __t35 = _t;
		WAST tmp6_AST = null;
		WAST tmp6_AST_in = null;
		tmp6_AST = (WAST)astFactory.create((WAST)_t);
		tmp6_AST_in = (WAST)_t;
		ASTPair __currentAST35 = currentAST.copy();
		currentAST.root = currentAST.child;
		currentAST.child = null;
		match(_t,TOP_OPCODEPARTITION);
		_t = _t.getFirstChild();
		
		
		_loop37:
		do {
			if (_t==null) _t=ASTNULL;
			// The first non-EQUALS child ends the loop, and later children are skipped because the
			// cursor is reset to the saved node afterwards.
			if ((_t.getType()==EQUALS)) {
				opcodepartition_association(_t,processor);
				_t = _retTree;
			}
			else {
				break _loop37;
			}
			
		} while (true);
		currentAST = __currentAST35;
		_t = __t35;
		_t = _t.getNextSibling();
		returnAST = opcodepartition_declaration_AST;
		_retTree = _t;
	}
	
	/**
	 * Copies a node and, recursively, its leading children whose types lie from LABEL to INCLUDE;
	 * the copy stops at the first child outside that range, so later children are left out. It
	 * accepts a node of any type, which is why there is no match call.
	 */
	public final void deepcopy(AST _t) throws RecognitionException {
		
		WAST deepcopy_AST_in = _t==ASTNULL ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST deepcopy_AST = null;
		
		AST __t25 = _t;
		WAST tmp7_AST = null;
		WAST tmp7_AST_in = null;
		tmp7_AST = (WAST)astFactory.create((WAST)_t);
		tmp7_AST_in = (WAST)_t;
		astFactory.addASTChild(currentAST, tmp7_AST);
		ASTPair __currentAST25 = currentAST.copy();
		currentAST.root = currentAST.child;
		currentAST.child = null;
		// This is the only input check: a null node throws MismatchedTokenException here.
		if ( _t==null ) throw new MismatchedTokenException();
		_t = _t.getFirstChild();
		
		
		_loop29:
		do {
			if (_t==null) _t=ASTNULL;
			// Each recursively copied child is attached under the copied node in source order, so
			// the recursion is as deep as the subtree.
			if (_t.getType()>=LABEL && _t.getType()<=INCLUDE) {
				deepcopy(_t);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
			}
			else {
				break _loop29;
			}
		} while (true);
		currentAST = __currentAST25;
		// Restarting from the saved node hands back its next sibling, so callers advance past the
		// whole copied subtree.
		_t = __t25;
		_t = _t.getNextSibling();
		deepcopy_AST = (WAST)currentAST.root;
		returnAST = deepcopy_AST;
		_retTree = _t;
	}
	
	/**
	 * Returns the text of a STRING_LITERAL or ID node and passes on its copied node; any other
	 * node type, including the end of a list, raises NoViableAltException.
	 */
	public final String  atom(AST _t) throws RecognitionException {
		String _return = null;
		
		WAST atom_AST_in = _t==ASTNULL ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST atom_AST = null;
		
		if (_t==null) _t=ASTNULL;
		switch ( _t.getType()) {
		case STRING_LITERAL:
		{
			_return=string_literal(_t);
			_t = _retTree;
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case ID:
		{
			_return=id(_t);
			_t = _retTree;
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		default:
		{
			throw new antlr.NoViableAltException(_t);
		}
		}
		atom_AST = (WAST)currentAST.root;
		returnAST = atom_AST;
		_retTree = _t;
		return _return;
	}
	
	/**
	 * Matches one STRING_LITERAL node and returns the text stored in the node.
	 */
	public final String  string_literal(AST _t) throws RecognitionException {
		String _return = null;
		
		WAST string_literal_AST_in = _t==ASTNULL ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST string_literal_AST = null;
		WAST t = null;
		WAST t_AST = null;
		
		t = (WAST)_t;
		WAST t_AST_in = null;
		t_AST = (WAST)astFactory.create(t);
		astFactory.addASTChild(currentAST, t_AST);
		match(_t,STRING_LITERAL);
		_t = _t.getNextSibling();
		_return = t.getText();
		string_literal_AST = (WAST)currentAST.root;
		returnAST = string_literal_AST;
		_retTree = _t;
		return _return;
	}
	
	/**
	 * Parses an NBIT node's text in NumberFormat.DECIMAL into an nBit. A ParseException becomes a
	 * SemanticException at that node's position.
	 */
	public final nBit  nbit(AST _t) throws RecognitionException {
		nBit _return = null;
		
		WAST nbit_AST_in = _t==ASTNULL ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST nbit_AST = null;
		WAST token = null;
		WAST token_AST = null;
		
		try {      // for error handling
			token = (WAST)_t;
			WAST token_AST_in = null;
			// The copy is made before matching and parsing, so the error handler below always has
			// a node with a file, line and column.
			token_AST = (WAST)astFactory.create(token);
			astFactory.addASTChild(currentAST, token_AST);
			match(_t,NBIT);
			_t = _t.getNextSibling();
			_return = NumberFormat.parse_nBit(token.getText(),NumberFormat.DECIMAL);
			nbit_AST = (WAST)currentAST.root;
		}
		catch (ParseException ex)
		{
			throw new antlr.SemanticException(ex.toString(),token_AST.getFilename(),token_AST.getLine(),token_AST.getCol());
		}
		returnAST = nbit_AST;
		_retTree = _t;
		return _return;
	}
	
	/**
	 * Same as nbit, but bits is also passed to NumberFormat.parse_nBit, which decides how that
	 * width bounds the result.
	 */
	public final nBit   nbitw(AST _t,
		Integer bits
	) throws RecognitionException {
		nBit _return = null;
		
		WAST nbitw_AST_in = _t==ASTNULL ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST nbitw_AST = null;
		WAST token = null;
		WAST token_AST = null;
		
		try {      // for error handling
			token = (WAST)_t;
			WAST token_AST_in = null;
			token_AST = (WAST)astFactory.create(token);
			astFactory.addASTChild(currentAST, token_AST);
			match(_t,NBIT);
			_t = _t.getNextSibling();
			_return=NumberFormat.parse_nBit(token.getText(),NumberFormat.DECIMAL,bits);
			nbitw_AST = (WAST)currentAST.root;
		}
		catch (ParseException ex)
		{
			throw new antlr.SemanticException(ex.toString(),token_AST.getFilename(),token_AST.getLine(),token_AST.getCol());
		}
		returnAST = nbitw_AST;
		_retTree = _t;
		return _return;
	}
	
	/**
	 * Handles one name = partition entry. The name becomes the partition's shortName and its key
	 * in processor.opcodepartitions. A later entry with the same name is reported as
	 * redefined.
	 */
	public final void opcodepartition_association(AST _t,
		Processor processor
	) throws RecognitionException {
		
		WAST opcodepartition_association_AST_in = _t==ASTNULL ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST opcodepartition_association_AST = null;
		WAST t_AST = null;
		WAST t = null;
		
		try {      // for error handling
			AST __t39 = _t;
			WAST tmp8_AST = null;
			WAST tmp8_AST_in = null;
			tmp8_AST = (WAST)astFactory.create((WAST)_t);
			tmp8_AST_in = (WAST)_t;
			ASTPair __currentAST39 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,EQUALS);
			_t = _t.getFirstChild();
			t = _t==ASTNULL ? null : (WAST)_t;
			String id;
			id=id(_t);
			_t = _retTree;
			// The name node's copy serves only as the position for errors raised while the
			// partition is built or stored.
			t_AST = (WAST)returnAST;
			OpcodePartition opv = opcodepartition(_t);
			_t = _retTree;
			// The name is written onto the partition before it is stored, so the stored object
			// carries the same name as its key.
			opv.shortName=id;
			currentAST = __currentAST39;
			// The cursor returns to the EQUALS node before the put, so the caller continues with
			// the next entry.
			_t = __t39;
			_t = _t.getNextSibling();
			processor.opcodepartitions.put(id,opv);
		}
		catch (WASMException ex)
		{
			throw new antlr.SemanticException(ex.toString(),t_AST.getFilename(),t_AST.getLine(),t_AST.getCol());
		}
		returnAST = opcodepartition_association_AST;
		_retTree = _t;
	}
	
	/**
	 * Builds an OpcodePartition from an OPEN_SQUARE node whose children are zero or more
	 * WORDPARTITION nodes, optionally followed by PIPE and a string literal. For children word,
	 * word, PIPE, "s" the result gets a list of two WordPartition objects and the text s; with no
	 * PIPE the text stays null.
	 */
	public final OpcodePartition  opcodepartition(AST _t) throws RecognitionException {
		OpcodePartition _return = null;
		
		WAST opcodepartition_AST_in = _t==ASTNULL ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST opcodepartition_AST = null;
		String wsdl = null; 
		java.util.List<WordPartition> wps = new java.util.ArrayList<WordPartition>(); 
		
		try {      // for error handling
			AST __t41 = _t;
			WAST tmp9_AST = null;
			WAST tmp9_AST_in = null;
			tmp9_AST = (WAST)astFactory.create((WAST)_t);
			tmp9_AST_in = (WAST)_t;
			ASTPair __currentAST41 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,OPEN_SQUARE);
			_t = _t.getFirstChild();
			
			
			_loop43:
			do {
				if (_t==null) _t=ASTNULL;
				// Word partitions are collected in child order; an OPEN_SQUARE with no children
				// yields an empty list.
				if ((_t.getType()==WORDPARTITION)) {
					WordPartition wp=wordpartition(_t);
					_t = _retTree;
					wps.add(wp);
				}
				else {
					break _loop43;
				}
				
			} while (true);
			if (_t==null) _t=ASTNULL;
			// After the word partitions only three cases exist: a PIPE, the end of the children,
			// or anything else, which raises NoViableAltException.
			switch ( _t.getType()) {
			case PIPE:
			{
				WAST tmp10_AST = null;
				WAST tmp10_AST_in = null;
				tmp10_AST = (WAST)astFactory.create((WAST)_t);
				tmp10_AST_in = (WAST)_t;
				match(_t,PIPE);
				_t = _t.getNextSibling();
				wsdl=string_literal(_t);
				_t = _retTree;
				break;
			}
			// Reached when the child list is exhausted, since the null cursor was replaced by
			// ASTNULL, whose type is NULL_TREE_LOOKAHEAD.
			case NULL_TREE_LOOKAHEAD:
			{
				break;
			}
			default:
			{
				throw new antlr.NoViableAltException(_t);
			}
			}
			currentAST = __currentAST41;
			_t = __t41;
			_t = _t.getNextSibling();
			// Any WASMException raised in this try, including from this constructor, is reported
			// at the OPEN_SQUARE node's position.
			_return=new OpcodePartition(wps,wsdl); 
		}
		catch (WASMException ex)
		{
			throw new antlr.SemanticException(ex.toString(),opcodepartition_AST_in.getFilename(),opcodepartition_AST_in.getLine(),opcodepartition_AST_in.getCol());
		}
		returnAST = opcodepartition_AST;
		_retTree = _t;
		return _return;
	}
	
	/**
	 * Turns a WORDPARTITION node into a WordPartition holding one WideField per leading COLON
	 * child, in order. A child of another type ends the list, and later children are skipped.
	 */
	public final WordPartition  wordpartition(AST _t) throws RecognitionException {
		WordPartition _return = null;
		
		WAST wordpartition_AST_in = _t==ASTNULL ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST wordpartition_AST = null;
		java.util.List<WideField> fields = new java.util.ArrayList<WideField>(); 
		
		try {      // for error handling
			AST __t46 = _t;
			WAST tmp11_AST = null;
			WAST tmp11_AST_in = null;
			tmp11_AST = (WAST)astFactory.create((WAST)_t);
			tmp11_AST_in = (WAST)_t;
			ASTPair __currentAST46 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,WORDPARTITION);
			_t = _t.getFirstChild();
			
			
			_loop48:
			do {
				if (_t==null) _t=ASTNULL;
				if ((_t.getType()==COLON)) {
					WideField wf=widefield(_t);
					_t = _retTree;
					fields.add(wf);
				}
				else {
					break _loop48;
				}
				
			} while (true);
			currentAST = __currentAST46;
			_t = __t46;
			_t = _t.getNextSibling();
			_return = new WordPartition(fields);
		}
		catch (WASMException ex)
		{
			throw new antlr.SemanticException(ex.toString(),wordpartition_AST_in.getFilename(),wordpartition_AST_in.getLine(),wordpartition_AST_in.getCol());
		}
		returnAST = wordpartition_AST;
		_retTree = _t;
		return _return;
	}
	
	/**
	 * Reads a COLON node whose children are an ID and then an NBIT, and returns a WideField of
	 * that name and decimal width. A missing or misplaced child throws MismatchedTokenException
	 * from id or nbit, and children after the number are ignored because the cursor is reset to
	 * the COLON node.
	 */
	public final WideField  widefield(AST _t) throws RecognitionException {
		WideField _return = null;
		
		WAST widefield_AST_in = _t==ASTNULL ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST widefield_AST = null;
		
		AST __t50 = _t;
		WAST tmp12_AST = null;
		WAST tmp12_AST_in = null;
		tmp12_AST = (WAST)astFactory.create((WAST)_t);
		tmp12_AST_in = (WAST)_t;
		ASTPair __currentAST50 = currentAST.copy();
		currentAST.root = currentAST.child;
		currentAST.child = null;
		match(_t,COLON);
		_t = _t.getFirstChild();
		String id;
		id=id(_t);
		_t = _retTree;
		nBit width;
		width=nbit(_t);
		_t = _retTree;
		currentAST = __currentAST50;
		_t = __t50;
		_t = _t.getNextSibling();
		_return=new WideField(id,width); 
		returnAST = widefield_AST;
		_retTree = _t;
		return _return;
	}
	
	/**
	 * Yields an opcode partition in one of two ways. A reference is an OPCODEPARTITION_REF node
	 * whose ID child is looked up through processor.resolveExists with OpcodePartitionResolver.R;
	 * an inline form is an OPEN_SQUARE node built by opcodepartition.
	 */
	public final OpcodePartition  opcodepartition_val(AST _t,
		Processor processor
	) throws RecognitionException {
		OpcodePartition _return = null;
		
		WAST opcodepartition_val_AST_in = _t==ASTNULL ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST opcodepartition_val_AST = null;
		
		try {      // for error handling
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			case OPCODEPARTITION_REF:
			{
				AST __t52 = _t;
				WAST tmp13_AST = null;
				WAST tmp13_AST_in = null;
				tmp13_AST = (WAST)astFactory.create((WAST)_t);
				tmp13_AST_in = (WAST)_t;
				astFactory.addASTChild(currentAST, tmp13_AST);
				ASTPair __currentAST52 = currentAST.copy();
				currentAST.root = currentAST.child;
				currentAST.child = null;
				match(_t,OPCODEPARTITION_REF);
				_t = _t.getFirstChild();
				String id;
				id=id(_t);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
				currentAST = __currentAST52;
				_t = __t52;
				_t = _t.getNextSibling();
				// The lookup runs after the cursor has moved past the reference, yet a failure is
				// still reported at the reference node because the handler uses the input node
				// saved on entry.
				_return = processor.resolveExists(id,OpcodePartitionResolver.R);
				opcodepartition_val_AST = (WAST)currentAST.root;
				break;
			}
			case OPEN_SQUARE:
			{
				_return=opcodepartition(_t);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
				opcodepartition_val_AST = (WAST)currentAST.root;
				break;
			}
			default:
			{
				throw new antlr.NoViableAltException(_t);
			}
			}
		}
		catch (WASMException ex)
		{
			throw new antlr.SemanticException(ex.toString(),opcodepartition_val_AST_in.getFilename(),opcodepartition_val_AST_in.getLine(),opcodepartition_val_AST_in.getCol());
		}
		returnAST = opcodepartition_val_AST;
		_retTree = _t;
		return _return;
	}
	
	/**
	 * Registers each EQUALS child of a TOK_INSTRUCTIONFORMAT node on processor and adds nothing to
	 * the output tree.
	 */
	public final void instructionformat_declaration(AST _t,
		Processor processor
	) throws RecognitionException {
		
		WAST instructionformat_declaration_AST_in = _t==ASTNULL ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST instructionformat_declaration_AST = null;
		
		AST __t54 = _t;
		WAST tmp14_AST = null;
		WAST tmp14_AST_in = null;
		tmp14_AST = (WAST)astFactory.create((WAST)_t);
		tmp14_AST_in = (WAST)_t;
		ASTPair __currentAST54 = currentAST.copy();
		currentAST.root = currentAST.child;
		currentAST.child = null;
		match(_t,TOK_INSTRUCTIONFORMAT);
		_t = _t.getFirstChild();
		
		
		_loop56:
		do {
			if (_t==null) _t=ASTNULL;
			if ((_t.getType()==EQUALS)) {
				instructionformat_association(_t,processor);
				_t = _retTree;
			}
			else {
				break _loop56;
			}
			
		} while (true);
		currentAST = __currentAST54;
		_t = __t54;
		_t = _t.getNextSibling();
		returnAST = instructionformat_declaration_AST;
		_retTree = _t;
	}
	
	/**
	 * Pairs an ID with an instruction format, writes the name into shortName and stores the format
	 * in processor.instructionformats under that name; errors point at the name node.
	 */
	public final void instructionformat_association(AST _t,
		Processor processor
	) throws RecognitionException {
		
		WAST instructionformat_association_AST_in = _t==ASTNULL ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST instructionformat_association_AST = null;
		WAST t_AST = null;
		WAST t = null;
		
		try {      // for error handling
			AST __t58 = _t;
			WAST tmp15_AST = null;
			WAST tmp15_AST_in = null;
			tmp15_AST = (WAST)astFactory.create((WAST)_t);
			tmp15_AST_in = (WAST)_t;
			ASTPair __currentAST58 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,EQUALS);
			_t = _t.getFirstChild();
			t = _t==ASTNULL ? null : (WAST)_t;
			String id;
			id=id(_t);
			_t = _retTree;
			t_AST = (WAST)returnAST;
			InstructionFormat ifv = instructionformat(_t,processor);
			_t = _retTree;
			ifv.shortName=id;
			currentAST = __currentAST58;
			_t = __t58;
			_t = _t.getNextSibling();
			processor.instructionformats.put(id,ifv);
		}
		catch (WASMException ex)
		{
			throw new antlr.SemanticException(ex.toString(),t_AST.getFilename(),t_AST.getLine(),t_AST.getCol());
		}
		returnAST = instructionformat_association_AST;
		_retTree = _t;
	}
	
	/**
	 * Reads an OPEN_SQUARE node laid out as partition, PIPE, zero or more COLON typed fields, then
	 * an optional PIPE with a string literal. The first PIPE is required, so match throws
	 * MismatchedTokenException when fields follow the partition directly.
	 */
	public final InstructionFormat   instructionformat(AST _t,
		Processor processor
	) throws RecognitionException {
		InstructionFormat _return = null;
		
		WAST instructionformat_AST_in = _t==ASTNULL ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST instructionformat_AST = null;
		String wsdl = null; 
		java.util.List<WideTypedField> args = new java.util.ArrayList<WideTypedField>(); 
		
		try {      // for error handling
			AST __t60 = _t;
			WAST tmp16_AST = null;
			WAST tmp16_AST_in = null;
			tmp16_AST = (WAST)astFactory.create((WAST)_t);
			tmp16_AST_in = (WAST)_t;
			ASTPair __currentAST60 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,OPEN_SQUARE);
			_t = _t.getFirstChild();
			OpcodePartition op;
			// The partition may be a reference resolved against processor, so the processor passed
			// in decides which partition names resolve.
			op=opcodepartition_val(_t,processor);
			_t = _retTree;
			WAST tmp17_AST = null;
			WAST tmp17_AST_in = null;
			tmp17_AST = (WAST)astFactory.create((WAST)_t);
			tmp17_AST_in = (WAST)_t;
			match(_t,PIPE);
			_t = _t.getNextSibling();
			
			
			_loop63:
			do {
				if (_t==null) _t=ASTNULL;
				if ((_t.getType()==COLON)) {
					WideTypedField wtf=widetypedfield(_t);
					_t = _retTree;
					args.add(wtf);
				}
				else {
					break _loop63;
				}
				
			} while (true);
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			case PIPE:
			{
				WAST tmp18_AST = null;
				WAST tmp18_AST_in = null;
				tmp18_AST = (WAST)astFactory.create((WAST)_t);
				tmp18_AST_in = (WAST)_t;
				match(_t,PIPE);
				_t = _t.getNextSibling();
				wsdl=string_literal(_t);
				_t = _retTree;
				break;
			}
			case NULL_TREE_LOOKAHEAD:
			{
				break;
			}
			default:
			{
				throw new antlr.NoViableAltException(_t);
			}
			}
			currentAST = __currentAST60;
			_t = __t60;
			_t = _t.getNextSibling();
			// The fields keep their source order in args, and wsdl is null when the trailing PIPE
			// is absent.
			_return=new InstructionFormat(op, args, wsdl);
		}
		catch (WASMException ex)
		{
			throw new antlr.SemanticException(ex.toString(),instructionformat_AST_in.getFilename(),instructionformat_AST_in.getLine(),instructionformat_AST_in.getCol());
		}
		returnAST = instructionformat_AST;
		_retTree = _t;
		return _return;
	}
	
	/**
	 * Reads a COLON node with ID, NBIT and ID children, in that order, into a WideTypedField of
	 * name, decimal width and type name. For children op, 6, reg the result has name op, the width
	 * parsed from 6 and type reg.
	 */
	public final WideTypedField   widetypedfield(AST _t) throws RecognitionException {
		WideTypedField _return = null;
		
		WAST widetypedfield_AST_in = _t==ASTNULL ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST widetypedfield_AST = null;
		
		AST __t65 = _t;
		WAST tmp19_AST = null;
		WAST tmp19_AST_in = null;
		tmp19_AST = (WAST)astFactory.create((WAST)_t);
		tmp19_AST_in = (WAST)_t;
		ASTPair __currentAST65 = currentAST.copy();
		currentAST.root = currentAST.child;
		currentAST.child = null;
		match(_t,COLON);
		_t = _t.getFirstChild();
		String id;
		id=id(_t);
		_t = _retTree;
		nBit width;
		width=nbit(_t);
		_t = _retTree;
		String type;
		type=id(_t);
		_t = _retTree;
		currentAST = __currentAST65;
		_t = __t65;
		_t = _t.getNextSibling();
		_return=new WideTypedField(id, width, type); 
		returnAST = widetypedfield_AST;
		_retTree = _t;
		return _return;
	}
	
	/**
	 * Works like opcodepartition_val, choosing between an INSTRUCTIONFORMAT_REF resolved through
	 * processor.resolveExists with InstructionFormatResolver.R and an inline OPEN_SQUARE format.
	 */
	public final InstructionFormat   instructionformat_val(AST _t,
		Processor processor
	) throws RecognitionException {
		InstructionFormat _return = null;
		
		WAST instructionformat_val_AST_in = _t==ASTNULL ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST instructionformat_val_AST = null;
		WAST t_AST = null;
		WAST t = null;
		
		try {      // for error handling
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			case INSTRUCTIONFORMAT_REF:
			{
				AST __t67 = _t;
				WAST tmp20_AST = null;
				WAST tmp20_AST_in = null;
				tmp20_AST = (WAST)astFactory.create((WAST)_t);
				tmp20_AST_in = (WAST)_t;
				astFactory.addASTChild(currentAST, tmp20_AST);
				ASTPair __currentAST67 = currentAST.copy();
				currentAST.root = currentAST.child;
				currentAST.child = null;
				match(_t,INSTRUCTIONFORMAT_REF);
				_t = _t.getFirstChild();
				t = _t==ASTNULL ? null : (WAST)_t;
				String id;
				id=id(_t);
				_t = _retTree;
				t_AST = (WAST)returnAST;
				astFactory.addASTChild(currentAST, returnAST);
				currentAST = __currentAST67;
				_t = __t67;
				_t = _t.getNextSibling();
				// Errors from this lookup are reported at the referenced name, whose copy was kept
				// in t_AST just above.
				_return = processor.resolveExists(id,InstructionFormatResolver.R);
				instructionformat_val_AST = (WAST)currentAST.root;
				break;
			}
			case OPEN_SQUARE:
			{
				_return=instructionformat(_t,processor);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
				instructionformat_val_AST = (WAST)currentAST.root;
				break;
			}
			default:
			{
				throw new antlr.NoViableAltException(_t);
			}
			}
		}
		catch (WASMException ex)
		{
			throw new antlr.SemanticException(ex.toString(),t_AST.getFilename(),t_AST.getLine(),t_AST.getCol());
		}
		returnAST = instructionformat_val_AST;
		_retTree = _t;
		return _return;
	}
	
	/**
	 * Registers each EQUALS child of a TOK_IDEF node through instructiondefinition_association;
	 * the node is consumed without adding to the output.
	 */
	public final void instructiondefinition_declaration(AST _t,
		Processor processor
	) throws RecognitionException {
		
		WAST instructiondefinition_declaration_AST_in = _t==ASTNULL ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST instructiondefinition_declaration_AST = null;
		
		AST __t69 = _t;
		WAST tmp21_AST = null;
		WAST tmp21_AST_in = null;
		tmp21_AST = (WAST)astFactory.create((WAST)_t);
		tmp21_AST_in = (WAST)_t;
		ASTPair __currentAST69 = currentAST.copy();
		currentAST.root = currentAST.child;
		currentAST.child = null;
		match(_t,TOK_IDEF);
		_t = _t.getFirstChild();
		
		
		_loop71:
		do {
			if (_t==null) _t=ASTNULL;
			if ((_t.getType()==EQUALS)) {
				instructiondefinition_association(_t,processor);
				_t = _retTree;
			}
			else {
				break _loop71;
			}
			
		} while (true);
		currentAST = __currentAST69;
		_t = __t69;
		_t = _t.getNextSibling();
		returnAST = instructiondefinition_declaration_AST;
		_retTree = _t;
	}
	
	/**
	 * Binds a name to an instruction definition, writing the name into shortName before storing it
	 * in processor.instructiondefinitions.
	 */
	public final void instructiondefinition_association(AST _t,
		Processor processor
	) throws RecognitionException {
		
		WAST instructiondefinition_association_AST_in = _t==ASTNULL ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST instructiondefinition_association_AST = null;
		WAST t_AST = null;
		WAST t = null;
		
		try {      // for error handling
			AST __t73 = _t;
			WAST tmp22_AST = null;
			WAST tmp22_AST_in = null;
			tmp22_AST = (WAST)astFactory.create((WAST)_t);
			tmp22_AST_in = (WAST)_t;
			ASTPair __currentAST73 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,EQUALS);
			_t = _t.getFirstChild();
			t = _t==ASTNULL ? null : (WAST)_t;
			String id;
			id=id(_t);
			_t = _retTree;
			t_AST = (WAST)returnAST;
			InstructionDefinition idef = instructiondefinition(_t,processor);
			_t = _retTree;
			idef.shortName=id;
			currentAST = __currentAST73;
			_t = __t73;
			_t = _t.getNextSibling();
			// A repeated name is reported as redefined.
			processor.instructiondefinitions.put(id,idef);
		}
		catch (WASMException ex)
		{
			throw new antlr.SemanticException(ex.toString(),t_AST.getFilename(),t_AST.getLine(),t_AST.getCol());
		}
		returnAST = instructiondefinition_association_AST;
		_retTree = _t;
	}
	
	/**
	 * Builds an InstructionDefinition from an OPEN_SQUARE node holding a format value, referenced
	 * or inline, and an optional PIPE with a string literal. Without the PIPE, the text passed on
	 * is null.
	 */
	public final InstructionDefinition   instructiondefinition(AST _t,
		Processor processor
	) throws RecognitionException {
		InstructionDefinition _return = null;
		
		WAST instructiondefinition_AST_in = _t==ASTNULL ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST instructiondefinition_AST = null;
		WAST t_AST = null;
		WAST t = null;
		String wsdl = null; 
		
		try {      // for error handling
			AST __t75 = _t;
			WAST tmp23_AST = null;
			WAST tmp23_AST_in = null;
			tmp23_AST = (WAST)astFactory.create((WAST)_t);
			tmp23_AST_in = (WAST)_t;
			ASTPair __currentAST75 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,OPEN_SQUARE);
			_t = _t.getFirstChild();
			t = _t==ASTNULL ? null : (WAST)_t;
			InstructionFormat format;
			format=instructionformat_val(_t,processor);
			_t = _retTree;
			// t_AST takes the node built for the format so that later errors point there; for a
			// reference this is the copied reference node.
			t_AST = (WAST)returnAST;
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			case PIPE:
			{
				WAST tmp24_AST = null;
				WAST tmp24_AST_in = null;
				tmp24_AST = (WAST)astFactory.create((WAST)_t);
				tmp24_AST_in = (WAST)_t;
				match(_t,PIPE);
				_t = _t.getNextSibling();
				wsdl=string_literal(_t);
				_t = _retTree;
				break;
			}
			case NULL_TREE_LOOKAHEAD:
			{
				break;
			}
			default:
			{
				throw new antlr.NoViableAltException(_t);
			}
			}
			currentAST = __currentAST75;
			_t = __t75;
			_t = _t.getNextSibling();
			_return=new InstructionDefinition(format,wsdl);
		}
		catch (WASMException ex)
		{
			throw new antlr.SemanticException(ex.toString(),t_AST.getFilename(),t_AST.getLine(),t_AST.getCol());
		}
		returnAST = instructiondefinition_AST;
		_retTree = _t;
		return _return;
	}
	
	
	/**
	 * Indexed by token type; the inherited parser looks names up here when it describes tokens in
	 * error messages, so the entries must stay in token-type order. Quoted entries name keyword
	 * literals, and phrases such as "an identifier" give readable text for other tokens.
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
