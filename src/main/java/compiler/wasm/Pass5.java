/*
 * Walks the section tree once, rebuilding a copy of it while giving addresses to what the code and
 * data sections declare. program hands each top-level section to its rule, which looks the
 * section's segment up by name in id2segment, then handles labels, instructions, word declarations
 * and offset directives and deep-copies every other child. Labels and variable names are bound as
 * constants to the running offset field of their segment, which instructions, words and offset
 * directives move forward or reset, so children must be visited in source order. Every rule passes
 * its rebuilt subtree back in the inherited returnAST and the next node to read in _retTree, so a
 * caller reads both right after each call, before the next rule call overwrites them. A second
 * group of rules builds opcode partitions, instruction formats and instruction definitions and
 * registers them in a Processor.
 */
package compiler.wasm;

import antlr.ASTPair;
import antlr.MismatchedTokenException;
import antlr.NoViableAltException;
import antlr.RecognitionException;
import antlr.collections.AST;

import java.util.ArrayList;
import java.util.List;

import nbit.IntConversionException;
import nbit.NumberFormat;
import nbit.ParseException;
import nbit.ZeroBitException;
import nbit.nBit;

/**
 * Implementing Pass5TokenTypes lets the rules use token type constants such as LABEL, WORD, NBIT
 * and INCLUDE without qualification.
 */
