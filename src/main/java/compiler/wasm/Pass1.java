/*
 * Walks the parsed assembly tree once and turns each .processor, .memory, .code or .data segment
 * into a Context object (Processor, Memory, Code or Data), which is then registered in id2segment
 * under the segment's name. Inside a segment, .setting and .autocast blocks are read into that
 * segment's Context, and in a processor each .opcodepartition entry becomes an OpcodePartition
 * stored on the Processor; these blocks are left out of the output tree. Every other node in the
 * LABEL..INCLUDE token range is copied as it is, so the returned tree keeps each segment's
 * keyword, name and remaining content. Each rule follows the ANTLR tree-parser convention: it
 * starts at _t, leaves the next node to read in _retTree and its output subtree in returnAST, and
 * the caller reads both right after the call. WASMException and ParseException are rethrown as
 * SemanticException carrying the file, line and column of a nearby node.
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
 * TreeParser supplies the _retTree and returnAST fields through which every rule hands its results
 * back to its caller. The token type constants used below come from Pass1TokenTypes.
 */
public class Pass1 extends TreeParser implements Pass1TokenTypes
{
	
/**
 * Segment table shared with the caller. segment() adds one entry per segment it walks to the end,
 * keyed by the segment name. It must be supplied through the one-argument constructor before
 * program() runs, because the no-argument constructor leaves it unset.
 */
SymbolTable<Context> id2segment;

/**
 * Calls this() first so that the token names used in error messages are installed, then stores the
 * table. The AST node class is set to WAST because every rule casts the nodes that astFactory
 * creates to WAST.
 */
public Pass1(SymbolTable<Context> id2segment) {
	this();
	this.id2segment = id2segment;
	setASTNodeClass(WAST.class.getName());
}
	
String passInfo = 
	"Segment declaration, settings, autocasts & opcode partitions";

/**
 * tokenNames is indexed by token type, so error messages can print the entries of _tokenNames
 * instead of bare numbers.
 */
public Pass1() {
	tokenNames = _tokenNames;
}

	/**
	 * Entry rule. It reads sibling segments from _t as long as their type is one of the four
	 * segment keywords (13 to 16) and stops at the first other node, which is left in _retTree.
	 * The first segment's output tree becomes the root, and later segments are chained after it as
	 * siblings, because addASTChild appends to the end of the current child list. An input with no
	 * segments gives a null returnAST.
	 */
	public final void program(AST _t) throws RecognitionException {
		
		WAST program_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST program_AST = null;
		
		{
		_loop3:
		do {
			// A null _t marks the end of the sibling list. Replacing it with ASTNULL, whose type
			// is NULL_TREE_LOOKAHEAD, lets getType() be called without a null check and makes the
			// loop end.
			if (_t==null) _t=ASTNULL;
			// segment tokens: .processor, .memory, .code, .data
			if ( ((_t.getType() >= 13 && _t.getType() <= 16))) {
				segment(_t);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
			}
			else {
				break _loop3;
			}
			
		} while (true);
		}
		program_AST = (WAST)currentAST.root;
		
		returnAST = program_AST;
		_retTree = _t;
	}

