/*
 * Walks an ANTLR syntax tree for a processor description and turns its opcode partition,
 * instruction format and instruction definition sections into objects stored on a Processor. Each
 * rule method takes the current node and checks its token type with match. It then steps into the
 * node's children and calls the sub-rule methods for them, and finally leaves the node's next
 * sibling in _retTree, so a caller must read _retTree (and returnAST where it uses the built tree)
 * straight after each call, before the next call overwrites them. The three *_declaration methods
 * are the top rules; nothing in this class calls them. The *_association methods name each parsed
 * value and put it into the Processor's maps, while the *_val methods accept either an inline
 * bracketed value or a name resolved through the Processor.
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
 * Tree walker over WAST nodes: the token constants come from PassBaseTokenTypes, and the inherited
 * fields _retTree, returnAST and astFactory carry each rule's results from one call to the next.
 */
public class PassBase extends TreeParser       implements PassBaseTokenTypes
 {
/**
 * Installs this class's token name table so that ANTLR error messages can name a node's type by
 * the text at that type's index.
 */
public PassBase() {
	tokenNames = _tokenNames;
}

	/**
	 * Puts in returnAST a copy of the subtree rooted at _t, built node by node with
	 * astFactory.create, and leaves the root's next sibling in _retTree; unlike the other rules it
	 * matches no token type, so it accepts a root of any type.
	 */
	public final void deepcopy(AST _t) throws RecognitionException {
		
		WAST deepcopy_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST deepcopy_AST = null;
		
		AST __t2 = _t;
		WAST tmp1_AST = null;
		WAST tmp1_AST_in = null;
		tmp1_AST = (WAST)astFactory.create((WAST)_t);
		tmp1_AST_in = (WAST)_t;
		// The copy is added before it becomes the root, so the pair copied next remembers it, and
		// restoring that pair later makes the copy the returned root.
		astFactory.addASTChild(currentAST, tmp1_AST);
		// Switching root to the new node and clearing child makes every copied child hang under
		// it; the saved pair is restored after the loop so the caller's level is untouched.
		ASTPair __currentAST2 = currentAST.copy();
		currentAST.root = currentAST.child;
		currentAST.child = null;
		// A null root is reported as a mismatched token rather than failing on getFirstChild.
		if ( _t==null ) throw new MismatchedTokenException();
		AST __t4 = _t.getFirstChild();
		_t = __t4;
		// ( ... )*
		do {
			// When the children run out, _t becomes ASTNULL, whose type NULL_TREE_LOOKAHEAD sits
			// at index 3 of _tokenNames, below LABEL, so the loop ends.
			if ( _t==null ) _t = ASTNULL;
			// LABEL (4) to INCLUDE (47) spans every name after NULL_TREE_LOOKAHEAD in _tokenNames,
			// so each real child is copied recursively; the recursive call leaves that child's
			// next sibling in _retTree, which drives the loop.
			if ((_t.getType() >= LABEL && _t.getType() <= INCLUDE)) {
				deepcopy(_t);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
			}
			else {
				break;
			}
		} while (true);
		currentAST = __currentAST2;
		// Going back to the saved root and stepping to its sibling skips the whole subtree just
		// copied.
		_t = __t2;
		_t = _t.getNextSibling();
		deepcopy_AST = (WAST)currentAST.root;
		returnAST = deepcopy_AST;
		_retTree = _t;
	}
	
	/**
	 * Returns the text of one string literal or identifier node and puts its copy in returnAST;
	 * any other type, including the end of a child list, raises NoViableAltException.
	 */
	public final  String  atom(AST _t) throws RecognitionException {
		 String value = null ;
		
		WAST atom_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST atom_AST = null;
		
		if ( _t==null ) _t = ASTNULL;
		switch ( _t.getType()) {
		case STRING_LITERAL:
		{
			value=string_literal(_t);
			_t = _retTree;
			// Each branch appends the sub-rule's copied node, so returnAST ends up rooted at that
			// node.
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case ID:
		{
			value=id(_t);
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
		return value;
	}
	
	/**
	 * Matches one ID node, returns its text and moves on to its next sibling; the node is copied
	 * before match runs, but a wrong type still throws from match, so no name is returned for it.
	 */
	public final  String  id(AST _t) throws RecognitionException {
		 String name = null ;
		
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
		// The text is read from the original node t, not from the copy.
		name = t.getText();
		id_AST = (WAST)currentAST.root;
		returnAST = id_AST;
		_retTree = _t;
		return name;
	}
	
	/**
	 * Same steps as id, but for a STRING_LITERAL node, returning that node's text unchanged.
	 */
	public final  String  string_literal(AST _t) throws RecognitionException {
		 String literal = null ;
		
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
		literal = t.getText();
		string_literal_AST = (WAST)currentAST.root;
		returnAST = string_literal_AST;
		_retTree = _t;
		return literal;
	}
	
	/**
	 * Matches an NBIT node and parses its text as a decimal nBit; a ParseException becomes a
	 * SemanticException placed at the number node, while a wrong node type still escapes from
	 * match as a RecognitionException.
	 */
	public final  nBit  nbit(AST _t) throws RecognitionException {
		 nBit value = null ;
		
		WAST nbit_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST nbit_AST = null;
		WAST n = null;
		WAST n_AST = null;
		
		try {      // for error handling
			n = (WAST)_t;
			WAST n_AST_in = null;
			// The copy is made before match so its filename, line and column are at hand in the
			// catch block below.
			n_AST = (WAST)astFactory.create(n);
			astFactory.addASTChild(currentAST, n_AST);
			match(_t,NBIT);
			_t = _t.getNextSibling();
			// DECIMAL makes parse_nBit read the node text in base ten, so a node with text "8"
			// yields the value eight.
			value = NumberFormat.parse_nBit(n.getText(), NumberFormat.DECIMAL);
			nbit_AST = (WAST)currentAST.root;
		}
		catch (ParseException ex) {
			throw new SemanticException(ex.toString(), n_AST.getFilename(), n_AST.getLine(), n_AST.getCol());
		}
		returnAST = nbit_AST;
		_retTree = _t;
		return value;
	}
	
	/**
	 * Same steps as nbit, but also hands bits to parse_nBit; the text is still read as decimal and
	 * parse failures are reported at the number node.
	 */
	public final  nBit  nbitw(AST _t,
		 Integer bits
	) throws RecognitionException {
		 nBit value = null ;
		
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
			value = NumberFormat.parse_nBit(n.getText(), NumberFormat.DECIMAL, bits);
			nbitw_AST = (WAST)currentAST.root;
		}
		catch (ParseException ex) {
			throw new SemanticException(ex.toString(), n_AST.getFilename(), n_AST.getLine(), n_AST.getCol());
		}
		returnAST = nbitw_AST;
		_retTree = _t;
		return value;
	}
	
	/**
	 * Walks a TOP_OPCODEPARTITION node and registers each EQUALS child in p; a child of any other
	 * type ends the loop without an error, and the remaining children are then stepped over.
	 */
	public final void opcodepartition_declaration(AST _t,
		 Processor p
	) throws RecognitionException {
		
		WAST opcodepartition_declaration_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST opcodepartition_declaration_AST = null;
		
		// __t12 keeps the declaration node so the walk can return to it and step to its sibling
		// once the children are done.
		AST __t12 = _t;
		WAST tmp2_AST = null;
		WAST tmp2_AST_in = null;
		tmp2_AST = (WAST)astFactory.create((WAST)_t);
		tmp2_AST_in = (WAST)_t;
		ASTPair __currentAST12 = currentAST.copy();
		currentAST.root = currentAST.child;
		currentAST.child = null;
		match(_t,TOP_OPCODEPARTITION);
		AST __t14 = _t.getFirstChild();
		_t = __t14;
		// ( ... )*
		do {
			if ( _t==null ) _t = ASTNULL;
			if ((_t.getType()==EQUALS)) {
				// Each association adds one entry to p, so entries are registered in the order the
				// children appear.
				opcodepartition_association(_t,p);
				_t = _retTree;
			}
			else {
				break;
			}
		} while (true);
		currentAST = __currentAST12;
		_t = __t12;
		_t = _t.getNextSibling();
		returnAST = opcodepartition_declaration_AST;
		_retTree = _t;
	}
	
	/**
	 * Handles one EQUALS node whose children are a name and an inline opcode partition; the
	 * partition gets the name as shortName and is stored in p.opcodepartitions under that name.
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
			AST __t16 = _t;
			WAST tmp3_AST = null;
			WAST tmp3_AST_in = null;
			tmp3_AST = (WAST)astFactory.create((WAST)_t);
			tmp3_AST_in = (WAST)_t;
			ASTPair __currentAST16 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,EQUALS);
			AST __t18 = _t.getFirstChild();
			_t = __t18;
			t = _t==ASTNULL ? null :(WAST)_t;
			String name=id(_t);
			_t = _retTree;
			// t_AST keeps the copied name node so that a failure can be reported at the name's
			// file, line and column.
			t_AST = (WAST)returnAST;
			// Only an inline bracketed partition is accepted here, not a reference to another
			// named one; opcodepartition reports its own WASMExceptions at its bracket node.
			OpcodePartition part=opcodepartition(_t);
			_t = _retTree;
			// shortName is set before the put, so the object in the map already carries its name.
			part.shortName = name;
			currentAST = __currentAST16;
			_t = __t16;
			_t = _t.getNextSibling();
			// put reports a repeated name as redefined.
			p.opcodepartitions.put(name, part);
		}
		catch (WASMException ex) {
			// Any WASMException reaching this handler is reported at the name node rather than at
			// the EQUALS node.
			throw new SemanticException(ex.toString(), t_AST.getFilename(), t_AST.getLine(), t_AST.getCol());
		}
		returnAST = opcodepartition_association_AST;
		_retTree = _t;
	}
	
	/**
	 * Reads an OPEN_SQUARE node whose children are zero or more WORDPARTITION nodes and an
	 * optional PIPE followed by a string literal; it builds an OpcodePartition from the word
	 * partitions in order and that string.
	 */
	public final  OpcodePartition  opcodepartition(AST _t) throws RecognitionException {
		 OpcodePartition partition = null ;
		
		WAST opcodepartition_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST opcodepartition_AST = null;
		// wps is filled in source order; when the brackets hold no word partition an empty list is
		// passed on.
		String wsdl = null; List<WordPartition> wps = new ArrayList<WordPartition>();
		
		try {      // for error handling
			AST __t20 = _t;
			WAST tmp4_AST = null;
			WAST tmp4_AST_in = null;
			tmp4_AST = (WAST)astFactory.create((WAST)_t);
			tmp4_AST_in = (WAST)_t;
			ASTPair __currentAST20 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,OPEN_SQUARE);
			AST __t22 = _t.getFirstChild();
			_t = __t22;
			// ( ... )*
			do {
				if ( _t==null ) _t = ASTNULL;
				if ((_t.getType()==WORDPARTITION)) {
					WordPartition wp=wordpartition(_t);
					_t = _retTree;
					wps.add(wp);
				}
				else {
					break;
				}
			} while (true);
			// After the loop the next child must be a PIPE or nothing at all; for example children
			// WORDPARTITION, WORDPARTITION, PIPE, STRING_LITERAL give two word partitions and wsdl
			// set to the literal's text.
			if ( _t==null ) _t = ASTNULL;
			switch ( _t.getType()) {
			case PIPE:
			{
				WAST tmp5_AST = null;
				WAST tmp5_AST_in = null;
				tmp5_AST = (WAST)astFactory.create((WAST)_t);
				tmp5_AST_in = (WAST)_t;
				match(_t,PIPE);
				_t = _t.getNextSibling();
				wsdl=string_literal(_t);
				_t = _retTree;
				break;
			}
			// NULL_TREE_LOOKAHEAD is the type of ASTNULL, meaning no child is left, so wsdl stays
			// null.
			case NULL_TREE_LOOKAHEAD:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(_t);
			}
			}
			currentAST = __currentAST20;
			_t = __t20;
			_t = _t.getNextSibling();
			// If building the partition throws WASMException, the catch below reports it at the
			// bracket node passed in.
			partition = new OpcodePartition(wps, wsdl);
		}
		catch (WASMException ex) {
			throw new SemanticException(ex.toString(), opcodepartition_AST_in.getFilename(), opcodepartition_AST_in.getLine(), opcodepartition_AST_in.getCol());
		}
		returnAST = opcodepartition_AST;
		_retTree = _t;
		return partition;
	}
	
	/**
	 * Collects the COLON children of a WORDPARTITION node, in order, as named fields with widths
	 * into a new WordPartition; a node with no children gives an empty list.
	 */
	public final  WordPartition  wordpartition(AST _t) throws RecognitionException {
		 WordPartition partition = null ;
		
		WAST wordpartition_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST wordpartition_AST = null;
		List<WideField> fields = new ArrayList<WideField>();
		
		try {      // for error handling
			AST __t25 = _t;
			WAST tmp6_AST = null;
			WAST tmp6_AST_in = null;
			tmp6_AST = (WAST)astFactory.create((WAST)_t);
			tmp6_AST_in = (WAST)_t;
			ASTPair __currentAST25 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,WORDPARTITION);
			AST __t27 = _t.getFirstChild();
			_t = __t27;
			// ( ... )*
			do {
				if ( _t==null ) _t = ASTNULL;
				if ((_t.getType()==COLON)) {
					WideField wf=widefield(_t);
					_t = _retTree;
					fields.add(wf);
				}
				else {
					break;
				}
			} while (true);
			currentAST = __currentAST25;
			_t = __t25;
			_t = _t.getNextSibling();
			partition = new WordPartition(fields);
		}
		catch (WASMException ex) {
			throw new SemanticException(ex.toString(), wordpartition_AST_in.getFilename(), wordpartition_AST_in.getLine(), wordpartition_AST_in.getCol());
		}
		returnAST = wordpartition_AST;
		_retTree = _t;
		return partition;
	}
	
	/**
	 * Reads a COLON node whose first two children are a field name and a decimal width, e.g. ID
	 * text "op" and NBIT text "6" give WideField("op", six as an nBit); any further children are
	 * stepped over when the walk returns to the COLON node.
	 */
	public final  WideField  widefield(AST _t) throws RecognitionException {
		 WideField wf = null ;
		
		WAST widefield_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST widefield_AST = null;
		
		AST __t29 = _t;
		WAST tmp7_AST = null;
		WAST tmp7_AST_in = null;
		tmp7_AST = (WAST)astFactory.create((WAST)_t);
		tmp7_AST_in = (WAST)_t;
		ASTPair __currentAST29 = currentAST.copy();
		currentAST.root = currentAST.child;
		currentAST.child = null;
		match(_t,COLON);
		AST __t31 = _t.getFirstChild();
		_t = __t31;
		String name=id(_t);
		_t = _retTree;
		nBit width=nbit(_t);
		_t = _retTree;
		currentAST = __currentAST29;
		_t = __t29;
		_t = _t.getNextSibling();
		wf = new WideField(name, width);
		returnAST = widefield_AST;
		_retTree = _t;
		return wf;
	}
	
	/**
	 * Accepts either an inline bracketed partition or an OPCODEPARTITION_REF node whose child is a
	 * name looked up in p with resolveExists and OpcodePartitionResolver.R; any other node type
	 * raises NoViableAltException.
	 */
	public final  OpcodePartition  opcodepartition_val(AST _t,
		 Processor p
	) throws RecognitionException {
		 OpcodePartition part = null ;
		
		WAST opcodepartition_val_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST opcodepartition_val_AST = null;
		
		try {      // for error handling
			if ( _t==null ) _t = ASTNULL;
			switch ( _t.getType()) {
			case OPEN_SQUARE:
			{
				part=opcodepartition(_t);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
				opcodepartition_val_AST = (WAST)currentAST.root;
				break;
			}
			case OPCODEPARTITION_REF:
			{
				AST __t33 = _t;
				WAST tmp8_AST = null;
				WAST tmp8_AST_in = null;
				tmp8_AST = (WAST)astFactory.create((WAST)_t);
				tmp8_AST_in = (WAST)_t;
				// For a reference, the REF node and its name child are copied into returnAST,
				// while callers use the resolved object that is returned.
				astFactory.addASTChild(currentAST, tmp8_AST);
				ASTPair __currentAST33 = currentAST.copy();
				currentAST.root = currentAST.child;
				currentAST.child = null;
				match(_t,OPCODEPARTITION_REF);
				AST __t35 = _t.getFirstChild();
				_t = __t35;
				String name=id(_t);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
				currentAST = __currentAST33;
				_t = __t33;
				_t = _t.getNextSibling();
				// Lookup runs after the walk has moved past the reference, and a WASMException
				// from it is reported at the reference node that was passed in.
				part=p.resolveExists(name, OpcodePartitionResolver.R);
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
			throw new SemanticException(ex.toString(), opcodepartition_val_AST_in.getFilename(), opcodepartition_val_AST_in.getLine(), opcodepartition_val_AST_in.getCol());
		}
		returnAST = opcodepartition_val_AST;
		_retTree = _t;
		return part;
	}
	
	/**
	 * Same walk as opcodepartition_declaration for a TOK_INSTRUCTIONFORMAT node, registering each
	 * EQUALS child as an instruction format in p.
	 */
	public final void instructionformat_declaration(AST _t,
		 Processor p
	) throws RecognitionException {
		
		WAST instructionformat_declaration_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST instructionformat_declaration_AST = null;
		
		AST __t38 = _t;
		WAST tmp9_AST = null;
		WAST tmp9_AST_in = null;
		tmp9_AST = (WAST)astFactory.create((WAST)_t);
		tmp9_AST_in = (WAST)_t;
		ASTPair __currentAST38 = currentAST.copy();
		currentAST.root = currentAST.child;
		currentAST.child = null;
		match(_t,TOK_INSTRUCTIONFORMAT);
		AST __t40 = _t.getFirstChild();
		_t = __t40;
		// ( ... )*
		do {
			if ( _t==null ) _t = ASTNULL;
			if ((_t.getType()==EQUALS)) {
				instructionformat_association(_t,p);
				_t = _retTree;
			}
			else {
				break;
			}
		} while (true);
		currentAST = __currentAST38;
		_t = __t38;
		_t = _t.getNextSibling();
		returnAST = instructionformat_declaration_AST;
		_retTree = _t;
	}
	
	/**
	 * Handles one EQUALS node: a name, then an inline format built against p; the result gets the
	 * name as shortName and is stored in p.instructionformats under it.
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
			AST __t42 = _t;
			WAST tmp10_AST = null;
			WAST tmp10_AST_in = null;
			tmp10_AST = (WAST)astFactory.create((WAST)_t);
			tmp10_AST_in = (WAST)_t;
			ASTPair __currentAST42 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,EQUALS);
			AST __t44 = _t.getFirstChild();
			_t = __t44;
			t = _t==ASTNULL ? null :(WAST)_t;
			String name=id(_t);
			_t = _retTree;
			t_AST = (WAST)returnAST;
			// p is passed down because the format's opcode partition may be a name, which is
			// looked up in p at the moment this format is walked.
			InstructionFormat format=instructionformat(_t,p);
			_t = _retTree;
			format.shortName = name;
			currentAST = __currentAST42;
			_t = __t42;
			_t = _t.getNextSibling();
			p.instructionformats.put(name, format);
		}
		catch (WASMException ex) {
			throw new SemanticException(ex.toString(), t_AST.getFilename(), t_AST.getLine(), t_AST.getCol());
		}
		returnAST = instructionformat_association_AST;
		_retTree = _t;
	}
	
	/**
	 * Reads an OPEN_SQUARE node with children in a fixed order: an opcode partition value, a
	 * required PIPE, zero or more COLON fields and an optional PIPE with a string literal.
	 */
	public final  InstructionFormat  instructionformat(AST _t,
		 Processor p
	) throws RecognitionException {
		 InstructionFormat format = null ;
		
		WAST instructionformat_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST instructionformat_AST = null;
		String wsdl = null; List<WideTypedField> args = new ArrayList<WideTypedField>();
		
		try {      // for error handling
			AST __t46 = _t;
			WAST tmp11_AST = null;
			WAST tmp11_AST_in = null;
			tmp11_AST = (WAST)astFactory.create((WAST)_t);
			tmp11_AST_in = (WAST)_t;
			ASTPair __currentAST46 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,OPEN_SQUARE);
			AST __t48 = _t.getFirstChild();
			_t = __t48;
			OpcodePartition part=opcodepartition_val(_t,p);
			_t = _retTree;
			WAST tmp12_AST = null;
			WAST tmp12_AST_in = null;
			tmp12_AST = (WAST)astFactory.create((WAST)_t);
			tmp12_AST_in = (WAST)_t;
			// This first PIPE is required and match throws without it, unlike the second PIPE,
			// which may be absent.
			match(_t,PIPE);
			_t = _t.getNextSibling();
			// ( ... )*
			do {
				// For example children OPCODEPARTITION_REF, PIPE, COLON, COLON give a format with
				// the referenced partition, two typed fields in order and wsdl left null.
				if ( _t==null ) _t = ASTNULL;
				if ((_t.getType()==COLON)) {
					WideTypedField wtf=widetypedfield(_t);
					_t = _retTree;
					args.add(wtf);
				}
				else {
					break;
				}
			} while (true);
			if ( _t==null ) _t = ASTNULL;
			switch ( _t.getType()) {
			case PIPE:
			{
				WAST tmp13_AST = null;
				WAST tmp13_AST_in = null;
				tmp13_AST = (WAST)astFactory.create((WAST)_t);
				tmp13_AST_in = (WAST)_t;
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
			currentAST = __currentAST46;
			_t = __t46;
			_t = _t.getNextSibling();
			// wsdl is null when the trailing PIPE part is absent; args keeps the order of the
			// COLON children.
			format = new InstructionFormat(part, args, wsdl);
		}
		catch (WASMException ex) {
			throw new SemanticException(ex.toString(), instructionformat_AST_in.getFilename(), instructionformat_AST_in.getLine(), instructionformat_AST_in.getCol());
		}
		returnAST = instructionformat_AST;
		_retTree = _t;
		return format;
	}
	
	/**
	 * Reads a COLON node with three children in order: field name, decimal width and a type name
	 * given as an identifier.
	 */
	public final  WideTypedField  widetypedfield(AST _t) throws RecognitionException {
		 WideTypedField wtf = null ;
		
		WAST widetypedfield_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST widetypedfield_AST = null;
		
		AST __t51 = _t;
		WAST tmp14_AST = null;
		WAST tmp14_AST_in = null;
		tmp14_AST = (WAST)astFactory.create((WAST)_t);
		tmp14_AST_in = (WAST)_t;
		ASTPair __currentAST51 = currentAST.copy();
		currentAST.root = currentAST.child;
		currentAST.child = null;
		match(_t,COLON);
		AST __t53 = _t.getFirstChild();
		_t = __t53;
		String name=id(_t);
		_t = _retTree;
		nBit width=nbit(_t);
		_t = _retTree;
		String type=id(_t);
		_t = _retTree;
		currentAST = __currentAST51;
		_t = __t51;
		_t = _t.getNextSibling();
		wtf = new WideTypedField(name, width, type);
		returnAST = widetypedfield_AST;
		_retTree = _t;
		return wtf;
	}
	
	/**
	 * Like opcodepartition_val, but for instruction formats: an inline format, or an
	 * INSTRUCTIONFORMAT_REF name resolved in p with InstructionFormatResolver.R.
	 */
	public final  InstructionFormat  instructionformat_val(AST _t,
		 Processor p
	) throws RecognitionException {
		 InstructionFormat format = null ;
		
		WAST instructionformat_val_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST instructionformat_val_AST = null;
		WAST t_AST = null;
		WAST t = null;
		
		try {      // for error handling
			if ( _t==null ) _t = ASTNULL;
			switch ( _t.getType()) {
			case OPEN_SQUARE:
			{
				format=instructionformat(_t,p);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
				instructionformat_val_AST = (WAST)currentAST.root;
				break;
			}
			case INSTRUCTIONFORMAT_REF:
			{
				AST __t55 = _t;
				WAST tmp15_AST = null;
				WAST tmp15_AST_in = null;
				tmp15_AST = (WAST)astFactory.create((WAST)_t);
				tmp15_AST_in = (WAST)_t;
				astFactory.addASTChild(currentAST, tmp15_AST);
				ASTPair __currentAST55 = currentAST.copy();
				currentAST.root = currentAST.child;
				currentAST.child = null;
				match(_t,INSTRUCTIONFORMAT_REF);
				AST __t57 = _t.getFirstChild();
				_t = __t57;
				t = _t==ASTNULL ? null :(WAST)_t;
				String name=id(_t);
				_t = _retTree;
				// t_AST is set only in the reference branch, and the catch below reports at this
				// name node.
				t_AST = (WAST)returnAST;
				astFactory.addASTChild(currentAST, returnAST);
				currentAST = __currentAST55;
				_t = __t55;
				_t = _t.getNextSibling();
				format=p.resolveExists(name, InstructionFormatResolver.R);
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
			throw new SemanticException(ex.toString(), t_AST.getFilename(), t_AST.getLine(), t_AST.getCol());
		}
		returnAST = instructionformat_val_AST;
		_retTree = _t;
		return format;
	}
	
	/**
	 * Same walk as the other declarations for a TOK_IDEF node, registering each EQUALS child as an
	 * instruction definition in p.
	 */
	public final void instructiondefinition_declaration(AST _t,
		 Processor p
	) throws RecognitionException {
		
		WAST instructiondefinition_declaration_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST instructiondefinition_declaration_AST = null;
		
		AST __t59 = _t;
		WAST tmp16_AST = null;
		WAST tmp16_AST_in = null;
		tmp16_AST = (WAST)astFactory.create((WAST)_t);
		tmp16_AST_in = (WAST)_t;
		ASTPair __currentAST59 = currentAST.copy();
		currentAST.root = currentAST.child;
		currentAST.child = null;
		match(_t,TOK_IDEF);
		AST __t61 = _t.getFirstChild();
		_t = __t61;
		// ( ... )*
		do {
			if ( _t==null ) _t = ASTNULL;
			if ((_t.getType()==EQUALS)) {
				instructiondefinition_association(_t,p);
				_t = _retTree;
			}
			else {
				break;
			}
		} while (true);
		currentAST = __currentAST59;
		_t = __t59;
		_t = _t.getNextSibling();
		returnAST = instructiondefinition_declaration_AST;
		_retTree = _t;
	}
	
	/**
	 * Handles one EQUALS node: a name and an instruction definition, which gets the name as
	 * shortName and is stored in p.instructiondefinitions under it.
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
			AST __t63 = _t;
			WAST tmp17_AST = null;
			WAST tmp17_AST_in = null;
			tmp17_AST = (WAST)astFactory.create((WAST)_t);
			tmp17_AST_in = (WAST)_t;
			ASTPair __currentAST63 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,EQUALS);
			AST __t65 = _t.getFirstChild();
			_t = __t65;
			t = _t==ASTNULL ? null :(WAST)_t;
			String name=id(_t);
			_t = _retTree;
			t_AST = (WAST)returnAST;
			InstructionDefinition idef=instructiondefinition(_t,p);
			_t = _retTree;
			idef.shortName = name;
			currentAST = __currentAST63;
			_t = __t63;
			_t = _t.getNextSibling();
			p.instructiondefinitions.put(name, idef);
		}
		catch (WASMException ex) {
			throw new SemanticException(ex.toString(), t_AST.getFilename(), t_AST.getLine(), t_AST.getCol());
		}
		returnAST = instructiondefinition_association_AST;
		_retTree = _t;
	}
	
	/**
	 * Reads an OPEN_SQUARE node holding an instruction format value followed by an optional PIPE
	 * and string literal, and builds an InstructionDefinition from them, with wsdl null when the
	 * PIPE part is absent.
	 */
	public final  InstructionDefinition  instructiondefinition(AST _t,
		 Processor p
	) throws RecognitionException {
		 InstructionDefinition idef=null ;
		
		WAST instructiondefinition_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST instructiondefinition_AST = null;
		WAST t_AST = null;
		WAST t = null;
		String wsdl = null;
		
		try {      // for error handling
			AST __t67 = _t;
			WAST tmp18_AST = null;
			WAST tmp18_AST_in = null;
			tmp18_AST = (WAST)astFactory.create((WAST)_t);
			tmp18_AST_in = (WAST)_t;
			ASTPair __currentAST67 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,OPEN_SQUARE);
			AST __t69 = _t.getFirstChild();
			_t = __t69;
			t = _t==ASTNULL ? null :(WAST)_t;
			InstructionFormat format=instructionformat_val(_t,p);
			_t = _retTree;
			// t_AST takes the tree returned by instructionformat_val, so a WASMException in this
			// definition is reported at the format's position.
			t_AST = (WAST)returnAST;
			if ( _t==null ) _t = ASTNULL;
			switch ( _t.getType()) {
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
			case NULL_TREE_LOOKAHEAD:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(_t);
			}
			}
			currentAST = __currentAST67;
			_t = __t67;
			_t = _t.getNextSibling();
			idef = new InstructionDefinition(format, wsdl);
		}
		catch (WASMException ex) {
			throw new SemanticException(ex.toString(), t_AST.getFilename(), t_AST.getLine(), t_AST.getCol());
		}
		returnAST = instructiondefinition_AST;
		_retTree = _t;
		return idef;
	}
	
	
	/**
	 * Indexed by token type: entry 4 names LABEL and entry 47 INCLUDE, the bounds used by
	 * deepcopy, and the quoted or phrase entries are the texts error messages show for keywords
	 * and literals.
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