public class Pass5	extends antlr.TreeParser
       implements Pass5TokenTypes	{
    
    /**
     * Maps section names to their segment objects; each section rule fetches its segment here with
     * getExists and casts it to the expected kind. Only the SymbolTable constructor sets it, so a
     * parser built with the no-argument constructor has it null.
     */
    SymbolTable id2segment; 
    
    /**
     * this() runs first so tokenNames is set before anything else. setASTNodeClass makes
     * astFactory create WAST nodes, which every rule relies on because it casts created nodes to
     * WAST.
     */
    public Pass5 (SymbolTable id2segment) {
	this ();
	this.id2segment = id2segment;
	setASTNodeClass(WAST.class.getName());
    }
    
    
    /**
     * Human-readable label for this pass, "Labels & variables".
     */
    String passInfo = "Labels & variables";
    
/**
 * Installs _tokenNames so token types reported in recognition errors are shown by name; id2segment
 * is left null here.
 */
public Pass5() {
	tokenNames = _tokenNames;
}

	/**
	 * Reads the top-level section nodes one by one and chains their rebuilt copies as siblings.
	 * Reading stops at the first node whose type is not one of the four section types, including
	 * the end of the sibling list.
	 */
	public final void program(AST _t) throws RecognitionException {
		
		WAST program_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST program_AST = null;
		
		{
		loop3:
		do {
			// Past the last sibling _t is null; swapping in ASTNULL lets getType be called, and
			// its type falls to the default branch, which ends the loop.
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType() ) {
			// The numeric cases 13 to 16 are the types whose entries in _tokenNames are
			// ".processor", ".memory", ".code" and ".data", in that order.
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
				break loop3;
			}
			}
		} while (true);
		}
		// addASTChild makes the first section copy the root and appends later ones as its
		// siblings, so root is the head of the whole copied list, or null when no section was
		// read.
		program_AST = (WAST)currentAST.root;
		returnAST = program_AST;
		_retTree = _t;
	}
	
	/**
	 * Copies a processor section: its name child, then every child whose type lies in the LABEL to
	 * INCLUDE range, deep-copied unchanged.
	 */
	public final void processor(AST _t) throws RecognitionException {
		
		WAST processor_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST processor_AST = null;
		WAST t_AST = null;
		WAST t = null;
		
		Processor p;
		
		try {      // for error handling
			AST __t5 = _t;
			WAST tmp1_AST = null;
			WAST tmp1_AST_in = null;
			tmp1_AST = (WAST)astFactory.create((WAST)_t);
			tmp1_AST_in = (WAST)_t;
			astFactory.addASTChild(currentAST, tmp1_AST);
			// The copy of the section node just added becomes the parent for the children that
			// follow; the saved pair is put back afterwards so the section appears as a single
			// child of the caller's list.
			ASTPair __currentAST5 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			// match throws when the node is not of the given type, which stops the pass before
			// anything is looked up.
			match(_t,13);
			_t = _t.getFirstChild();
			t = _t==ASTNULL ? null : (WAST)_t;
			// id returns the name text and leaves the copied name node in returnAST and the node
			// after it in _retTree; both are read on the next lines before any other rule call can
			// replace them.
			String name = id(_t);
			_t = _retTree;
			t_AST = (WAST)returnAST;
			astFactory.addASTChild(currentAST, returnAST);
			
			// getExists fails for an unknown section name; the catch below reports that failure at
			// the name node's position.
			p = (Processor)id2segment.getExists (name);
			
			{
			loop7:
			do {
				if (_t==null) _t=ASTNULL;
				// One range test stands for every token type from LABEL up to INCLUDE, so any such
				// child is accepted and copied without being looked at.
				if (((_t.getType() >= LABEL) && (_t.getType() <= INCLUDE))) {
					deepcopy(_t);
					_t = _retTree;
					astFactory.addASTChild(currentAST, returnAST);
				}
				else {
					break loop7;
				}
				
			} while (true);
			}
			currentAST = __currentAST5;
			// Going back to the section node and taking its next sibling moves past the whole
			// section, whatever part of its children was read.
			_t = __t5;
			_t = _t.getNextSibling();
			processor_AST = (WAST)currentAST.root;
		}
		catch (WASMException ex) {
			// t_AST is the copied name node, so errors point at the section name's file, line and
			// column.
			throw new antlr.SemanticException (ex.toString(), t_AST.getFilename(), t_AST.getLine(), t_AST.getCol());
		}
		returnAST = processor_AST;
		_retTree = _t;
	}
	
	/**
	 * Copies a memory section in the same way as processor: its name, a lookup of the Memory
	 * segment, then a deep copy of every child in the LABEL to INCLUDE range.
	 */
	public final void memory(AST _t) throws RecognitionException {
		
		WAST memory_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST memory_AST = null;
		WAST t_AST = null;
		WAST t = null;
		
		Memory m;
		
		try {      // for error handling
			AST __t9 = _t;
			WAST tmp2_AST = null;
			WAST tmp2_AST_in = null;
			tmp2_AST = (WAST)astFactory.create((WAST)_t);
			tmp2_AST_in = (WAST)_t;
			astFactory.addASTChild(currentAST, tmp2_AST);
			ASTPair __currentAST9 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,14);
			_t = _t.getFirstChild();
			t = _t==ASTNULL ? null : (WAST)_t;
			String name = id(_t);
			_t = _retTree;
			t_AST = (WAST)returnAST;
			astFactory.addASTChild(currentAST, returnAST);
			
			// The cast requires the named segment to be a Memory; the lookup reports an unknown
			// name.
			m = (Memory)id2segment.getExists (name);
			
			{
			loop11:
			do {
				if (_t==null) _t=ASTNULL;
				if (((_t.getType() >= LABEL) && (_t.getType() <= INCLUDE))) {
					deepcopy(_t);
					_t = _retTree;
					astFactory.addASTChild(currentAST, returnAST);
				}
				else {
					break loop11;
				}
				
			} while (true);
			}
			currentAST = __currentAST9;
			_t = __t9;
			_t = _t.getNextSibling();
			memory_AST = (WAST)currentAST.root;
		}
		catch (WASMException ex) {
			throw new antlr.SemanticException (ex.toString(), t_AST.getFilename(), t_AST.getLine(), t_AST.getCol());
		}
		returnAST = memory_AST;
		_retTree = _t;
	}
	
	/**
	 * Processes a code section in source order, so each label sees the offset left by the
	 * instructions, words and offset directives before it.
	 */
	public final void code(AST _t) throws RecognitionException {
		
		WAST code_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST code_AST = null;
		WAST t_AST = null;
		WAST t = null;
		
		Code c;
		
		try {      // for error handling
			AST __t13 = _t;
			WAST tmp3_AST = null;
			WAST tmp3_AST_in = null;
			tmp3_AST = (WAST)astFactory.create((WAST)_t);
			tmp3_AST_in = (WAST)_t;
			astFactory.addASTChild(currentAST, tmp3_AST);
			ASTPair __currentAST13 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,15);
			_t = _t.getFirstChild();
			t = _t==ASTNULL ? null : (WAST)_t;
			String name = id(_t);
			_t = _retTree;
			t_AST = (WAST)returnAST;
			astFactory.addASTChild(currentAST, returnAST);
			
			c = (Code)id2segment.getExists (name);
			
			{
			loop15:
			do {
				if (_t==null) _t=ASTNULL;
				// The LABEL, INSTRUCTION, WORD and OFFSET_SPEC tests come before the range test
				// because those types also fall inside the LABEL to INCLUDE range; reversing the
				// order would send them to deepcopy and no addresses would be assigned.
				if ((_t.getType()==LABEL)) {
					// A label only records its address: label leaves returnAST null and its result
					// is not added, so label nodes do not appear in the rebuilt code section.
					label(_t, c);
					_t = _retTree;
				}
				else if ((_t.getType()==INSTRUCTION)) {
					instruction(_t, c);
					_t = _retTree;
					astFactory.addASTChild(currentAST, returnAST);
				}
				else if ((_t.getType()==WORD)) {
					variabledecl(_t, c);
					_t = _retTree;
					astFactory.addASTChild(currentAST, returnAST);
				}
				else if ((_t.getType()==OFFSET_SPEC)) {
					offset_spec(_t, c);
					_t = _retTree;
					astFactory.addASTChild(currentAST, returnAST);
				}
				else if (((_t.getType() >= LABEL) && (_t.getType() <= INCLUDE))) {
					deepcopy(_t);
					_t = _retTree;
					astFactory.addASTChild(currentAST, returnAST);
				}
				else {
					break loop15;
				}
				
			} while (true);
			}
			currentAST = __currentAST13;
			_t = __t13;
			_t = _t.getNextSibling();
			code_AST = (WAST)currentAST.root;
		}
		catch (WASMException ex) {
			throw new antlr.SemanticException (ex.toString(), t_AST.getFilename(), t_AST.getLine(), t_AST.getCol());
		}
		returnAST = code_AST;
		_retTree = _t;
	}
	
	/**
	 * Processes a data section: word declarations and offset directives update the Data segment
	 * but are left out of the rebuilt tree, while any other child in the range is deep-copied.
	 */
	public final void data(AST _t) throws RecognitionException {
		
		WAST data_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST data_AST = null;
		WAST t_AST = null;
		WAST t = null;
		
		Data d;
		
		try {      // for error handling
			AST __t17 = _t;
			WAST tmp4_AST = null;
			WAST tmp4_AST_in = null;
			tmp4_AST = (WAST)astFactory.create((WAST)_t);
			tmp4_AST_in = (WAST)_t;
			astFactory.addASTChild(currentAST, tmp4_AST);
			ASTPair __currentAST17 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,16);
			_t = _t.getFirstChild();
			t = _t==ASTNULL ? null : (WAST)_t;
			String name = id(_t);
			_t = _retTree;
			t_AST = (WAST)returnAST;
			astFactory.addASTChild(currentAST, returnAST);
			
			d = (Data)id2segment.getExists (name);
			
			{
			loop19:
			do {
				if (_t==null) _t=ASTNULL;
				// Unlike code, the results of variabledecl and offset_spec are not added here, so
				// after this pass a data section keeps only its name and the deep-copied children.
				if ((_t.getType()==WORD)) {
					variabledecl(_t, d);
					_t = _retTree;
				}
				else if ((_t.getType()==OFFSET_SPEC)) {
					offset_spec(_t, d);
					_t = _retTree;
				}
				else if (((_t.getType() >= LABEL) && (_t.getType() <= INCLUDE))) {
					deepcopy(_t);
					_t = _retTree;
					astFactory.addASTChild(currentAST, returnAST);
				}
				else {
					break loop19;
				}
				
			} while (true);
			}
			currentAST = __currentAST17;
			_t = __t17;
			_t = _t.getNextSibling();
			data_AST = (WAST)currentAST.root;
		}
		catch (WASMException ex) {
			throw new antlr.SemanticException (ex.toString(), t_AST.getFilename(), t_AST.getLine(), t_AST.getCol());
		}
		returnAST = data_AST;
		_retTree = _t;
	}
	
	/**
	 * Matches one ID node, copies it into returnAST and returns its text; _retTree is left on the
	 * following sibling so callers can go on reading the same child list.
	 */
	public final String  id(AST _t) throws RecognitionException {
		String s=null;
		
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
		match(_t,ID);
		_t = _t.getNextSibling();
		
		s = t.getText ();
		
		id_AST = (WAST)currentAST.root;
		returnAST = id_AST;
		_retTree = _t;
		return s;
	}
	
	/**
	 * Copies a node together with its descendants. Only descendants whose types lie in the LABEL
	 * to INCLUDE range are copied, and copying of a child list stops at the first child outside
	 * the range.
	 */
	public final void deepcopy(AST _t) throws RecognitionException {
		
		WAST deepcopy_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST deepcopy_AST = null;
		
		AST __t35 = _t;
		WAST tmp5_AST = null;
		WAST tmp5_AST_in = null;
		tmp5_AST = (WAST)astFactory.create((WAST)_t);
		tmp5_AST_in = (WAST)_t;
		astFactory.addASTChild(currentAST, tmp5_AST);
		ASTPair __currentAST35 = currentAST.copy();
		currentAST.root = currentAST.child;
		currentAST.child = null;
		// A null node means there is nothing to copy here, which is reported as a token mismatch.
		if ( _t==null ) throw new MismatchedTokenException();
		_t = _t.getFirstChild();
		{
		loop37:
		do {
			if (_t==null) _t=ASTNULL;
			if (((_t.getType() >= LABEL) && (_t.getType() <= INCLUDE))) {
				// The recursion goes down one level per nested child, so the copy has the same
				// shape as the original within the range.
				deepcopy(_t);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
			}
			else {
				break loop37;
			}
			
		} while (true);
		}
		currentAST = __currentAST35;
		_t = __t35;
		_t = _t.getNextSibling();
		deepcopy_AST = (WAST)currentAST.root;
		returnAST = deepcopy_AST;
		_retTree = _t;
	}
	
	/**
	 * Binds a label name to the code segment's current offset, the address of the next instruction
	 * or word. The LABEL node is read but never added to a tree, so the label is left out of the
	 * rebuilt output.
	 */
	public final void label(AST _t,
		Code c
	) throws RecognitionException {
		
		WAST label_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST label_AST = null;
		WAST t = null;
		WAST t_AST = null;
		
		try {      // for error handling
			AST __t21 = _t;
			t = _t==ASTNULL ? null : (WAST)_t;
			WAST t_AST_in = null;
			t_AST = (WAST)astFactory.create(t);
			ASTPair __currentAST21 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,LABEL);
			_t = _t.getFirstChild();
			String l = id(_t);
			_t = _retTree;
			currentAST = __currentAST21;
			_t = __t21;
			// _t is moved past the LABEL node before the binding is made; the binding itself does
			// not change c.offset, so a label and whatever follows it share one address.
			_t = _t.getNextSibling();
			// The constant is a 32-bit nBit holding c.offset, typed by the segment's labelType
			// setting, and setName records the name for that offset. For example a label read when
			// c.offset is 12 becomes the constant 12 of labelType, and the next instruction is
			// also placed at 12. A ZeroBitException from the nBit constructor is turned into an
			// Error, not a SemanticException.
			try { c.constants.put (l, new ValueType<nBit,String> (new nBit (32, c.offset), c.resolveExists("labelType",Context.SettingResolver.R))); c.setName (c.offset, l);} catch (ZeroBitException ex) { throw new Error (ex); }
		}
		catch (WASMException ex) {
			throw new antlr.SemanticException (ex.toString(), t_AST.getFilename(), t_AST.getLine(), t_AST.getCol());
		}
		returnAST = label_AST;
		_retTree = _t;
	}
	
	/**
	 * Copies an instruction node with its name and operand subtrees and moves the code offset past
	 * the instruction's encoding.
	 */
	public final void instruction(AST _t,
		Code c
	) throws RecognitionException {
		
		WAST instruction_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST instruction_AST = null;
		WAST t = null;
		WAST t_AST = null;
		
		InstructionDefinition inde;
		
		try {      // for error handling
			AST __t26 = _t;
			t = _t==ASTNULL ? null : (WAST)_t;
			WAST t_AST_in = null;
			t_AST = (WAST)astFactory.create(t);
			astFactory.addASTChild(currentAST, t_AST);
			ASTPair __currentAST26 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,INSTRUCTION);
			_t = _t.getFirstChild();
			String name = id(_t);
			_t = _retTree;
			astFactory.addASTChild(currentAST, returnAST);
			
			// The mnemonic must name an instruction definition reachable from the code segment; an
			// unknown name raises UndefinedSymbolException, which the catch below reports at the
			// instruction node.
			inde = c.resolveExists (name, InstructionDefinitionResolver.R);
			
			{
			loop28:
			do {
				if (_t==null) _t=ASTNULL;
				if (((_t.getType() >= LABEL) && (_t.getType() <= INCLUDE))) {
					// Operands are copied as they stand; this rule does not interpret them.
					deepcopy(_t);
					_t = _retTree;
					astFactory.addASTChild(currentAST, returnAST);
				}
				else {
					break loop28;
				}
				
			} while (true);
			}
			currentAST = __currentAST26;
			_t = __t26;
			_t = _t.getNextSibling();
			
			// The offset grows by the number of entries in the words list of the definition's
			// format's partition. For example, with c.offset at 10 and a two-entry list, the next
			// label or instruction lands at 12. This runs after the operands are copied, and
			// nothing moves the offset if resolving the name failed.
			c.offset += inde.format.part.words.size ();
			
			instruction_AST = (WAST)currentAST.root;
		}
		catch (UndefinedSymbolException ex) {
			throw new antlr.SemanticException (ex.toString(), t_AST.getFilename(), t_AST.getLine(), t_AST.getCol());
		}
		returnAST = instruction_AST;
		_retTree = _t;
	}
	
	/**
	 * Handles one WORD node in a code or data segment: it names the current address, optionally
	 * gives the word a value, and then advances the offset by one.
	 */
	public final void variabledecl(AST _t,
		RealTargetContext d
	) throws RecognitionException {
		
		WAST variabledecl_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST variabledecl_AST = null;
		
		String name = null; nBit v = null;
		
		try {      // for error handling
			AST __t30 = _t;
			WAST tmp6_AST = null;
			WAST tmp6_AST_in = null;
			tmp6_AST = (WAST)astFactory.create((WAST)_t);
			tmp6_AST_in = (WAST)_t;
			astFactory.addASTChild(currentAST, tmp6_AST);
			ASTPair __currentAST30 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,WORD);
			_t = _t.getFirstChild();
			{
			// Any number of names, including none, may come first; they are read until the first
			// child that is not an ID.
			loop32:
			do {
				if (_t==null) _t=ASTNULL;
				if ((_t.getType()==ID)) {
					name = id(_t);
					_t = _retTree;
					astFactory.addASTChild(currentAST, returnAST);
					
					// Every name is bound to the same d.offset, because the offset is advanced
					// only once, after the optional value. Each becomes a 32-bit constant typed by
					// the addressType setting, and setName records it for that address.
					d.constants.put (name, new ValueType<nBit,String> (new nBit (32, d.offset), d.resolveExists("addressType",Context.SettingResolver.R)));
					d.setName (d.offset, name);
				}
				else {
					break loop32;
				}
				
			} while (true);
			}
			{
			if (_t==null) _t=ASTNULL;
			// After the names, either a single number or the end of the child list is allowed; any
			// other node is rejected with NoViableAltException.
			switch ( _t.getType() ) {
			case NBIT:
			{
				// The literal is parsed at the segment's word width from d.getBits(), and setValue
				// stores it at the current offset with the original WORD node passed for
				// reference.
				v=nbitw(_t, d.getBits ());
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
				variabledecl_AST = (WAST)currentAST.root;
				d.setValue(d.offset, v, variabledecl_AST_in);
				break;
			}
			// With no number the word still takes one address but no value is stored for it.
			case NULL_TREE_LOOKAHEAD:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(_t);
			}
			}
			}
			
			// For example, a WORD node with children a, b and 5 read at offset 7 binds a and b to
			// 7, stores 5 at address 7 and leaves the offset at 8.
			d.offset++;
			
			currentAST = __currentAST30;
			_t = __t30;
			_t = _t.getNextSibling();
			variabledecl_AST = (WAST)currentAST.root;
		}
		catch (ZeroBitException ex){
			// Both handlers report at the original WORD node, since that node is the only one
			// known here whatever step failed.
			throw new antlr.SemanticException (ex.toString(), variabledecl_AST_in.getFilename(), variabledecl_AST_in.getLine(), variabledecl_AST_in.getCol());
		}
		catch (WASMException ex){
			throw new antlr.SemanticException (ex.toString(), variabledecl_AST_in.getFilename(), variabledecl_AST_in.getLine(), variabledecl_AST_in.getCol());
		}
		returnAST = variabledecl_AST;
		_retTree = _t;
	}
	
	/**
	 * Sets the segment's offset to an absolute address taken either from a named constant or from
	 * a decimal literal; labels and words that follow are placed from that address on.
	 */
	public final void offset_spec(AST _t,
		RealTargetContext rtc
	) throws RecognitionException {
		
		WAST offset_spec_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST offset_spec_AST = null;
		WAST t = null;
		WAST t_AST = null;
		
		try {      // for error handling
			AST __t23 = _t;
			t = _t==ASTNULL ? null : (WAST)_t;
			WAST t_AST_in = null;
			t_AST = (WAST)astFactory.create(t);
			astFactory.addASTChild(currentAST, t_AST);
			ASTPair __currentAST23 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,OFFSET_SPEC);
			_t = _t.getFirstChild();
			nBit n;
			{
			if (_t==null) _t=ASTNULL;
			// The single child decides the source of the address; a child that is neither an ID
			// nor a number is rejected with NoViableAltException.
			switch ( _t.getType() ) {
			case ID:
			{
				String c = id(_t);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
				
				// The name must already be a constant visible from this segment, so a label or
				// variable defined later in the source is not yet known at this point and raises
				// UndefinedSymbolException.
				n = rtc.resolveExists (c, Context.ConstantResolver.R).value;
				
				break;
			}
			case NBIT:
			{
				n=nbit(_t);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
				break;
			}
			default:
			{
				throw new NoViableAltException(_t);
			}
			}
			}
			
			// The offset is replaced, not increased: an offset directive of 100 read at offset 8
			// makes the next word land at 100. A value that toInt cannot turn into an int raises
			// IntConversionException, reported at the directive node.
			rtc.offset = n.toInt ();
			
			currentAST = __currentAST23;
			_t = __t23;
			_t = _t.getNextSibling();
			offset_spec_AST = (WAST)currentAST.root;
		}
		catch (IntConversionException ex) {
			throw new antlr.SemanticException (ex.toString(), t_AST.getFilename(), t_AST.getLine(), t_AST.getCol());
		}
		catch (UndefinedSymbolException ex) {
			throw new antlr.SemanticException (ex.toString(), t_AST.getFilename(), t_AST.getLine(), t_AST.getCol());
		}
		returnAST = offset_spec_AST;
		_retTree = _t;
	}
	
	/**
	 * Matches one NBIT node and parses its text as a decimal nBit with no width given; a
	 * ParseException is reported at the number node's position.
	 */
	public final nBit  nbit(AST _t)
		throws RecognitionException {
		nBit nB=null;
		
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
			
			nB=NumberFormat.parse_nBit (n.getText (), NumberFormat.DECIMAL);
			
			nbit_AST = (WAST)currentAST.root;
		}
		catch (ParseException ex) {
			throw new antlr.SemanticException (ex.toString(), n_AST.getFilename(), n_AST.getLine(), n_AST.getCol());
		}
		returnAST = nbit_AST;
		_retTree = _t;
		return nB;
	}
	
	/**
	 * Like nbit, but the width is passed in as bits, and that width is given to parse_nBit with
	 * the text.
	 */
	public final nBit  nbitw(AST _t,
		Integer bits
	) throws RecognitionException {
		nBit nB=null;
		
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
			
			// A text that parse_nBit rejects at this width comes back as a ParseException and is
			// reported at the literal's position.
			nB=NumberFormat.parse_nBit (n.getText (), NumberFormat.DECIMAL, bits);
			
			nbitw_AST = (WAST)currentAST.root;
		}
		catch (ParseException ex) {
			throw new antlr.SemanticException (ex.toString(), n_AST.getFilename(), n_AST.getLine(), n_AST.getCol());
		}
		returnAST = nbitw_AST;
		_retTree = _t;
		return nB;
	}
	
	/**
	 * Accepts either a string literal or an identifier and returns its text; any other node type
	 * is rejected with NoViableAltException.
	 */
	public final String  atom(AST _t) throws RecognitionException {
		String o=null;
		
		WAST atom_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST atom_AST = null;
		
		if (_t==null) _t=ASTNULL;
		switch ( _t.getType() ) {
		case STRING_LITERAL:
		{
			o=string_literal(_t);
			_t = _retTree;
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case ID:
		{
			o=id(_t);
			_t = _retTree;
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		atom_AST = (WAST)currentAST.root;
		returnAST = atom_AST;
		_retTree = _t;
		return o;
	}
	
	/**
	 * Matches one STRING_LITERAL node and returns its text as getText gives it.
	 */
	public final String  string_literal(AST _t) throws RecognitionException {
		String s=null;
		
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
		
		s=t.getText ();
		
		string_literal_AST = (WAST)currentAST.root;
		returnAST = string_literal_AST;
		_retTree = _t;
		return s;
	}
	
	/**
	 * Reads a TOP_OPCODEPARTITION node whose EQUALS children each define one named opcode
	 * partition in p. Nothing is added to an output tree, so returnAST stays null.
	 */
	public final void opcodepartition_declaration(AST _t,
		Processor p
	) throws RecognitionException {
		
		WAST opcodepartition_declaration_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST opcodepartition_declaration_AST = null;
		
		AST __t45 = _t;
		WAST tmp7_AST = null;
		WAST tmp7_AST_in = null;
		tmp7_AST = (WAST)astFactory.create((WAST)_t);
		tmp7_AST_in = (WAST)_t;
		ASTPair __currentAST45 = currentAST.copy();
		currentAST.root = currentAST.child;
		currentAST.child = null;
		match(_t,TOP_OPCODEPARTITION);
		_t = _t.getFirstChild();
		{
		loop47:
		do {
			if (_t==null) _t=ASTNULL;
			if ((_t.getType()==EQUALS)) {
				// Reading stops at the first child that is not EQUALS, and the rest of that child
				// list is skipped when the rule moves on to the next sibling.
				opcodepartition_association(_t, p);
				_t = _retTree;
			}
			else {
				break loop47;
			}
			
		} while (true);
		}
		currentAST = __currentAST45;
		_t = __t45;
		_t = _t.getNextSibling();
		returnAST = opcodepartition_declaration_AST;
		_retTree = _t;
	}
	
	/**
	 * Reads one EQUALS node holding a name followed by a partition body and registers the built
	 * partition in p.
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
			AST __t49 = _t;
			WAST tmp8_AST = null;
			WAST tmp8_AST_in = null;
			tmp8_AST = (WAST)astFactory.create((WAST)_t);
			tmp8_AST_in = (WAST)_t;
			ASTPair __currentAST49 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,EQUALS);
			_t = _t.getFirstChild();
			t = _t==ASTNULL ? null : (WAST)_t;
			String name = id(_t);
			_t = _retTree;
			t_AST = (WAST)returnAST;
			
			OpcodePartition part;
			
			// The partition is built first and only then receives the name; a failure while
			// building it means nothing is registered.
			part=opcodepartition(_t);
			_t = _retTree;
			part.shortName = name;
			
			currentAST = __currentAST49;
			_t = __t49;
			_t = _t.getNextSibling();
			// The partition is stored under its name, and the name is copied into the partition
			// first. A repeated name is reported as redefined.
			p.opcodepartitions.put (name, part);
		}
		catch (WASMException ex) {
			// WASMException raised while building the partition or registering it is reported at
			// the name node.
			throw new antlr.SemanticException (ex.toString(), t_AST.getFilename(), t_AST.getLine(), t_AST.getCol());
		}
		returnAST = opcodepartition_association_AST;
		_retTree = _t;
	}
	
	/**
	 * Builds an OpcodePartition from an OPEN_SQUARE node: zero or more WORDPARTITION children, in
	 * order, then an optional PIPE followed by a string literal kept in wsdl. With no PIPE, wsdl
	 * stays null.
	 */
	public final OpcodePartition  opcodepartition(AST _t) throws RecognitionException {
		OpcodePartition part;
		
		WAST opcodepartition_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST opcodepartition_AST = null;
		
		String wsdl = null; 
		List<WordPartition> wps = new ArrayList<WordPartition> (); 
		
		try {      // for error handling
			AST __t51 = _t;
			WAST tmp9_AST = null;
			WAST tmp9_AST_in = null;
			tmp9_AST = (WAST)astFactory.create((WAST)_t);
			tmp9_AST_in = (WAST)_t;
			ASTPair __currentAST51 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,OPEN_SQUARE);
			_t = _t.getFirstChild();
			{
			loop53:
			do {
				if (_t==null) _t=ASTNULL;
				if ((_t.getType()==WORDPARTITION)) {
					WordPartition wp=wordpartition(_t);
					_t = _retTree;
					
					wps.add (wp);
					
				}
				else {
					break loop53;
				}
				
			} while (true);
			}
			{
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType() ) {
			// The PIPE node itself carries nothing; only the string literal after it is kept.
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
			case NULL_TREE_LOOKAHEAD:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(_t);
			}
			}
			}
			
			currentAST = __currentAST51;
			_t = __t51;
			_t = _t.getNextSibling();
			
			// A WASMException from the OpcodePartition constructor is reported at the OPEN_SQUARE
			// node.
			part = new OpcodePartition (wps, wsdl);
		}
		catch (WASMException ex) {
			throw new antlr.SemanticException (ex.toString(), opcodepartition_AST_in.getFilename(), opcodepartition_AST_in.getLine(), opcodepartition_AST_in.getCol());
		}
		returnAST = opcodepartition_AST;
		_retTree = _t;
		return part;
	}
	
	/**
	 * Builds a WordPartition from a WORDPARTITION node whose COLON children each give one field;
	 * the fields keep their source order and an empty list is allowed.
	 */
	public final WordPartition  wordpartition(AST _t) throws RecognitionException {
		WordPartition part;
		
		WAST wordpartition_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST wordpartition_AST = null;
		
		
		List<WideField> fields = new ArrayList<WideField> ();
		
		try {      // for error handling
			AST __t56 = _t;
			WAST tmp11_AST = null;
			WAST tmp11_AST_in = null;
			tmp11_AST = (WAST)astFactory.create((WAST)_t);
			tmp11_AST_in = (WAST)_t;
			ASTPair __currentAST56 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,WORDPARTITION);
			_t = _t.getFirstChild();
			{
			loop58:
			do {
				if (_t==null) _t=ASTNULL;
				if ((_t.getType()==COLON)) {
					WideField wf=widefield(_t);
					_t = _retTree;
					
					fields.add (wf);
					
				}
				else {
					break loop58;
				}
				
			} while (true);
			}
			currentAST = __currentAST56;
			_t = __t56;
			_t = _t.getNextSibling();
			
			part = new WordPartition (fields);
		}
		catch (WASMException ex) {
			throw new antlr.SemanticException (ex.toString(), wordpartition_AST_in.getFilename(), wordpartition_AST_in.getLine(), wordpartition_AST_in.getCol());
		}
		returnAST = wordpartition_AST;
		_retTree = _t;
		return part;
	}
	
	/**
	 * Reads a COLON node holding a name and a decimal width and wraps them in a WideField; a
	 * missing child makes match or id throw.
	 */
	public final WideField  widefield(AST _t) throws RecognitionException {
		WideField w;
		
		WAST widefield_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST widefield_AST = null;
		
		String name; nBit width; 
		
		AST __t60 = _t;
		WAST tmp12_AST = null;
		WAST tmp12_AST_in = null;
		tmp12_AST = (WAST)astFactory.create((WAST)_t);
		tmp12_AST_in = (WAST)_t;
		ASTPair __currentAST60 = currentAST.copy();
		currentAST.root = currentAST.child;
		currentAST.child = null;
		match(_t,COLON);
		_t = _t.getFirstChild();
		name=id(_t);
		_t = _retTree;
		width=nbit(_t);
		_t = _retTree;
		currentAST = __currentAST60;
		_t = __t60;
		_t = _t.getNextSibling();
		
		w = new WideField (name, width);
		
		returnAST = widefield_AST;
		_retTree = _t;
		return w;
	}
	
	/**
	 * Yields an opcode partition either by name, looked up in p, or from an inline bracketed
	 * definition; any other node is rejected with NoViableAltException.
	 */
	public final OpcodePartition  opcodepartition_val(AST _t,
		Processor p
	) throws RecognitionException {
		OpcodePartition part;
		
		WAST opcodepartition_val_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST opcodepartition_val_AST = null;
		
		try {      // for error handling
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType() ) {
			case OPCODEPARTITION_REF:
			{
				AST __t62 = _t;
				WAST tmp13_AST = null;
				WAST tmp13_AST_in = null;
				tmp13_AST = (WAST)astFactory.create((WAST)_t);
				tmp13_AST_in = (WAST)_t;
				astFactory.addASTChild(currentAST, tmp13_AST);
				ASTPair __currentAST62 = currentAST.copy();
				currentAST.root = currentAST.child;
				currentAST.child = null;
				match(_t,OPCODEPARTITION_REF);
				_t = _t.getFirstChild();
				String name = id(_t);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
				currentAST = __currentAST62;
				_t = __t62;
				_t = _t.getNextSibling();
				
				// The reference is resolved at the point where it is read, so the partition named
				// must already be known to p by then.
				part = p.resolveExists (name, OpcodePartitionResolver.R);
				
				opcodepartition_val_AST = (WAST)currentAST.root;
				break;
			}
			case OPEN_SQUARE:
			{
				// An inline partition is built fresh and is not given a name or registered in p.
				part=opcodepartition(_t);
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
			throw new antlr.SemanticException (ex.toString(), opcodepartition_val_AST_in.getFilename(), opcodepartition_val_AST_in.getLine(), opcodepartition_val_AST_in.getCol());
		}
		returnAST = opcodepartition_val_AST;
		_retTree = _t;
		return part;
	}
	
	/**
	 * Reads a TOK_INSTRUCTIONFORMAT node whose EQUALS children each define a named instruction
	 * format in p.
	 */
	public final void instructionformat_declaration(AST _t,
		Processor p
	) throws RecognitionException {
		
		WAST instructionformat_declaration_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST instructionformat_declaration_AST = null;
		
		AST __t64 = _t;
		WAST tmp14_AST = null;
		WAST tmp14_AST_in = null;
		tmp14_AST = (WAST)astFactory.create((WAST)_t);
		tmp14_AST_in = (WAST)_t;
		ASTPair __currentAST64 = currentAST.copy();
		currentAST.root = currentAST.child;
		currentAST.child = null;
		match(_t,TOK_INSTRUCTIONFORMAT);
		_t = _t.getFirstChild();
		{
		loop66:
		do {
			if (_t==null) _t=ASTNULL;
			if ((_t.getType()==EQUALS)) {
				instructionformat_association(_t, p);
				_t = _retTree;
			}
			else {
				break loop66;
			}
			
		} while (true);
		}
		currentAST = __currentAST64;
		_t = __t64;
		_t = _t.getNextSibling();
		returnAST = instructionformat_declaration_AST;
		_retTree = _t;
	}
	
	/**
	 * Reads one EQUALS node holding a name and a format body, builds the format against p and
	 * registers it in p.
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
			AST __t68 = _t;
			WAST tmp15_AST = null;
			WAST tmp15_AST_in = null;
			tmp15_AST = (WAST)astFactory.create((WAST)_t);
			tmp15_AST_in = (WAST)_t;
			ASTPair __currentAST68 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,EQUALS);
			_t = _t.getFirstChild();
			t = _t==ASTNULL ? null : (WAST)_t;
			String name = id(_t);
			_t = _retTree;
			t_AST = (WAST)returnAST;
			
			InstructionFormat format;
			
			// Building the format can look up a partition by name in p, so partitions must be
			// registered before formats that name them.
			format=instructionformat(_t, p);
			_t = _retTree;
			format.shortName = name;
			
			currentAST = __currentAST68;
			_t = __t68;
			_t = _t.getNextSibling();
			// The format is stored under its name after the name is copied into it. A repeated
			// name is reported as redefined.
			p.instructionformats.put (name, format);
		}
		catch (WASMException ex) {
			throw new antlr.SemanticException (ex.toString(), t_AST.getFilename(), t_AST.getLine(), t_AST.getCol());
		}
		returnAST = instructionformat_association_AST;
		_retTree = _t;
	}
	
	/**
	 * Builds an InstructionFormat from an OPEN_SQUARE node: an opcode partition, by reference or
	 * inline, a required PIPE, zero or more COLON fields for arguments, then an optional PIPE with
	 * a string literal kept in wsdl.
	 */
	public final InstructionFormat  instructionformat(AST _t,
		Processor p
	) throws RecognitionException {
		InstructionFormat format;
		
		WAST instructionformat_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST instructionformat_AST = null;
		
		String wsdl = null; 
		List<WideTypedField> args = new ArrayList<WideTypedField> ();  
		
		try {      // for error handling
			AST __t70 = _t;
			WAST tmp16_AST = null;
			WAST tmp16_AST_in = null;
			tmp16_AST = (WAST)astFactory.create((WAST)_t);
			tmp16_AST_in = (WAST)_t;
			ASTPair __currentAST70 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,OPEN_SQUARE);
			_t = _t.getFirstChild();
			OpcodePartition part=opcodepartition_val(_t, p);
			_t = _retTree;
			WAST tmp17_AST = null;
			WAST tmp17_AST_in = null;
			tmp17_AST = (WAST)astFactory.create((WAST)_t);
			tmp17_AST_in = (WAST)_t;
			// This first PIPE must be present; match throws if the node after the partition is
			// anything else.
			match(_t,PIPE);
			_t = _t.getNextSibling();
			{
			loop72:
			do {
				if (_t==null) _t=ASTNULL;
				// Argument fields are collected in order until the first child that is not COLON.
				if ((_t.getType()==COLON)) {
					WideTypedField wtf=widetypedfield(_t);
					_t = _retTree;
					
					args.add (wtf);
					
				}
				else {
					break loop72;
				}
				
			} while (true);
			}
			{
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType() ) {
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
				throw new NoViableAltException(_t);
			}
			}
			}
			
			currentAST = __currentAST70;
			_t = __t70;
			_t = _t.getNextSibling();
			
			// The arguments list is passed with its fields in source order; wsdl is null when the
			// trailing PIPE and string are absent.
			format = new InstructionFormat (part, args, wsdl);
		}
		catch (WASMException ex) {
			throw new antlr.SemanticException (ex.toString(), instructionformat_AST_in.getFilename(), instructionformat_AST_in.getLine(), instructionformat_AST_in.getCol());
		}
		returnAST = instructionformat_AST;
		_retTree = _t;
		return format;
	}
	
	/**
	 * Reads a COLON node holding a name, a decimal width and a type name, in that order, into a
	 * WideTypedField.
	 */
	public final WideTypedField  widetypedfield(AST _t) throws RecognitionException {
		WideTypedField wtf;
		
		WAST widetypedfield_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST widetypedfield_AST = null;
		
		String name; nBit width; String type;
		
		AST __t75 = _t;
		WAST tmp19_AST = null;
		WAST tmp19_AST_in = null;
		tmp19_AST = (WAST)astFactory.create((WAST)_t);
		tmp19_AST_in = (WAST)_t;
		ASTPair __currentAST75 = currentAST.copy();
		currentAST.root = currentAST.child;
		currentAST.child = null;
		match(_t,COLON);
		_t = _t.getFirstChild();
		name=id(_t);
		_t = _retTree;
		width=nbit(_t);
		_t = _retTree;
		type=id(_t);
		_t = _retTree;
		currentAST = __currentAST75;
		_t = __t75;
		_t = _t.getNextSibling();
		
		wtf = new WideTypedField (name, width, type);
		
		returnAST = widetypedfield_AST;
		_retTree = _t;
		return wtf;
	}
	
	/**
	 * Yields an instruction format either by name, looked up in p, or from an inline bracketed
	 * definition; any other node is rejected with NoViableAltException.
	 */
	public final InstructionFormat  instructionformat_val(AST _t,
		Processor p
	) throws RecognitionException {
		InstructionFormat format;
		
		WAST instructionformat_val_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST instructionformat_val_AST = null;
		WAST t_AST = null;
		WAST t = null;
		
		try {      // for error handling
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType() ) {
			case INSTRUCTIONFORMAT_REF:
			{
				AST __t77 = _t;
				WAST tmp20_AST = null;
				WAST tmp20_AST_in = null;
				tmp20_AST = (WAST)astFactory.create((WAST)_t);
				tmp20_AST_in = (WAST)_t;
				astFactory.addASTChild(currentAST, tmp20_AST);
				ASTPair __currentAST77 = currentAST.copy();
				currentAST.root = currentAST.child;
				currentAST.child = null;
				match(_t,INSTRUCTIONFORMAT_REF);
				_t = _t.getFirstChild();
				t = _t==ASTNULL ? null : (WAST)_t;
				String name = id(_t);
				_t = _retTree;
				t_AST = (WAST)returnAST;
				astFactory.addASTChild(currentAST, returnAST);
				currentAST = __currentAST77;
				_t = __t77;
				_t = _t.getNextSibling();
				
				// The name must already be registered as a format in p when this reference is
				// read.
				format = p.resolveExists (name, InstructionFormatResolver.R);
				
				instructionformat_val_AST = (WAST)currentAST.root;
				break;
			}
			case OPEN_SQUARE:
			{
				format=instructionformat(_t, p);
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
			throw new antlr.SemanticException (ex.toString(), t_AST.getFilename(), t_AST.getLine(), t_AST.getCol());
		}
		returnAST = instructionformat_val_AST;
		_retTree = _t;
		return format;
	}
	
	/**
	 * Reads a TOK_IDEF node whose EQUALS children each define a named instruction definition in p.
	 */
	public final void instructiondefinition_declaration(AST _t,
		Processor p
	) throws RecognitionException {
		
		WAST instructiondefinition_declaration_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST instructiondefinition_declaration_AST = null;
		
		AST __t79 = _t;
		WAST tmp21_AST = null;
		WAST tmp21_AST_in = null;
		tmp21_AST = (WAST)astFactory.create((WAST)_t);
		tmp21_AST_in = (WAST)_t;
		ASTPair __currentAST79 = currentAST.copy();
		currentAST.root = currentAST.child;
		currentAST.child = null;
		match(_t,TOK_IDEF);
		_t = _t.getFirstChild();
		{
		loop81:
		do {
			if (_t==null) _t=ASTNULL;
			if ((_t.getType()==EQUALS)) {
				instructiondefinition_association(_t, p);
				_t = _retTree;
			}
			else {
				break loop81;
			}
			
		} while (true);
		}
		currentAST = __currentAST79;
		_t = __t79;
		_t = _t.getNextSibling();
		returnAST = instructiondefinition_declaration_AST;
		_retTree = _t;
	}
	
	/**
	 * Reads one EQUALS node holding a name and a definition body, builds the definition and
	 * registers it in p.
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
			AST __t83 = _t;
			WAST tmp22_AST = null;
			WAST tmp22_AST_in = null;
			tmp22_AST = (WAST)astFactory.create((WAST)_t);
			tmp22_AST_in = (WAST)_t;
			ASTPair __currentAST83 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,EQUALS);
			_t = _t.getFirstChild();
			t = _t==ASTNULL ? null : (WAST)_t;
			String name = id(_t);
			_t = _retTree;
			t_AST = (WAST)returnAST;
			
			InstructionDefinition idef;
			
			// A definition refers to its format by name or holds one inline, so named formats must
			// be in p before definitions that use them.
			idef=instructiondefinition(_t, p);
			_t = _retTree;
			idef.shortName = name;
			
			currentAST = __currentAST83;
			_t = __t83;
			_t = _t.getNextSibling();
			// The definition is stored under its name after the name is copied into it. A repeated
			// name is reported as redefined.
			p.instructiondefinitions.put (name, idef);
		}
		catch (WASMException ex) {
			throw new antlr.SemanticException (ex.toString(), t_AST.getFilename(), t_AST.getLine(), t_AST.getCol());
		}
		returnAST = instructiondefinition_association_AST;
		_retTree = _t;
	}
	
	/**
	 * Builds an InstructionDefinition from an OPEN_SQUARE node: a format, by reference or inline,
	 * then an optional PIPE with a string literal kept in wsdl.
	 */
	public final InstructionDefinition  instructiondefinition(AST _t,
		Processor p
	) throws RecognitionException {
		InstructionDefinition idef;
		
		WAST instructiondefinition_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST instructiondefinition_AST = null;
		WAST t_AST = null;
		WAST t = null;
		
		String wsdl = null; 
		
		try {      // for error handling
			AST __t85 = _t;
			WAST tmp23_AST = null;
			WAST tmp23_AST_in = null;
			tmp23_AST = (WAST)astFactory.create((WAST)_t);
			tmp23_AST_in = (WAST)_t;
			ASTPair __currentAST85 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,OPEN_SQUARE);
			_t = _t.getFirstChild();
			t = _t==ASTNULL ? null : (WAST)_t;
			InstructionFormat format=instructionformat_val(_t, p);
			_t = _retTree;
			// t_AST is taken from returnAST right after instructionformat_val, so errors here are
			// reported at the node that rule returned.
			t_AST = (WAST)returnAST;
			{
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType() ) {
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
				throw new NoViableAltException(_t);
			}
			}
			}
			
			currentAST = __currentAST85;
			_t = __t85;
			_t = _t.getNextSibling();
			
			// wsdl is null when the optional PIPE and string are absent.
			idef = new InstructionDefinition (format, wsdl);
		}
		catch (WASMException ex) {
			throw new antlr.SemanticException (ex.toString(), t_AST.getFilename(), t_AST.getLine(), t_AST.getCol());
		}
		returnAST = instructiondefinition_AST;
		_retTree = _t;
		return idef;
	}
	
	
	/**
	 * Display names indexed by token type and installed as tokenNames, so recognition errors can
	 * name the token involved; entry 13, for instance, is ".processor".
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
