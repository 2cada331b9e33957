/*
 * Walks a tree that an ANTLR 2 tree parser has already built and returns a copy of it in which
 * instruction definition blocks inside processor segments are removed and recorded instead.
 * program dispatches each top-level segment node to processor, memory, code or data. Each of these
 * copies the segment's name and copies its body nodes through deepcopy. Inside processor, each
 * instruction definition block is parsed: instructiondefinition_association,
 * instructiondefinition, instructionformat_val, instructionformat and opcodepartition_val build
 * InstructionDefinition, InstructionFormat and OpcodePartition objects and store them in the
 * Processor named by the segment. Every rule passes two values back to its caller through the
 * inherited fields returnAST (the output subtree) and _retTree (the next input node), and the
 * caller reads both right after the call returns.
 */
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

import nbit.NumberFormat;
import nbit.ParseException;
import nbit.nBit;

/**
 * Each rule takes the input node to start from. When it returns, returnAST holds the tree it
 * built, which may be null, and _retTree holds the input node that follows the one it consumed. A
 * caller must copy _retTree into its own cursor before calling the next rule, because the next
 * call overwrites both fields.
 */
public class Pass4 extends TreeParser       implements Pass4TokenTypes
 {

  /**
   * Maps segment names to segment objects; processor, memory, code and data each look up their
   * segment here by name. The result is cast to the expected segment class, so a name bound to a
   * different kind of segment raises a ClassCastException.
   */
  SymbolTable id2segment;

    /**
     * Calls the no-argument constructor first so that tokenNames is set. The node class is then
     * set so that astFactory creates WAST nodes; every rule casts the nodes it creates to WAST and
     * depends on this.
     */
    public Pass4(SymbolTable id2segment){
        this();
        this.id2segment = id2segment;
        setASTNodeClass("compiler.wasm.WAST");
    }
                String passInfo = "Instruction definitions";
	/**
	 * Sets tokenNames from _tokenNames so that recognition errors can name the token types
	 * involved. id2segment stays null with this constructor.
	 */
	public Pass4() {
		tokenNames = _tokenNames;
	}

	public final void program(AST _t) throws RecognitionException {
		
		WAST program_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		// A fresh pair per rule collects the output built at this level; root is the first node
		// added and later additions become its siblings or children.
		ASTPair currentAST = new ASTPair();
		WAST program_AST = null;
		
		{
		_loop4:
		do {
			// The end of a sibling list is null, and it is replaced by ASTNULL, whose type
			// NULL_TREE_LOOKAHEAD matches none of the cases below, so the loop ends there.
			if (_t==null) _t=ASTNULL;
			// Each case number is the node type that the called rule then checks with match, so a
			// segment node is dispatched only to the rule that accepts it.
			switch ( _t.getType()) {
			case 13:
			{
				processor(_t);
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
				// The first node of any other type ends the walk; that node and the nodes after it
				// are not visited and are not copied.
				break _loop4;
			}
			}
		} while (true);
		}
		// Because the first segment added becomes the root and later ones become its siblings, the
		// result is a flat list of segment copies. It is null when there are no segments.
		program_AST = (WAST)currentAST.root;
		returnAST = program_AST;
		// Tells the caller where the walk stopped.
		_retTree = _t;
	}
	
	public final void processor(AST _t) throws RecognitionException {
		
		WAST processor_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST processor_AST = null;
		WAST t_AST = null;
		WAST t = null;
		
		try {      // for error handling
			WAST tmp1_AST = null;
			WAST tmp1_AST_in = null;
			// astFactory.create makes one new node from the input node, without its children; the
			// children are added one by one below.
			tmp1_AST = (WAST)astFactory.create((WAST)_t);
			tmp1_AST_in = (WAST)_t;
			astFactory.addASTChild(currentAST, tmp1_AST);
			// The saved pair is restored after the body is built. Making the copied node the root
			// with no child makes the nodes added later its children instead of its siblings.
			ASTPair currentAST5 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			AST __t6 = _t;
			// Throws a MismatchedTokenException unless the node is a processor segment; the cursor
			// then moves to the segment's first child, which must be the name.
			match(_t,13);
			_t = _t.getFirstChild();
			t = _t==ASTNULL ? null :(WAST)_t;
			// id copies the name node into the output and returns its text, which is used as the
			// lookup key.
			String name = id(_t);
			_t = _retTree;
			astFactory.addASTChild(currentAST, returnAST);
			// The name node is kept so that a WASMException from the body can be reported at the
			// name's file, line and column.
			t_AST = (WAST)returnAST;
			// Definitions parsed below are stored in this Processor, so definitions of different
			// processor segments are kept apart.
			Processor	p = (Processor)id2segment.getExists(name);		
			{
			_loop8:
			do {
				if (_t==null) _t=ASTNULL;
				// Tested before the range test so that an instruction definition block is always
				// consumed rather than copied, whatever its type value. Its result is not added,
				// so the block is left out of the output tree.
				if (_t.getType()==TOK_IDEF) {
					instructiondefinition_declaration(_t,p);
					_t = _retTree;
				}
				else if (_t.getType()>=LABEL && _t.getType()<=INCLUDE) {
					deepcopy(_t);
					_t = _retTree;
					astFactory.addASTChild(currentAST, returnAST);
				}
				else {
					break _loop8;
				}
			} while (true);
			}
			// Restoring the saved pair and moving to the segment's next sibling leaves the
			// caller's cursor just after the whole segment, even if the body loop stopped early.
			currentAST = currentAST5;
			_t = __t6;
			_t = _t.getNextSibling();
			processor_AST = (WAST)currentAST.root;
		}
		catch (WASMException ex) {
			// Turns a WASMException into a recognition error positioned at the segment's name.
			throw new SemanticException(ex.toString(),t_AST.getFilename(),t_AST.getLine(),t_AST.getCol());
		}
		returnAST = processor_AST;
		_retTree = _t;
	}
	
	/**
	 * Same walk as processor but without an instruction definition branch, so every body node in
	 * the LABEL to INCLUDE range is copied unchanged.
	 */
	public final void memory(AST _t) throws RecognitionException {
		
		WAST memory_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST memory_AST = null;
		WAST t_AST = null;
		WAST t = null;
		
		try {      // for error handling
			WAST tmp2_AST = null;
			WAST tmp2_AST_in = null;
			tmp2_AST = (WAST)astFactory.create((WAST)_t);
			tmp2_AST_in = (WAST)_t;
			astFactory.addASTChild(currentAST, tmp2_AST);
			ASTPair currentAST9 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			AST __t10 = _t;
			match(_t,14);
			_t = _t.getFirstChild();
			t = _t==ASTNULL ? null :(WAST)_t;
			String name = id(_t);
			_t = _retTree;
			astFactory.addASTChild(currentAST, returnAST);
			t_AST = (WAST)returnAST;
			// The lookup runs for every memory segment. Its result is not used further in this
			// rule.
			Memory m = (Memory)id2segment.getExists(name);		
			{
			_loop12:
			do {
				if (_t==null) _t=ASTNULL;
				// Copying stops at the first body node outside the range; later body nodes of this
				// segment are not copied.
				if (_t.getType()>=LABEL && _t.getType()<=INCLUDE) {
					deepcopy(_t);
					_t = _retTree;
					astFactory.addASTChild(currentAST, returnAST);
				}
				else {
					break _loop12;
				}
				
			} while (true);
			}
			currentAST = currentAST9;
			_t = __t10;
			_t = _t.getNextSibling();
			memory_AST = (WAST)currentAST.root;
		}
		catch (WASMException ex) {
			throw new SemanticException(ex.toString(),t_AST.getFilename(),t_AST.getLine(),t_AST.getCol());
		}
		returnAST = memory_AST;
		_retTree = _t;
	}
	
	/**
	 * Same walk as memory for a code segment; each body node in range is copied by deepcopy.
	 */
	public final void code(AST _t) throws RecognitionException {
		
		WAST code_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST code_AST = null;
		WAST t_AST = null;
		WAST t = null;
		
		try {      // for error handling
			WAST tmp3_AST = null;
			WAST tmp3_AST_in = null;
			tmp3_AST = (WAST)astFactory.create((WAST)_t);
			tmp3_AST_in = (WAST)_t;
			astFactory.addASTChild(currentAST, tmp3_AST);
			ASTPair currentAST13 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			AST __t14 = _t;
			match(_t,15);
			_t = _t.getFirstChild();
			t = _t==ASTNULL ? null :(WAST)_t;
			String name = id(_t);
			_t = _retTree;
			astFactory.addASTChild(currentAST, returnAST);
			t_AST = (WAST)returnAST;
			Code c = (Code)id2segment.getExists(name);		
			{
			_loop16:
			do {
				if (_t==null) _t=ASTNULL;
				if (_t.getType()>=LABEL && _t.getType()<=INCLUDE) {
					deepcopy(_t);
					_t = _retTree;
					astFactory.addASTChild(currentAST, returnAST);
				}
				else {
					break _loop16;
				}
			} while (true);
			}
			currentAST = currentAST13;
			_t = __t14;
			_t = _t.getNextSibling();
			code_AST = (WAST)currentAST.root;
		}
		catch (WASMException ex) {
			throw new SemanticException(ex.toString(),t_AST.getFilename(),t_AST.getLine(),t_AST.getCol());
		}
		returnAST = code_AST;
		_retTree = _t;
	}
	
	/**
	 * Same walk as memory for a data segment.
	 */
	public final void data(AST _t) throws RecognitionException {
		
		WAST data_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST data_AST = null;
		WAST t_AST = null;
		WAST t = null;
		
		try {      // for error handling
			WAST tmp4_AST = null;
			WAST tmp4_AST_in = null;
			tmp4_AST = (WAST)astFactory.create((WAST)_t);
			tmp4_AST_in = (WAST)_t;
			astFactory.addASTChild(currentAST, tmp4_AST);
			ASTPair currentAST17 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			AST __t18 = _t;
			match(_t,16);
			_t = _t.getFirstChild();
			t = _t==ASTNULL ? null :(WAST)_t;
			String name = id(_t);
			_t = _retTree;
			astFactory.addASTChild(currentAST, returnAST);
			t_AST = (WAST)returnAST;
			Data d = (Data)id2segment.getExists(name);		
			{
			_loop20:
			do {
				if (_t==null) _t=ASTNULL;
				if (_t.getType()>=LABEL && _t.getType()<=INCLUDE) {
					deepcopy(_t);
					_t = _retTree;
					astFactory.addASTChild(currentAST, returnAST);
				}
				else {
					break _loop20;
				}
				
			} while (true);
			}
			currentAST = currentAST17;
			_t = __t18;
			_t = _t.getNextSibling();
			data_AST = (WAST)currentAST.root;
		}
		catch (WASMException ex) {
			throw new SemanticException(ex.toString(),t_AST.getFilename(),t_AST.getLine(),t_AST.getCol());
		}
		returnAST = data_AST;
		_retTree = _t;
	}
	
	/**
	 * Matches one ID node and returns its text; the copied node becomes returnAST so that callers
	 * can attach it or keep it for error positions.
	 */
	public final String  id(AST _t) throws RecognitionException {
		String str = null;
		
		WAST id_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST id_AST = null;
		WAST t = null;
		WAST t_AST = null;
		
		t = (WAST)_t;
		WAST t_AST_in = null;
		t_AST = (WAST)astFactory.create(t);
		astFactory.addASTChild(currentAST, t_AST);
		// Throws a MismatchedTokenException if the node is not an ID, so callers can rely on str
		// being the text of an identifier.
		match(_t,ID);
		_t = _t.getNextSibling();
		str = t.getText();
		id_AST = (WAST)currentAST.root;
		returnAST = id_AST;
		_retTree = _t;
		return str;
	}
	
	public final void instructiondefinition_declaration(AST _t,
		Processor p
	) throws RecognitionException {
		
		WAST instructiondefinition_declaration_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST instructiondefinition_declaration_AST = null;
		
		// The declaration node is used only to reach its children; no node of it is added to the
		// output, so returnAST ends up null.
		AST __t66 = _t;
		WAST tmp5_AST = null;
		WAST tmp5_AST_in = null;
		tmp5_AST = (WAST)astFactory.create((WAST)_t);
		tmp5_AST_in = (WAST)_t;
		ASTPair currentAST65 = currentAST.copy();
		currentAST.root = currentAST.child;
		currentAST.child = null;
		match(_t,TOK_IDEF);
		_t = _t.getFirstChild();
		{
		_loop68:
		do {
			if (_t==null) _t=ASTNULL;
			// Only children of type 20 are handed on, and instructiondefinition_association then
			// requires EQUALS. The first child of any other type ends the loop, and any children
			// after it are skipped.
			if (_t.getType()
				==20) {
				instructiondefinition_association(_t,p);
				_t = _retTree;
			}
			else {
				break _loop68;
			}
			
		} while (true);
		}
		// Moving to the declaration's next sibling lets processor continue with the node after the
		// whole block.
		currentAST = currentAST65;
		_t = __t66;
		_t = _t.getNextSibling();
		returnAST = instructiondefinition_declaration_AST;
		_retTree = _t;
	}
	
	/**
	 * Copies any node together with the children described below; it does not check the node's own
	 * type.
	 */
	public final void deepcopy(AST _t) throws RecognitionException {
		
		WAST deepcopy_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST deepcopy_AST = null;
		
		AST __t21 = _t;
		WAST tmp6_AST = null;
		WAST tmp6_AST_in = null;
		tmp6_AST = (WAST)astFactory.create((WAST)_t);
		tmp6_AST_in = (WAST)_t;
		astFactory.addASTChild(currentAST, tmp6_AST);
		ASTPair currentAST21 = currentAST.copy();
		currentAST.root = currentAST.child;
		currentAST.child = null;
		// Only a null node is rejected; ASTNULL passes this test and is then copied like any other
		// node.
		if ( _t==null ) throw new MismatchedTokenException();
		_t = _t.getFirstChild();
		// copy every child subtree recursively
		{
		_loop26:
		do {
			if (_t==null) _t=ASTNULL;
			// Children outside the range end the loop, so a child outside it and every later child
			// of the same node are left out of the copy.
			if (_t.getType()>=LABEL && _t.getType()<=INCLUDE) {
				deepcopy(_t);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
			}
			else {
				break _loop26;
			}
			
		} while (true);
		}
		currentAST = currentAST21;
		_t = __t21;
		_t = _t.getNextSibling();
		deepcopy_AST = (WAST)currentAST.root;
		returnAST = deepcopy_AST;
		_retTree = _t;
	}
	
	/**
	 * Returns the text of a string literal or an identifier, whichever comes next, and copies that
	 * node.
	 */
	public final String  atom(AST _t) throws RecognitionException {
		String str = null;
		
		WAST atom_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST atom_AST = null;
		
		if (_t==null) _t=ASTNULL;
		switch ( _t.getType()) {
		case STRING_LITERAL:
		{
			str=string_literal(_t);
			_t = _retTree;
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case ID:
		{
			str=id(_t);
			_t = _retTree;
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		default:
		{
			// Any other node type is reported as a NoViableAltException at that node.
			throw new NoViableAltException(_t);
		}
		}
		atom_AST = (WAST)currentAST.root;
		returnAST = atom_AST;
		_retTree = _t;
		return str;
	}
	
	/**
	 * Matches a STRING_LITERAL node and returns its text as given by getText.
	 */
	public final String  string_literal(AST _t) throws RecognitionException {
		String s = null;
		
		WAST string_literal_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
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
		s = t.getText(); string_literal_AST = (WAST)currentAST.root;
		returnAST = string_literal_AST;
		_retTree = _t;
		return s;
	}
	
	/**
	 * Parses the text of an NBIT node as a decimal nBit. A ParseException is reported as a
	 * SemanticException at the number's file, line and column.
	 */
	public final nBit  nbit(AST _t) throws RecognitionException {
		nBit n0 = null;;
		
		WAST nbit_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST nbit_AST = null;
		WAST n = null;
		WAST n_AST = null;
		
		try {      // for error handling
			n = (WAST)_t;
			WAST n_AST_in = null;
			n_AST = (WAST)astFactory.create(n);
			astFactory.addASTChild(currentAST, n_AST);
			match(_t,NBIT);
			_t = _t.getNextSibling();
			n0 = NumberFormat.parse_nBit(n.getText(), NumberFormat.DECIMAL);
			nbit_AST = (WAST)currentAST.root;
		}
		catch (ParseException ex) {
			throw new SemanticException(ex.toString(),n_AST.getFilename(),n_AST.getLine(),n_AST.getCol());
		}
		returnAST = nbit_AST;
		_retTree = _t;
		return n0;
	}
	
	/**
	 * Same as nbit, except that size is also passed to NumberFormat.parse_nBit along with the text
	 * and the decimal format.
	 */
	public final nBit  nbitw(AST _t,
		Integer size
	) throws RecognitionException {
		nBit n0 = null;;
		
		WAST nbitw_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST nbitw_AST = null;
		WAST n = null;
		WAST n_AST = null;
		
		try {      // for error handling
			n = (WAST)_t;
			WAST n_AST_in = null;
			n_AST = (WAST)astFactory.create(n);
			astFactory.addASTChild(currentAST, n_AST);
			match(_t,NBIT);
			_t = _t.getNextSibling();
			n0 = NumberFormat.parse_nBit(n.getText(), NumberFormat.DECIMAL, size);
			nbitw_AST = (WAST)currentAST.root;
		}
		catch (ParseException ex) {
			throw new SemanticException(ex.toString(),n_AST.getFilename(),n_AST.getLine(),n_AST.getCol());
		}
		returnAST = nbitw_AST;
		_retTree = _t;
		return n0;
	}
	
	/**
	 * Walks an opcode partition block and registers each named partition in p through
	 * opcodepartition_association; like instructiondefinition_declaration, it returns a null tree.
	 */
	public final void opcodepartition_declaration(AST _t,
		Processor p
	) throws RecognitionException {
		
		WAST opcodepartition_declaration_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST opcodepartition_declaration_AST = null;
		
		AST __t32 = _t;
		WAST tmp8_AST = null;
		WAST tmp8_AST_in = null;
		tmp8_AST = (WAST)astFactory.create((WAST)_t);
		tmp8_AST_in = (WAST)_t;
		ASTPair currentAST31 = currentAST.copy();
		currentAST.root = currentAST.child;
		currentAST.child = null;
		match(_t,TOP_OPCODEPARTITION);
		_t = _t.getFirstChild();
		{
		_loop34:
		do {
			if (_t==null) _t=ASTNULL;
			// As in instructiondefinition_declaration, only type 20 children are handed on, and
			// the callee requires EQUALS.
			if (_t.getType()
				==20) {
				opcodepartition_association(_t,p);
				_t = _retTree;
			}
			else {
				break _loop34;
			}
			
		} while (true);
		}
		currentAST = currentAST31;
		_t = __t32;
		_t = _t.getNextSibling();
		returnAST = opcodepartition_declaration_AST;
		_retTree = _t;
	}
	
	/**
	 * Reads an EQUALS node whose children are a name followed by an inline partition, builds the
	 * partition, and stores it in p.opcodepartitions under that name.
	 */
	public final void opcodepartition_association(AST _t,
		Processor p
	) throws RecognitionException {
		
		WAST opcodepartition_association_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST opcodepartition_association_AST = null;
		WAST t_AST = null;
		WAST t = null;
		
		try {      // for error handling
			AST __t36 = _t;
			WAST tmp9_AST = null;
			WAST tmp9_AST_in = null;
			tmp9_AST = (WAST)astFactory.create((WAST)_t);
			tmp9_AST_in = (WAST)_t;
			ASTPair currentAST35 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,EQUALS);
			_t = _t.getFirstChild();
			t = _t==ASTNULL ? null :(WAST)_t;
			String name = id(_t);
			_t = _retTree;
			t_AST = (WAST)returnAST;
			// The partition is built before shortName is set and before it is stored. The same
			// name used twice is reported as redefined.
			OpcodePartition part = opcodepartition(_t);
			_t = _retTree;
			// The name is also stored on the partition object, so it can be read from the
			// partition itself as well as from the map key.
			part.shortName = name;
			currentAST = currentAST35;
			_t = __t36;
			_t = _t.getNextSibling();
			// The put happens only after the cursor has moved past the node, so a failure while
			// building the partition leaves p unchanged.
			p.opcodepartitions.put(name, part);
		}
		catch (WASMException ex) {
			throw new SemanticException(ex.toString(),t_AST.getFilename(),t_AST.getLine(),t_AST.getCol());
		}
		returnAST = opcodepartition_association_AST;
		_retTree = _t;
	}
	
	/**
	 * Builds an OpcodePartition from an OPEN_SQUARE node. Its children are zero or more
	 * WORDPARTITION nodes, optionally followed by PIPE and a string literal.
	 */
	public final OpcodePartition  opcodepartition(AST _t) throws RecognitionException {
		OpcodePartition op0 = null;;
		
		WAST opcodepartition_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST opcodepartition_AST = null;
		String wsdl = null;
		List<WordPartition> wps = new ArrayList<WordPartition>();
		
		try {      // for error handling
			AST __t38 = _t;
			WAST tmp10_AST = null;
			WAST tmp10_AST_in = null;
			tmp10_AST = (WAST)astFactory.create((WAST)_t);
			tmp10_AST_in = (WAST)_t;
			ASTPair currentAST37 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,OPEN_SQUARE);
			_t = _t.getFirstChild();
			{
			_loop40:
			do {
				if (_t==null) _t=ASTNULL;
				// Word partitions are collected in the order they appear, so the list order
				// follows the input order.
				if (_t.getType()
					==WORDPARTITION) {
					WordPartition wp = wordpartition(_t);
					_t = _retTree;
					wps.add(wp);
				}
				else {
					break _loop40;
				}
				
			} while (true);
			}
			// After the word partitions, the next child is either nothing or a PIPE. For example,
			// the children WORDPARTITION, WORDPARTITION, PIPE, "text" give two word partitions and
			// wsdl "text".
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			// No further child: wsdl stays null and is passed to the constructor as null.
			case NULL_TREE_LOOKAHEAD:
			{
				break;
			}
			case PIPE:
			{
				WAST tmp11_AST = null;
				WAST tmp11_AST_in = null;
				tmp11_AST = (WAST)astFactory.create((WAST)_t);
				tmp11_AST_in = (WAST)_t;
				match(_t,PIPE);
				_t = _t.getNextSibling();
				wsdl=string_literal(_t);
				_t = _retTree;
				break;
			}
			default:
			{
				// A child that is neither a word partition nor PIPE, such as an identifier, is
				// reported as a NoViableAltException.
				throw new NoViableAltException(_t);
			}
			}
			currentAST = currentAST37;
			_t = __t38;
			_t = _t.getNextSibling();
			// The object is built only after the whole node has been read; a WASMException from
			// the constructor is reported at the OPEN_SQUARE node.
			op0 = new OpcodePartition(wps, wsdl);
		}
		catch (WASMException ex) {
			throw new SemanticException(ex.toString(),opcodepartition_AST_in.getFilename(),opcodepartition_AST_in.getLine(),opcodepartition_AST_in.getCol());
		}
		returnAST = opcodepartition_AST;
		_retTree = _t;
		return op0;
	}
	
	/**
	 * Builds a WordPartition from a WORDPARTITION node whose children are named width fields of
	 * type 11, which widefield then matches as COLON.
	 */
	public final WordPartition  wordpartition(AST _t) throws RecognitionException {
		WordPartition wp0 = null;;
		
		WAST wordpartition_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST wordpartition_AST = null;
		List<WideField> fields = new ArrayList<WideField>();
		
		try {      // for error handling
			AST __t44 = _t;
			WAST tmp12_AST = null;
			WAST tmp12_AST_in = null;
			tmp12_AST = (WAST)astFactory.create((WAST)_t);
			tmp12_AST_in = (WAST)_t;
			ASTPair currentAST43 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,WORDPARTITION);
			_t = _t.getFirstChild();
			{
			_loop46:
			do {
				if (_t==null) _t=ASTNULL;
				if (_t.getType()
					==11) {
					WideField wf = widefield(_t);
					_t = _retTree;
					fields.add(wf);
				}
				else {
					break _loop46;
				}
				
			} while (true);
			}
			currentAST = currentAST43;
			_t = __t44;
			_t = _t.getNextSibling();
			// The field list keeps input order and may be empty if the node has no COLON children.
			wp0 = new WordPartition(fields);
		}
		catch (WASMException ex) {
			throw new SemanticException(ex.toString(),wordpartition_AST_in.getFilename(),wordpartition_AST_in.getLine(),wordpartition_AST_in.getCol());
		}
		returnAST = wordpartition_AST;
		_retTree = _t;
		return wp0;
	}
	
	/**
	 * Reads a COLON node whose first child is the field's name and whose second child is its
	 * width.
	 */
	public final WideField  widefield(AST _t) throws RecognitionException {
		WideField wf = null;;
		
		WAST widefield_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST widefield_AST = null;
		
		AST __t48 = _t;
		WAST tmp13_AST = null;
		WAST tmp13_AST_in = null;
		tmp13_AST = (WAST)astFactory.create((WAST)_t);
		tmp13_AST_in = (WAST)_t;
		ASTPair currentAST47 = currentAST.copy();
		currentAST.root = currentAST.child;
		currentAST.child = null;
		match(_t,COLON);
		_t = _t.getFirstChild();
		String name = id(_t);
		_t = _retTree;
		// The width is parsed as a decimal nBit; text that cannot be parsed is reported at the
		// number node.
		nBit width = nbit(_t);
		_t = _retTree;
		currentAST = currentAST47;
		_t = __t48;
		_t = _t.getNextSibling();
		wf = new WideField(name,width);
		returnAST = widefield_AST;
		_retTree = _t;
		return wf;
	}
	
	/**
	 * Gives the partition for an instruction format, either built inline from an OPEN_SQUARE node
	 * or looked up in p by name through an OPCODEPARTITION_REF node.
	 */
	public final OpcodePartition  opcodepartition_val(AST _t,
		Processor p
	) throws RecognitionException {
		OpcodePartition part = null;;
		
		WAST opcodepartition_val_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST opcodepartition_val_AST = null;
		
		try {      // for error handling
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			case OPEN_SQUARE:
			{
				part=opcodepartition(_t);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
				opcodepartition_val_AST = (WAST)currentAST.root;
				break;
			}
			// A reference node holds one ID child, the name of a partition that must already be
			// stored in p.
			case OPCODEPARTITION_REF:
			{
				AST __t52 = _t;
				WAST tmp14_AST = null;
				WAST tmp14_AST_in = null;
				tmp14_AST = (WAST)astFactory.create((WAST)_t);
				tmp14_AST_in = (WAST)_t;
				astFactory.addASTChild(currentAST, tmp14_AST);
				ASTPair currentAST51 = currentAST.copy();
				currentAST.root = currentAST.child;
				currentAST.child = null;
				match(_t,OPCODEPARTITION_REF);
				_t = _t.getFirstChild();
				String name = id(_t);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
				currentAST = currentAST51;
				_t = __t52;
				_t = _t.getNextSibling();
		// The lookup runs after the cursor has moved past the reference node; a WASMException from
		// it is reported at the node this rule started on.
		part = p.resolveExists(name,OpcodePartitionResolver.R);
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
			throw new SemanticException(ex.toString(),opcodepartition_val_AST_in.getFilename(),opcodepartition_val_AST_in.getLine(),opcodepartition_val_AST_in.getCol());
		}
		returnAST = opcodepartition_val_AST;
		_retTree = _t;
		return part;
	}
	
	/**
	 * Walks an instruction format block and registers each named format in p through
	 * instructionformat_association, using the same loop as the opcode partition block.
	 */
	public final void instructionformat_declaration(AST _t,
		Processor p
	) throws RecognitionException {
		
		WAST instructionformat_declaration_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST instructionformat_declaration_AST = null;
		
		AST __t58 = _t;
		WAST tmp15_AST = null;
		WAST tmp15_AST_in = null;
		tmp15_AST = (WAST)astFactory.create((WAST)_t);
		tmp15_AST_in = (WAST)_t;
		ASTPair currentAST57 = currentAST.copy();
		currentAST.root = currentAST.child;
		currentAST.child = null;
		match(_t,TOK_INSTRUCTIONFORMAT);
		_t = _t.getFirstChild();
		{
		_loop60:
		do {
			if (_t==null) _t=ASTNULL;
			if (_t.getType()
				==20) {
				instructionformat_association(_t,p);
				_t = _retTree;
			}
			else {
				break _loop60;
			}
			
		} while (true);
		}
		currentAST = currentAST57;
		_t = __t58;
		_t = _t.getNextSibling();
		returnAST = instructionformat_declaration_AST;
		_retTree = _t;
	}
	
	/**
	 * Reads an EQUALS node whose children are a name followed by an inline format, and stores the
	 * result in p.instructionformats.
	 */
	public final void instructionformat_association(AST _t,
		Processor p
	) throws RecognitionException {
		
		WAST instructionformat_association_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST instructionformat_association_AST = null;
		WAST t_AST = null;
		WAST t = null;
		
		try {      // for error handling
			AST __t62 = _t;
			WAST tmp16_AST = null;
			WAST tmp16_AST_in = null;
			tmp16_AST = (WAST)astFactory.create((WAST)_t);
			tmp16_AST_in = (WAST)_t;
			ASTPair currentAST61 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,EQUALS);
			_t = _t.getFirstChild();
			t = _t==ASTNULL ? null :(WAST)_t;
			String name = id(_t);
			_t = _retTree;
			t_AST = (WAST)returnAST;
			// The format is resolved against p, so any partition it references by name must
			// already be registered in p. The same name used twice is reported as redefined.
			InstructionFormat format = instructionformat(_t,p);
			_t = _retTree;
			// The name is also recorded on the format object itself, in the same way as for
			// partitions.
			format.shortName = name;
			currentAST = currentAST61;
			_t = __t62;
			_t = _t.getNextSibling();
			p.instructionformats.put(name, format);
		}
		catch (WASMException ex) {
			throw new SemanticException(ex.toString(),t_AST.getFilename(),t_AST.getLine(),t_AST.getCol());
		}
		returnAST = instructionformat_association_AST;
		_retTree = _t;
	}
	
	/**
	 * Builds an InstructionFormat from an OPEN_SQUARE node. Its children are a partition value, a
	 * required PIPE, zero or more typed fields, and optionally a second PIPE followed by a string
	 * literal.
	 */
	public final InstructionFormat  instructionformat(AST _t,
		Processor p
	) throws RecognitionException {
		InstructionFormat if0 = null;;
		
		WAST instructionformat_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST instructionformat_AST = null;
		String wsdl = null;
		List<WideTypedField> args = new ArrayList<WideTypedField>();
		
		try {      // for error handling
			AST __t64 = _t;
			WAST tmp17_AST = null;
			WAST tmp17_AST_in = null;
			tmp17_AST = (WAST)astFactory.create((WAST)_t);
			tmp17_AST_in = (WAST)_t;
			ASTPair currentAST63 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,OPEN_SQUARE);
			_t = _t.getFirstChild();
			// The partition comes first; a reference here is resolved against p at this point.
			OpcodePartition part = opcodepartition_val(_t,p);
			_t = _retTree;
			WAST tmp18_AST = null;
			WAST tmp18_AST_in = null;
			tmp18_AST = (WAST)astFactory.create((WAST)_t);
			tmp18_AST_in = (WAST)_t;
			// This first PIPE is required; if it is missing, match throws a
			// MismatchedTokenException.
			match(_t,PIPE);
			_t = _t.getNextSibling();
			{
			_loop67:
			do {
				if (_t==null) _t=ASTNULL;
				// Typed fields are gathered in input order until the first child that is not of
				// type 11; widetypedfield requires COLON.
				if (_t.getType()
					==11) {
					WideTypedField wtf = widetypedfield(_t);
					_t = _retTree;
					args.add(wtf);
				}
				else {
					break _loop67;
				}
				
			} while (true);
			}
			// For example, the children partition, PIPE, field, field, PIPE, "text" give two
			// arguments and wsdl "text". Without the second PIPE, wsdl stays null.
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			case NULL_TREE_LOOKAHEAD:
			{
				break;
			}
			case PIPE:
			{
				WAST tmp19_AST = null;
				WAST tmp19_AST_in = null;
				tmp19_AST = (WAST)astFactory.create((WAST)_t);
				tmp19_AST_in = (WAST)_t;
				match(_t,PIPE);
				_t = _t.getNextSibling();
				wsdl=string_literal(_t);
				_t = _retTree;
				break;
			}
			default:
			{
				throw new NoViableAltException(_t);
			}
			}
			currentAST = currentAST63;
			_t = __t64;
			_t = _t.getNextSibling();
			// The partition, the arguments and the optional text are combined only after the node
			// has been fully read.
			if0 = new InstructionFormat(part,args,wsdl);
		}
		catch (WASMException ex) {
			throw new SemanticException(ex.toString(),instructionformat_AST_in.getFilename(),instructionformat_AST_in.getLine(),instructionformat_AST_in.getCol());
		}
		returnAST = instructionformat_AST;
		_retTree = _t;
		return if0;
	}
	
	/**
	 * Reads a COLON node with three children in fixed order: the name, the decimal width, and a
	 * type given as an identifier.
	 */
	public final WideTypedField  widetypedfield(AST _t) throws RecognitionException {
		WideTypedField wtf0 = null;;
		
		WAST widetypedfield_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST widetypedfield_AST = null;
		
		AST __t71 = _t;
		WAST tmp20_AST = null;
		WAST tmp20_AST_in = null;
		tmp20_AST = (WAST)astFactory.create((WAST)_t);
		tmp20_AST_in = (WAST)_t;
		ASTPair currentAST70 = currentAST.copy();
		currentAST.root = currentAST.child;
		currentAST.child = null;
		match(_t,COLON);
		_t = _t.getFirstChild();
		String name = id(_t);
		_t = _retTree;
		nBit width = nbit(_t);
		_t = _retTree;
		// The type must be an ID node; a string literal here fails in match.
		String type = id(_t);
		_t = _retTree;
		currentAST = currentAST70;
		_t = __t71;
		_t = _t.getNextSibling();
		wtf0 = new WideTypedField(name, width, type);
		returnAST = widetypedfield_AST;
		_retTree = _t;
		return wtf0;
	}
	
	/**
	 * Gives the format for an instruction definition, either built inline from an OPEN_SQUARE node
	 * or looked up in p by name through an INSTRUCTIONFORMAT_REF node.
	 */
	public final InstructionFormat  instructionformat_val(AST _t,
		Processor p
	) throws RecognitionException {
		InstructionFormat if0 = null;;
		
		WAST instructionformat_val_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST instructionformat_val_AST = null;
		WAST t_AST = null;
		WAST t = null;
		
		try {      // for error handling
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			case OPEN_SQUARE:
			{
				if0=instructionformat(_t,p);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
				instructionformat_val_AST = (WAST)currentAST.root;
				break;
			}
			case INSTRUCTIONFORMAT_REF:
			{
				AST __t66 = _t;
				WAST tmp21_AST = null;
				WAST tmp21_AST_in = null;
				tmp21_AST = (WAST)astFactory.create((WAST)_t);
				tmp21_AST_in = (WAST)_t;
				astFactory.addASTChild(currentAST, tmp21_AST);
				ASTPair currentAST65 = currentAST.copy();
				currentAST.root = currentAST.child;
				currentAST.child = null;
				match(_t,INSTRUCTIONFORMAT_REF);
				_t = _t.getFirstChild();
				t = _t==ASTNULL ? null :(WAST)_t;
				String name = id(_t);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
				t_AST = (WAST)returnAST;
				currentAST = currentAST65;
				_t = __t66;
				_t = _t.getNextSibling();
		// The format must already be stored in p under this name; a WASMException from the lookup
		// is reported at the reference's name node.
		if0 = p.resolveExists(name,InstructionFormatResolver.R);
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
			throw new SemanticException(ex.toString(),t_AST.getFilename(),t_AST.getLine(),t_AST.getCol());
		}
		returnAST = instructionformat_val_AST;
		_retTree = _t;
		return if0;
	}
	
	/**
	 * Binds one name to an instruction definition in p. The same name used twice is reported
	 * as redefined.
	 */
	public final void instructiondefinition_association(AST _t,
		Processor p
	) throws RecognitionException {
		
		WAST instructiondefinition_association_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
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
			ASTPair currentAST72 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,EQUALS);
			_t = _t.getFirstChild();
			t = _t==ASTNULL ? null :(WAST)_t;
			String name = id(_t);
			_t = _retTree;
			t_AST = (WAST)returnAST;
			// The definition is built first, so any format or partition it names must already be
			// registered in p.
			InstructionDefinition idef = instructiondefinition(_t,p);
			_t = _retTree;
			// The name is also kept on the definition object, in the same way as for formats and
			// partitions.
			idef.shortName = name;
			currentAST = currentAST72;
			_t = __t73;
			_t = _t.getNextSibling();
			// Storing happens last, so a definition that fails to build is never added to p.
			p.instructiondefinitions.put(name, idef);
		}
		catch (WASMException ex) {
			throw new SemanticException(ex.toString(),t_AST.getFilename(),t_AST.getLine(),t_AST.getCol());
		}
		returnAST = instructiondefinition_association_AST;
		_retTree = _t;
	}
	
	/**
	 * Builds an InstructionDefinition from an OPEN_SQUARE node whose children are a format value,
	 * optionally followed by PIPE and a string literal.
	 */
	public final InstructionDefinition  instructiondefinition(AST _t,
		Processor p
	) throws RecognitionException {
		InstructionDefinition idef = null;;
		
		WAST instructiondefinition_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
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
			ASTPair currentAST74 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,OPEN_SQUARE);
			_t = _t.getFirstChild();
			// The first child is kept so that a WASMException from building the definition can be
			// reported at its position.
			t = _t==ASTNULL ? null :(WAST)_t;
			InstructionFormat format = instructionformat_val(_t,p);
			_t = _retTree;
			t_AST = (WAST)returnAST;
			// The only child allowed after the format is an optional PIPE with its text; any other
			// node raises a NoViableAltException.
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			case NULL_TREE_LOOKAHEAD:
			{
				break;
			}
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
			default:
			{
				throw new NoViableAltException(_t);
			}
			}
			currentAST = currentAST74;
			_t = __t75;
			_t = _t.getNextSibling();
			// wsdl is null when no PIPE followed the format.
			idef = new InstructionDefinition(format, wsdl);
		}
		catch (WASMException ex) {
			throw new SemanticException(ex.toString(),t.getFilename(),t.getLine(),t.getCol());
		}
		returnAST = instructiondefinition_AST;
		_retTree = _t;
		return idef;
	}
	
	
	/**
	 * Indexed by token type, so each entry's position must equal the type value it names. The
	 * entries from LABEL to INCLUDE bound the range that deepcopy and the segment rules copy.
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