	/**
	 * Dispatches on the segment keyword to the matching rule, which returns the filled Context,
	 * and then stores that Context under its name. Any other node type throws
	 * NoViableAltException. A WASMException raised while walking or storing is rethrown as a
	 * SemanticException at this segment node's position.
	 */
	public final void segment(AST _t) throws RecognitionException {
		
		WAST segment_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST segment_AST = null;
		
		try {      // for error handling
			// Every case assigns c and the default case throws, so c is always set when the put
			// below is reached.
			Context c;
			{
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType() ) {
			case 13:
			{
				c=processor(_t);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
				break;
			}
			case 14:
			{
				c=memory(_t);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
				break;
			}
			case 15:
			{
				c=code(_t);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
				break;
			}
			case 16:
			{
				c=data(_t);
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
			
			// Registration happens only after the whole segment subtree has been walked, so a
			// segment that fails partway is never put in id2segment. A second segment with the
			// same name is reported as redefined.
			id2segment.put(c.name, c);
			
			// This rule adds no root or child of its own, so its output is exactly the tree
			// returned by the chosen case.
			segment_AST = (WAST)currentAST.root;
		}
		
		catch(WASMException ex) {
			throw new SemanticException(ex.toString(),
						segment_AST_in.getFilename(),
						segment_AST_in.getLine(),
						segment_AST_in.getCol());
		}
		returnAST = segment_AST;
		_retTree = _t;
	}

	/**
	 * Walks a .processor node. A copy of the keyword node becomes the root of a new output
	 * subtree, the name (read by id) becomes its first child, and the remaining children are read
	 * in a loop. Settings, autocasts and opcode partitions fill p and add nothing to the output;
	 * other nodes in range are deep-copied under the root. Returns the filled Processor.
	 */
	public final Processor  processor(AST _t) throws RecognitionException {
		Processor p=null;;
		
		WAST processor_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST processor_AST = null;
		
		AST __t7 = _t;
		WAST tmp1_AST = null;
		WAST tmp1_AST_in = null;
		tmp1_AST = (WAST)astFactory.create((WAST)_t);
		tmp1_AST_in = (WAST)_t;
		astFactory.addASTChild(currentAST, tmp1_AST);
		// Saves the caller's pair, then makes the copied node the root with no children yet, so
		// the children added below attach under it. Restoring the saved pair afterwards leaves the
		// caller's root pointing at this finished subtree.
		ASTPair __currentAST7 = currentAST.copy();
		currentAST.root = currentAST.child;
		currentAST.child = null;
		match(_t,13);
		// Descends into the children. The name must be the first child, because id() matches only
		// ID and throws MismatchedTokenException for anything else.
		_t = _t.getFirstChild();
		
		String name;
		
		name=id(_t);
		_t = _retTree;
		astFactory.addASTChild(currentAST, returnAST);
		{
		// The Processor is created before any further child is read, so the settings, autocasts
		// and partition calls can write into it.
		p=new Processor(name);
		_loop9:
		do {
			if (_t==null) _t=ASTNULL;
			// These three tests come before the range test. Their nodes are therefore consumed
			// here and never reach deepcopy, even if their types fall inside LABEL..INCLUDE.
			if (_t.getType()==TOK_SETTING) {
				settings(_t,p);
				_t = _retTree;
			}
			else if (_t.getType()==TOK_AUTOCAST) {
				autocasts(_t,p);
				_t = _retTree;
			}
			else if (_t.getType()==TOP_OPCODEPARTITION) {
				opcodepartition_declaration(_t,p);
				_t = _retTree;
			}
			// any other node is copied over unchanged
			else if ( ((_t.getType() >= LABEL && _t.getType() <= INCLUDE))) {
				deepcopy(_t);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
			}
			else {
				// Any node that matches none of the tests, including ASTNULL after the last child,
				// ends the loop.
				break _loop9;
			}
			
		} while (true);
		}
		
		currentAST = __currentAST7;
		// Moves _t back to the processor node and then on to its next sibling, so the caller
		// continues after the whole subtree wherever the loop stopped.
		_t = __t7;
		_t = _t.getNextSibling();
		processor_AST = (WAST)currentAST.root;
		returnAST = processor_AST;
		_retTree = _t;
		return p;
	}

	/**
	 * Performs the same walk as processor() for a .memory node and returns a Memory. There is no
	 * opcode-partition branch here, so such a node gets no special handling and falls through to
	 * the range test.
	 */
	public final Memory  memory(AST _t) throws RecognitionException {
		Memory m=null;;
		
		WAST memory_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST memory_AST = null;
		
		AST __t11 = _t;
		WAST tmp2_AST = null;
		WAST tmp2_AST_in = null;
		tmp2_AST = (WAST)astFactory.create((WAST)_t);
		tmp2_AST_in = (WAST)_t;
		astFactory.addASTChild(currentAST, tmp2_AST);
		ASTPair __currentAST11 = currentAST.copy();
		currentAST.root = currentAST.child;
		currentAST.child = null;
		match(_t,14);
		_t = _t.getFirstChild();
		
		String name;
		
		name=id(_t);
		_t = _retTree;
		astFactory.addASTChild(currentAST, returnAST);
		{
		m=new Memory(name);
		_loop13:
		do {
			if (_t==null) _t=ASTNULL;
			if (_t.getType()==TOK_SETTING) {
				settings(_t,m);
				_t = _retTree;
			}
			else if (_t.getType()==TOK_AUTOCAST) {
				autocasts(_t,m);
				_t = _retTree;
			}
			else if ( ((_t.getType() >= LABEL && _t.getType() <= INCLUDE))) {
				deepcopy(_t);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
			}
			else {
				break _loop13;
			}
			
		} while (true);
		}
		
		currentAST = __currentAST11;
		_t = __t11;
		_t = _t.getNextSibling();
		memory_AST = (WAST)currentAST.root;
		returnAST = memory_AST;
		_retTree = _t;
		return m;
	}

	/**
	 * Performs the same walk as memory() for a .code node and returns a Code context.
	 */
	public final Code  code(AST _t) throws RecognitionException {
		Code c=null;;
		
		WAST code_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST code_AST = null;
		
		AST __t15 = _t;
		WAST tmp3_AST = null;
		WAST tmp3_AST_in = null;
		tmp3_AST = (WAST)astFactory.create((WAST)_t);
		tmp3_AST_in = (WAST)_t;
		astFactory.addASTChild(currentAST, tmp3_AST);
		ASTPair __currentAST15 = currentAST.copy();
		currentAST.root = currentAST.child;
		currentAST.child = null;
		match(_t,15);
		_t = _t.getFirstChild();
		
		String name;
		
		name=id(_t);
		_t = _retTree;
		astFactory.addASTChild(currentAST, returnAST);
		{
		c=new Code(name);
		_loop17:
		do {
			if (_t==null) _t=ASTNULL;
			if (_t.getType()==TOK_SETTING) {
				settings(_t,c);
				_t = _retTree;
			}
			else if (_t.getType()==TOK_AUTOCAST) {
				autocasts(_t,c);
				_t = _retTree;
			}
			else if ( ((_t.getType() >= LABEL && _t.getType() <= INCLUDE))) {
				deepcopy(_t);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
			}
			else {
				break _loop17;
			}
			
		} while (true);
		}
		
		currentAST = __currentAST15;
		_t = __t15;
		_t = _t.getNextSibling();
		code_AST = (WAST)currentAST.root;
		returnAST = code_AST;
		_retTree = _t;
		return c;
	}

	/**
	 * Performs the same walk as memory() for a .data node and returns a Data context.
	 */
	public final Data  data(AST _t) throws RecognitionException {
		Data d=null;;
		
		WAST data_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST data_AST = null;
		
		AST __t19 = _t;
		WAST tmp4_AST = null;
		WAST tmp4_AST_in = null;
		tmp4_AST = (WAST)astFactory.create((WAST)_t);
		tmp4_AST_in = (WAST)_t;
		astFactory.addASTChild(currentAST, tmp4_AST);
		ASTPair __currentAST19 = currentAST.copy();
		currentAST.root = currentAST.child;
		currentAST.child = null;
		match(_t,16);
		_t = _t.getFirstChild();
		
		String name;
		
		name=id(_t);
		_t = _retTree;
		astFactory.addASTChild(currentAST, returnAST);
		{
		d=new Data(name);
		_loop21:
		do {
			if (_t==null) _t=ASTNULL;
			if (_t.getType()==TOK_SETTING) {
				settings(_t,d);
				_t = _retTree;
			}
			else if (_t.getType()==TOK_AUTOCAST) {
				autocasts(_t,d);
				_t = _retTree;
			}
			else if ( ((_t.getType() >= LABEL && _t.getType() <= INCLUDE))) {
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
		data_AST = (WAST)currentAST.root;
		returnAST = data_AST;
		_retTree = _t;
		return d;
	}

	/**
	 * Matches a single ID node, copies it into the output and returns its text. _retTree is left
	 * at the next sibling, so callers read consecutive children by chaining calls.
	 */
	public final String  id(AST _t) throws RecognitionException {
		String s=null;;
		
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
		s=t.getText();
		id_AST = (WAST)currentAST.root;
		returnAST = id_AST;
		_retTree = _t;
		return s;
	}

	/**
	 * Walks a .setting node and passes each EQUALS child, with the same Context, to setting(). The
	 * copied node is never added to the pair and settings_AST stays null, so returnAST is null and
	 * the whole block is dropped from the output tree. A block with no EQUALS children changes
	 * nothing.
	 */
	public final void settings(AST _t,
		Context c
	) throws RecognitionException {
		
		WAST settings_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST settings_AST = null;
		
		AST __t23 = _t;
		WAST tmp5_AST = null;
		WAST tmp5_AST_in = null;
		tmp5_AST = (WAST)astFactory.create((WAST)_t);
		tmp5_AST_in = (WAST)_t;
		ASTPair __currentAST23 = currentAST.copy();
		currentAST.root = currentAST.child;
		currentAST.child = null;
		match(_t,TOK_SETTING);
		_t = _t.getFirstChild();
		{
		// The loop stops at the first child that is not EQUALS. Any children after it are not
		// read, because _t is then reset to the block node's next sibling.
		_loop25:
		do {
			if (_t==null) _t=ASTNULL;
			if ((_t.getType()==EQUALS)) {
				setting(_t,c);
				_t = _retTree;
			}
			else {
				break _loop25;
			}
			
		} while (true);
		}
		currentAST = __currentAST23;
		_t = __t23;
		_t = _t.getNextSibling();
		returnAST = settings_AST;
		_retTree = _t;
	}

	/**
	 * Has the same shape as settings() but for a .autocast block: each INTO child goes to
	 * autocast(), and nothing reaches the output tree.
	 */
	public final void autocasts(AST _t,
		Context c
	) throws RecognitionException {
		
		WAST autocasts_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST autocasts_AST = null;
		
		AST __t30 = _t;
		WAST tmp6_AST = null;
		WAST tmp6_AST_in = null;
		tmp6_AST = (WAST)astFactory.create((WAST)_t);
		tmp6_AST_in = (WAST)_t;
		ASTPair __currentAST30 = currentAST.copy();
		currentAST.root = currentAST.child;
		currentAST.child = null;
		match(_t,TOK_AUTOCAST);
		_t = _t.getFirstChild();
		{
		_loop32:
		do {
			if (_t==null) _t=ASTNULL;
			if ((_t.getType()==INTO)) {
				autocast(_t,c);
				_t = _retTree;
			}
			else {
				break _loop32;
			}
			
		} while (true);
		}
		currentAST = __currentAST30;
		_t = __t30;
		_t = _t.getNextSibling();
		returnAST = autocasts_AST;
		_retTree = _t;
	}

	/**
	 * Walks a .opcodepartition block and hands each EQUALS child to opcodepartition_association(),
	 * which builds one partition and stores it on p. Like settings(), it returns a null returnAST.
	 */
	public final void opcodepartition_declaration(AST _t,
		Processor p
	) throws RecognitionException {
		
		WAST opcodepartition_declaration_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST opcodepartition_declaration_AST = null;
		
		AST __t48 = _t;
		WAST tmp7_AST = null;
		WAST tmp7_AST_in = null;
		tmp7_AST = (WAST)astFactory.create((WAST)_t);
		tmp7_AST_in = (WAST)_t;
		ASTPair __currentAST48 = currentAST.copy();
		currentAST.root = currentAST.child;
		currentAST.child = null;
		match(_t,TOP_OPCODEPARTITION);
		_t = _t.getFirstChild();
		{
		_loop50:
		do {
			if (_t==null) _t=ASTNULL;
			if ((_t.getType()==EQUALS)) {
				opcodepartition_association(_t,p);
				_t = _retTree;
			}
			else {
				break _loop50;
			}
			
		} while (true);
		}
		currentAST = __currentAST48;
		_t = __t48;
		_t = _t.getNextSibling();
		returnAST = opcodepartition_declaration_AST;
		_retTree = _t;
	}

	/**
	 * Copies the node at _t without checking its type, then recursively copies each child whose
	 * type lies in LABEL..INCLUDE, rebuilding the same shape under the copy. Copying stops at the
	 * first child outside that range. The walk then resumes at the node's next sibling, so that
	 * child and any after it are not copied.
	 */
	public final void deepcopy(AST _t) throws RecognitionException {
		
		WAST deepcopy_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST deepcopy_AST = null;
		
		AST __t38 = _t;
		WAST tmp8_AST = null;
		WAST tmp8_AST_in = null;
		tmp8_AST = (WAST)astFactory.create((WAST)_t);
		tmp8_AST_in = (WAST)_t;
		astFactory.addASTChild(currentAST, tmp8_AST);
		ASTPair __currentAST38 = currentAST.copy();
		currentAST.root = currentAST.child;
		currentAST.child = null;
		// deepcopy matches no token type, so this test is its only check on the node.
		if (_t==null) throw new MismatchedTokenException();
		_t = _t.getFirstChild();
		{
		_loop41:
		do {
			if (_t==null) _t=ASTNULL;
			if ( ((_t.getType() >= LABEL && _t.getType() <= INCLUDE))) {
				deepcopy(_t);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
			}
			else {
				break _loop41;
			}
			
		} while (true);
		}
		currentAST = __currentAST38;
		_t = __t38;
		_t = _t.getNextSibling();
		deepcopy_AST = (WAST)currentAST.root;
		returnAST = deepcopy_AST;
		_retTree = _t;
	}

	/**
	 * Reads an "name = value" entry. The name may be a string literal or an identifier, and the
	 * value comes from atom(). A name that already exists is reported as redefined.
	 */
	public final void setting(AST _t,
		Context c
	) throws RecognitionException {
		
		WAST setting_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST setting_AST = null;
		WAST t = null;
		WAST t_AST = null;
		
		try {      // for error handling
			AST __t27 = _t;
			// t keeps the EQUALS node so that a WASMException from storing the setting is reported
			// at its position. The node itself is never added to the output, so the setting leaves
			// no trace in the tree.
			t = _t==ASTNULL ? null :(WAST)_t;
			WAST t_AST_in = null;
			t_AST = (WAST)astFactory.create(t);
			ASTPair __currentAST27 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,EQUALS);
			_t = _t.getFirstChild();
			
			String name,value;
			
			{
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType() ) {
			case STRING_LITERAL:
			{
				name=string_literal(_t);
				_t = _retTree;
				break;
			}
			case ID:
			{
				name=id(_t);
				_t = _retTree;
				break;
			}
			default:
			{
				throw new NoViableAltException(_t);
			}
			}
			}
			// The value is the child right after the name and may be a string literal or an
			// identifier. Only its text is kept, not the node.
			value=atom(_t);
			_t = _retTree;
			currentAST = __currentAST27;
			_t = __t27;
			_t = _t.getNextSibling();
			
			// This line is reached only after both the name and the value have been read, so a
			// malformed entry throws before c.settings changes.
			c.settings.put(name,value);
			
		}
		
		catch(WASMException ex) {
			throw new SemanticException(ex.toString(),
						t_AST.getFilename(),
						t_AST.getLine(),
						t_AST.getCol());
		}
		returnAST = setting_AST;
		_retTree = _t;
	}

	/**
	 * Works like id() but for STRING_LITERAL: it copies the node and returns its text.
	 */
	public final String  string_literal(AST _t) throws RecognitionException {
		String s=null;;
		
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
		s=t.getText();
		string_literal_AST = (WAST)currentAST.root;
		returnAST = string_literal_AST;
		_retTree = _t;
		return s;
	}

	/**
	 * Accepts either a string literal or an identifier and returns its text. Any other node type,
	 * including ASTNULL when the value is missing, throws NoViableAltException.
	 */
	public final String  atom(AST _t) throws RecognitionException {
		String s=null;;
		
		WAST atom_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST atom_AST = null;
		
		{
		if (_t==null) _t=ASTNULL;
		switch ( _t.getType() ) {
		case STRING_LITERAL:
		{
			s=string_literal(_t);
			_t = _retTree;
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case ID:
		{
			s=id(_t);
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
		atom_AST = (WAST)currentAST.root;
		returnAST = atom_AST;
		_retTree = _t;
		return s;
	}

	/**
	 * Reads an INTO node whose first two children are the source and target names, each either a
	 * string literal or an identifier, and passes their texts to c.addAutocast in that order.
	 * Neither the INTO node nor its children are added to the output.
	 */
	public final void autocast(AST _t,
		Context c
	) throws RecognitionException {
		
		WAST autocast_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST autocast_AST = null;
		WAST t = null;
		WAST t_AST = null;
		
		AST __t34 = _t;
		t = _t==ASTNULL ? null :(WAST)_t;
		WAST t_AST_in = null;
		t_AST = (WAST)astFactory.create(t);
		ASTPair __currentAST34 = currentAST.copy();
		currentAST.root = currentAST.child;
		currentAST.child = null;
		match(_t,INTO);
		_t = _t.getFirstChild();
		
		String from,into;
		
		{
		if (_t==null) _t=ASTNULL;
		switch ( _t.getType() ) {
		case STRING_LITERAL:
		{
			from=string_literal(_t);
			_t = _retTree;
			break;
		}
		case ID:
		{
			from=id(_t);
			_t = _retTree;
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		}
		{
		if (_t==null) _t=ASTNULL;
		switch ( _t.getType() ) {
		case STRING_LITERAL:
		{
			into=string_literal(_t);
			_t = _retTree;
			break;
		}
		case ID:
		{
			into=id(_t);
			_t = _retTree;
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		}
		currentAST = __currentAST34;
		_t = __t34;
		_t = _t.getNextSibling();
		
		c.addAutocast(from,into);
		
		returnAST = autocast_AST;
		_retTree = _t;
	}

	/**
	 * Matches an NBIT node, copies it, and parses its text with NumberFormat.parse_nBit in the
	 * DECIMAL format. A ParseException becomes a SemanticException at that node's file, line and
	 * column.
	 */
	public final nBit  nbit(AST _t) throws RecognitionException {
		nBit nB=null;;
		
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
			
			nB=NumberFormat.parse_nBit(n.getText(),NumberFormat.DECIMAL);
			
			nbit_AST = (WAST)currentAST.root;
		}
		
		catch(ParseException ex) {
			throw new SemanticException(ex.toString(),
						n_AST.getFilename(),
						n_AST.getLine(),
						n_AST.getCol());
		}
		returnAST = nbit_AST;
		_retTree = _t;
		return nB;
	}

	/**
	 * Works the same as nbit(), except that the bits argument is passed to parse_nBit as a third
	 * argument.
	 */
	public final nBit  nbitw(AST _t,
	Integer bits
) throws RecognitionException {
		nBit nB=null;;
		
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
			
			nB=NumberFormat.parse_nBit(n.getText(),NumberFormat.DECIMAL,bits);
			
			nbitw_AST = (WAST)currentAST.root;
		}
		
		catch(ParseException ex) {
			throw new SemanticException(ex.toString(),
						n_AST.getFilename(),
						n_AST.getLine(),
						n_AST.getCol());
		}
		returnAST = nbitw_AST;
		_retTree = _t;
		return nB;
	}

	/**
	 * Handles one EQUALS entry of a .opcodepartition block. The first child is the name and the
	 * second is the OPEN_SQUARE partition body. The built partition gets the name as its shortName
	 * and is stored in p.opcodepartitions under that name.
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
			AST __t52 = _t;
			WAST tmp9_AST = null;
			WAST tmp9_AST_in = null;
			tmp9_AST = (WAST)astFactory.create((WAST)_t);
			tmp9_AST_in = (WAST)_t;
			ASTPair __currentAST52 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,EQUALS);
			_t = _t.getFirstChild();
			
			String name; OpcodePartition part;
			
			t = _t==ASTNULL ? null :(WAST)_t;
			name=id(_t);
			_t = _retTree;
			// Keeps the copied name node so that a WASMException from storing the partition is
			// reported at the name's position.
			t_AST = (WAST)returnAST;
			part=opcodepartition(_t);
			_t = _retTree;
			currentAST = __currentAST52;
			_t = __t52;
			_t = _t.getNextSibling();
			
			// Set before the put, so the stored object already carries its name.
			part.shortName = name;
			
			p.opcodepartitions.put(name,part);
			
		}
		
		catch(WASMException ex) {
			throw new SemanticException(ex.toString(),
						t_AST.getFilename(),
						t_AST.getLine(),
						t_AST.getCol());
		}
		returnAST = opcodepartition_association_AST;
		_retTree = _t;
	}

	/**
	 * Builds an OpcodePartition from an OPEN_SQUARE node whose children are zero or more
	 * WORDPARTITION nodes, then an optional PIPE followed by a string literal. For example, the
	 * children WORDPARTITION, WORDPARTITION, PIPE, STRING_LITERAL give a list of two word
	 * partitions, with the literal's text as wsdl. Without a PIPE, wsdl stays null.
	 */
	public final OpcodePartition  opcodepartition(AST _t) throws RecognitionException {
		OpcodePartition part=null;;
		
		WAST opcodepartition_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST opcodepartition_AST = null;
		
		try {      // for error handling
			AST __t54 = _t;
			WAST tmp10_AST = null;
			WAST tmp10_AST_in = null;
			tmp10_AST = (WAST)astFactory.create((WAST)_t);
			tmp10_AST_in = (WAST)_t;
			ASTPair __currentAST54 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,OPEN_SQUARE);
			_t = _t.getFirstChild();
			
			List<WordPartition> wps=new ArrayList<WordPartition>();
			String wsdl=null;
			
			{
			_loop56:
			do {
				if (_t==null) _t=ASTNULL;
				if ((_t.getType()==WORDPARTITION)) {
					WordPartition wp=wordpartition(_t);
					_t = _retTree;
					
					wps.add(wp);
					
				}
				else {
					break _loop56;
				}
				
			} while (true);
			}
			{
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType() ) {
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
			// ASTNULL here means the word partitions were the last children, so the optional
			// trailing string is absent.
			case NULL_TREE_LOOKAHEAD:
			{
				break;
			}
			default:
			{
				// Any other node after the word partitions, such as a string literal with no PIPE
				// before it, is rejected here.
				throw new NoViableAltException(_t);
			}
			}
			}
			currentAST = __currentAST54;
			_t = __t54;
			_t = _t.getNextSibling();
			
			// Constructed only after the whole node has been read. A WASMException from the
			// constructor is reported at the OPEN_SQUARE node.
			part=new OpcodePartition(wps,wsdl);
			
		}
		
		catch(WASMException ex) {
			throw new SemanticException(ex.toString(),
						opcodepartition_AST_in.getFilename(),
						opcodepartition_AST_in.getLine(),
						opcodepartition_AST_in.getCol());
		}
		returnAST = opcodepartition_AST;
		_retTree = _t;
		return part;
	}

	/**
	 * Collects each COLON child of a WORDPARTITION node as a WideField, keeping source order, and
	 * builds a WordPartition from the list. A node with no COLON children gives an empty list.
	 */
	public final WordPartition  wordpartition(AST _t) throws RecognitionException {
		WordPartition part=null;;
		
		WAST wordpartition_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST wordpartition_AST = null;
		
		try {      // for error handling
			AST __t59 = _t;
			WAST tmp12_AST = null;
			WAST tmp12_AST_in = null;
			tmp12_AST = (WAST)astFactory.create((WAST)_t);
			tmp12_AST_in = (WAST)_t;
			ASTPair __currentAST59 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,WORDPARTITION);
			_t = _t.getFirstChild();
			
			List<WideField> fields=new ArrayList<WideField>();
			
			{
			_loop61:
			do {
				if (_t==null) _t=ASTNULL;
				if ((_t.getType()==COLON)) {
					WideField wf=widefield(_t);
					_t = _retTree;
					
					fields.add(wf);
					
				}
				else {
					break _loop61;
				}
				
			} while (true);
			}
			currentAST = __currentAST59;
			_t = __t59;
			_t = _t.getNextSibling();
			
			part=new WordPartition(fields);
			
		}
		
		catch(WASMException ex) {
			throw new SemanticException(ex.toString(),
						wordpartition_AST_in.getFilename(),
						wordpartition_AST_in.getLine(),
						wordpartition_AST_in.getCol());
		}
		returnAST = wordpartition_AST;
		_retTree = _t;
		return part;
	}

	/**
	 * Reads a COLON node whose children are an ID name followed by an NBIT width, and returns
	 * WideField(name, width). A width that fails to parse has already been turned into a
	 * SemanticException by nbit().
	 */
	public final WideField  widefield(AST _t) throws RecognitionException {
		WideField w=null;;
		
		WAST widefield_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST widefield_AST = null;
		
		AST __t63 = _t;
		WAST tmp13_AST = null;
		WAST tmp13_AST_in = null;
		tmp13_AST = (WAST)astFactory.create((WAST)_t);
		tmp13_AST_in = (WAST)_t;
		ASTPair __currentAST63 = currentAST.copy();
		currentAST.root = currentAST.child;
		currentAST.child = null;
		match(_t,COLON);
		_t = _t.getFirstChild();
		
		String name;
		nBit width;
		
		name=id(_t);
		_t = _retTree;
		width=nbit(_t);
		_t = _retTree;
		currentAST = __currentAST63;
		_t = __t63;
		_t = _t.getNextSibling();
		
		w=new WideField(name,width);
		
		returnAST = widefield_AST;
		_retTree = _t;
		return w;
	}

	/**
	 * Returns an opcode partition that is either built inline from an OPEN_SQUARE node or looked
	 * up by name from an OPCODEPARTITION_REF node through p.resolveExists with
	 * OpcodePartitionResolver.R. Unlike the association rules, both forms add their nodes to the
	 * output tree.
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
			{
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType() ) {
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
				AST __t65 = _t;
				WAST tmp14_AST = null;
				WAST tmp14_AST_in = null;
				tmp14_AST = (WAST)astFactory.create((WAST)_t);
				tmp14_AST_in = (WAST)_t;
				astFactory.addASTChild(currentAST, tmp14_AST);
				ASTPair __currentAST65 = currentAST.copy();
				currentAST.root = currentAST.child;
				currentAST.child = null;
				match(_t,OPCODEPARTITION_REF);
				_t = _t.getFirstChild();
				
				String name;
				
				name=id(_t);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
				{
				currentAST = __currentAST65;
				_t = __t65;
				_t = _t.getNextSibling();
				
				// The lookup runs after _t has moved past the reference node. A WASMException from
				// it is reported at the reference node's position, which is
				// opcodepartition_val_AST_in.
				part=p.resolveExists(name,OpcodePartitionResolver.R);
				
				}
				opcodepartition_val_AST = (WAST)currentAST.root;
				break;
			}
			default:
			{
				throw new NoViableAltException(_t);
			}
			}
			}
		}
		
		catch(WASMException ex) {
			throw new SemanticException(ex.toString(),
						opcodepartition_val_AST_in.getFilename(),
						opcodepartition_val_AST_in.getLine(),
						opcodepartition_val_AST_in.getCol());
		}
		returnAST = opcodepartition_val_AST;
		_retTree = _t;
		return part;
	}

	/**
	 * Walks an instruction-format block and passes each EQUALS child, with the same Processor, to
	 * instructionformat_association(). Nothing is added to the output tree.
	 */
	public final void instructionformat_declaration(AST _t,
		Processor p
	) throws RecognitionException {
		
		WAST instructionformat_declaration_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST instructionformat_declaration_AST = null;
		
		AST __t67 = _t;
		WAST tmp15_AST = null;
		WAST tmp15_AST_in = null;
		tmp15_AST = (WAST)astFactory.create((WAST)_t);
		tmp15_AST_in = (WAST)_t;
		ASTPair __currentAST67 = currentAST.copy();
		currentAST.root = currentAST.child;
		currentAST.child = null;
		match(_t,TOK_INSTRUCTIONFORMAT);
		_t = _t.getFirstChild();
		{
		_loop69:
		do {
			if (_t==null) _t=ASTNULL;
			if ((_t.getType()==EQUALS)) {
				instructionformat_association(_t,p);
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
		returnAST = instructionformat_declaration_AST;
		_retTree = _t;
	}

	/**
	 * Stores one named InstructionFormat in p.instructionformats after setting its shortName, in
	 * the same way as opcodepartition_association(). Errors raised while storing are reported at
	 * the name node.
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
			
			String name; InstructionFormat format;
			
			t = _t==ASTNULL ? null :(WAST)_t;
			name=id(_t);
			_t = _retTree;
			t_AST = (WAST)returnAST;
			format=instructionformat(_t,p);
			_t = _retTree;
			currentAST = __currentAST71;
			_t = __t71;
			_t = _t.getNextSibling();
			
			format.shortName = name;
			
			p.instructionformats.put(name,format);
			
		}
		
		catch(WASMException ex) {
			throw new SemanticException(ex.toString(),
						t_AST.getFilename(),
						t_AST.getLine(),
						t_AST.getCol());
		}
		returnAST = instructionformat_association_AST;
		_retTree = _t;
	}

	/**
	 * Reads an OPEN_SQUARE node whose children come in this order: an opcode partition (inline or
	 * a reference), a required PIPE, zero or more COLON typed fields, and then an optional PIPE
	 * with a string literal. For example, the children REF, PIPE, COLON, COLON give the referenced
	 * partition, two typed fields and a null wsdl.
	 */
	public final InstructionFormat  instructionformat(AST _t,
		Processor p
	) throws RecognitionException {
		InstructionFormat format=null;;
		
		WAST instructionformat_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST instructionformat_AST = null;
		
		try {      // for error handling
			AST __t73 = _t;
			WAST tmp17_AST = null;
			WAST tmp17_AST_in = null;
			tmp17_AST = (WAST)astFactory.create((WAST)_t);
			tmp17_AST_in = (WAST)_t;
			ASTPair __currentAST73 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,OPEN_SQUARE);
			_t = _t.getFirstChild();
			
			OpcodePartition part;
			List<WideTypedField> args=new ArrayList<WideTypedField>();
			String wsdl=null;
			
			// The partition comes first, so the required PIPE after it marks where the field list
			// starts. If that PIPE is missing, match() throws MismatchedTokenException.
			part=opcodepartition_val(_t,p);
			_t = _retTree;
			WAST tmp18_AST = null;
			WAST tmp18_AST_in = null;
			tmp18_AST = (WAST)astFactory.create((WAST)_t);
			tmp18_AST_in = (WAST)_t;
			match(_t,PIPE);
			_t = _t.getNextSibling();
			{
			_loop75:
			do {
				if (_t==null) _t=ASTNULL;
				if ((_t.getType()==COLON)) {
					WideTypedField wtf=widetypedfield(_t);
					_t = _retTree;
					
					args.add(wtf);
					
				}
				else {
					break _loop75;
				}
				
			} while (true);
			}
			{
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType() ) {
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
			}
			currentAST = __currentAST73;
			_t = __t73;
			_t = _t.getNextSibling();
			
			format = new InstructionFormat(part,args,wsdl);
			
		}
		
		catch(WASMException ex) {
			throw new SemanticException(ex.toString(),
						instructionformat_AST_in.getFilename(),
						instructionformat_AST_in.getLine(),
						instructionformat_AST_in.getCol());
		}
		returnAST = instructionformat_AST;
		_retTree = _t;
		return format;
	}

	/**
	 * Reads a COLON node whose children are a name ID, an NBIT width and a type ID, in that order,
	 * and returns WideTypedField(name, width, type).
	 */
	public final WideTypedField  widetypedfield(AST _t) throws RecognitionException {
		WideTypedField wtf=null;;
		
		WAST widetypedfield_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST widetypedfield_AST = null;
		
		AST __t78 = _t;
		WAST tmp20_AST = null;
		WAST tmp20_AST_in = null;
		tmp20_AST = (WAST)astFactory.create((WAST)_t);
		tmp20_AST_in = (WAST)_t;
		ASTPair __currentAST78 = currentAST.copy();
		currentAST.root = currentAST.child;
		currentAST.child = null;
		match(_t,COLON);
		_t = _t.getFirstChild();
		
		String name,type;
		nBit width;
		
		name=id(_t);
		_t = _retTree;
		width=nbit(_t);
		_t = _retTree;
		type=id(_t);
		_t = _retTree;
		currentAST = __currentAST78;
		_t = __t78;
		_t = _t.getNextSibling();
		
		wtf=new WideTypedField(name,width,type);
		
		returnAST = widetypedfield_AST;
		_retTree = _t;
		return wtf;
	}

	/**
	 * Works like opcodepartition_val() but for instruction formats: it takes either an inline
	 * OPEN_SQUARE format or an INSTRUCTIONFORMAT_REF resolved through p.resolveExists with
	 * InstructionFormatResolver.R. Both forms keep their nodes in the output.
	 */
	public final InstructionFormat  instructionformat_val(AST _t,
		Processor p
	) throws RecognitionException {
		InstructionFormat format = null;;
		
		WAST instructionformat_val_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST instructionformat_val_AST = null;
		WAST t_AST = null;
		WAST t = null;
		
		try {      // for error handling
			{
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType() ) {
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
				AST __t80 = _t;
				WAST tmp21_AST = null;
				WAST tmp21_AST_in = null;
				tmp21_AST = (WAST)astFactory.create((WAST)_t);
				tmp21_AST_in = (WAST)_t;
				astFactory.addASTChild(currentAST, tmp21_AST);
				ASTPair __currentAST80 = currentAST.copy();
				currentAST.root = currentAST.child;
				currentAST.child = null;
				match(_t,INSTRUCTIONFORMAT_REF);
				_t = _t.getFirstChild();
				
				String name;
				
				t = _t==ASTNULL ? null :(WAST)_t;
				name=id(_t);
				_t = _retTree;
				// Keeps the copied name node as the position to report if the lookup fails.
				t_AST= (WAST)returnAST;
				astFactory.addASTChild(currentAST, returnAST);
				{
				currentAST = __currentAST80;
				_t = __t80;
				_t = _t.getNextSibling();
				
				format=p.resolveExists(name,InstructionFormatResolver.R);
				
				}
				instructionformat_val_AST = (WAST)currentAST.root;
				break;
			}
			default:
			{
				throw new NoViableAltException(_t);
			}
			}
			}
		}
		
		catch(WASMException ex) {
			throw new SemanticException(ex.toString(),
						t_AST.getFilename(),
						t_AST.getLine(),
						t_AST.getCol());
		}
		returnAST = instructionformat_val_AST;
		_retTree = _t;
		return format;
	}

	/**
	 * Walks a TOK_IDEF block and sends each EQUALS child to instructiondefinition_association().
	 * Like the other declaration rules, it returns a null returnAST.
	 */
	public final void instructiondefinition_declaration(AST _t,
		Processor p
	) throws RecognitionException {
		
		WAST instructiondefinition_declaration_AST_in = (_t == ASTNULL) ? null : (WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST instructiondefinition_declaration_AST = null;
		
		AST __t82 = _t;
		WAST tmp22_AST = null;
		WAST tmp22_AST_in = null;
		tmp22_AST = (WAST)astFactory.create((WAST)_t);
		tmp22_AST_in = (WAST)_t;
		ASTPair __currentAST82 = currentAST.copy();
		currentAST.root = currentAST.child;
		currentAST.child = null;
		match(_t,TOK_IDEF);
		_t = _t.getFirstChild();
		{
		_loop84:
		do {
			if (_t==null) _t=ASTNULL;
			if ((_t.getType()==EQUALS)) {
				instructiondefinition_association(_t,p);
				_t = _retTree;
			}
			else {
				break _loop84;
			}
			
		} while (true);
		}
		currentAST = __currentAST82;
		_t = __t82;
		_t = _t.getNextSibling();
		returnAST = instructiondefinition_declaration_AST;
		_retTree = _t;
	}

	/**
	 * Stores one named InstructionDefinition in p.instructiondefinitions after setting its
	 * shortName. Errors raised while storing are reported at the name node.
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
			AST __t86 = _t;
			WAST tmp23_AST = null;
			WAST tmp23_AST_in = null;
			tmp23_AST = (WAST)astFactory.create((WAST)_t);
			tmp23_AST_in = (WAST)_t;
			ASTPair __currentAST86 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,EQUALS);
			_t = _t.getFirstChild();
			
			String name;
			InstructionDefinition idef;
			
			t = _t==ASTNULL ? null :(WAST)_t;
			name=id(_t);
			_t = _retTree;
			t_AST = (WAST)returnAST;
			idef=instructiondefinition(_t,p);
			_t = _retTree;
			currentAST = __currentAST86;
			_t = __t86;
			_t = _t.getNextSibling();
			
			idef.shortName = name;
			
			p.instructiondefinitions.put(name,idef);
			
		}
		
		catch(WASMException ex) {
			throw new SemanticException(ex.toString(),
						t_AST.getFilename(),
						t_AST.getLine(),
						t_AST.getCol());
		}
		returnAST = instructiondefinition_association_AST;
		_retTree = _t;
	}

	/**
	 * Reads an OPEN_SQUARE node that holds an instruction format (inline or a reference) and an
	 * optional PIPE with a string literal, and builds InstructionDefinition(format, wsdl). wsdl is
	 * null when the PIPE is absent.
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
		
		try {      // for error handling
			AST __t88 = _t;
			WAST tmp24_AST = null;
			WAST tmp24_AST_in = null;
			tmp24_AST = (WAST)astFactory.create((WAST)_t);
			tmp24_AST_in = (WAST)_t;
			ASTPair __currentAST88 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,OPEN_SQUARE);
			_t = _t.getFirstChild();
			
			InstructionFormat format;
			String wsdl=null;
			
			t = _t==ASTNULL ? null :(WAST)_t;
			format=instructionformat_val(_t,p);
			_t = _retTree;
			// The output node of the format value is kept as the position to report if the
			// constructor throws a WASMException.
			t_AST= (WAST)returnAST;
			{
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType() ) {
			case PIPE:
			{
				WAST tmp25_AST = null;
				WAST tmp25_AST_in = null;
				tmp25_AST = (WAST)astFactory.create((WAST)_t);
				tmp25_AST_in = (WAST)_t;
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
			currentAST = __currentAST88;
			_t = __t88;
			_t = _t.getNextSibling();
			
			idef = new InstructionDefinition(format, wsdl);
			
		}
		
		catch(WASMException ex) {
			throw new SemanticException(ex.toString(),
						t_AST.getFilename(),
						t_AST.getLine(),
						t_AST.getCol());
		}
		returnAST = instructiondefinition_AST;
		_retTree = _t;
		return idef;
	}
	
	
	/**
	 * Display names indexed by token type. Entry 13 is the .processor keyword and entry 16 is the
	 * .data keyword, which is the range program() tests. Quoted entries are literal keywords;
	 * phrases such as "an identifier" are what error messages print for a mismatched token.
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
