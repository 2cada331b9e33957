/*
 * Walks the tree built by an earlier pass and collects the constants, instruction formats and
 * highlight rules that each segment declares. It looks up each top-level .processor, .memory,
 * .code or .data node's segment object in id2segment by name. It stores the node's declarations
 * into that object's maps and lists. All other children in the LABEL..INCLUDE type range are
 * copied unchanged into the output tree. Each rule method takes the current node _t, leaves the
 * node after what it consumed in _retTree and its output subtree in returnAST, and the caller
 * reads both at once. A WASMException raised while building domain objects is rethrown as an ANTLR
 * SemanticException carrying the file, line and column of the node being walked.
 */
package compiler.wasm;

import antlr.ASTPair;
import antlr.MismatchedTokenException;
import antlr.NoViableAltException;
import antlr.RecognitionException;
import antlr.SemanticException;
import antlr.TreeParser;
import antlr.collections.AST;

import executer.Instance;

import java.util.ArrayList;
import java.util.List;

import nbit.NumberFormat;
import nbit.ParseException;
import nbit.nBit;

/**
 * Tree walker whose rule methods share the inherited cursor fields _retTree and returnAST. Build
 * it with the two-argument constructor before calling program, because the segment rules
 * dereference id2segment and ifor.
 */
public class Pass3 extends TreeParser       implements Pass3TokenTypes
 {
/**
 * Name-to-segment table. Each segment rule casts the looked-up object to the kind its node type
 * implies: Processor, Memory, Code or Data.
 */
SymbolTable id2segment;
/**
 * Handed to resolveComponent on code and data segments and into every HighlightDef that is
 * created.
 */
Instance ifor;
public Pass3(SymbolTable id2segment, Instance ifor) {
	// Runs the no-argument constructor first so that tokenNames is set for error messages.
	this();
	this.id2segment = id2segment;
	this.ifor = ifor;
	// Makes astFactory create WAST nodes. Every (WAST) cast on a factory result in the rules
	// depends on this.
	setASTNodeClass(WAST.class.getName());        
}

/**
 * Label for what this pass gathers.
 */
String passInfo = "Constants & instruction formats";
/**
 * Sets only the token names and leaves id2segment and ifor null.
 */
public Pass3() {
	tokenNames = _tokenNames;
}

	/**
	 * Consumes consecutive top-level siblings whose types are 13 to 16, which are the .processor,
	 * .memory, .code and .data entries of _tokenNames. It stops at the first node of any other
	 * type, or at the end of the list. Each segment's output subtree is appended as a sibling, so
	 * the result is a flat list headed by the first segment's copy.
	 */
	public final void program(AST _t) throws RecognitionException {		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST program_AST = null;
		
		{
		_loop3:
		do {
			// At the end of the sibling chain _t is null. ASTNULL gives getType a node whose type,
			// NULL_TREE_LOOKAHEAD, falls to the default branch and ends the loop.
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			case 13:
			{
				processor(_t);
				// The segment rule leaves the node after its own subtree in _retTree, so the loop
				// advances one whole segment per pass.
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
		}
		// ASTPair sets its root to the first child added, so this is null when no segment was
		// walked.
		program_AST = (WAST)currentAST.root;
		returnAST = program_AST;
		_retTree = _t;
	}
	
	/**
	 * Copies the processor node and its name into the output. It then looks up the Processor and
	 * loops over the remaining children until one is neither a declaration nor in the
	 * LABEL..INCLUDE range. Constants, instruction formats and highlights are recorded on the
	 * Processor object instead of being copied.
	 */
	public final void processor(AST _t) throws RecognitionException {		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST processor_AST = null;
		WAST t = null;
		WAST t_AST = null;
		try {
			AST __t5 = _t;
			t = _t==ASTNULL ? null :(WAST)_t;
			WAST t_AST_in = null;
			// Copies the segment node and appends it to the local list. The next three steps save
			// that pair and make the copy the root, so later children nest under it until the pair
			// is restored after the loop.
			t_AST = (WAST)astFactory.create(t);
			astFactory.addASTChild(currentAST, t_AST);
			ASTPair __currentAST5 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			// Throws MismatchedTokenException unless the node has type 13, the .processor keyword.
			match(_t,13);
			_t = _t.getFirstChild();
			// The first child must be the segment's ID. Its copy becomes the first child of the
			// output processor node.
			String name = id(_t);
			_t = _retTree;
			astFactory.addASTChild(currentAST, returnAST);
			// From here on, a WASMException from the lookup or from the declaration rules is
			// reported at the processor node's position.
			Processor p = (Processor) id2segment.getExists(name);
			{
			_loop7:
			do {
				if (_t==null) _t=ASTNULL;
				switch ( _t.getType()) {
				case TOK_CONSTANT:
				{
					// No output child is added here, and constant_declaration returns a null tree,
					// so .constant blocks do not reach the output.
					constant_declaration(_t,p);
					_t = _retTree;
					break;
				}
				case TOK_INSTRUCTIONFORMAT:
				{
					instructionformat_declaration(_t,p);
					_t = _retTree;
					break;
				}
				case TOK_HIGHLIGHT:
				{
					// The highlight subtree that is built is not appended either. Only the
					// HighlightDef entries added to p survive this pass.
					highlight_declaration(_t,p);
					_t = _retTree;
					break;
				}
				default:
				{
					// any other node is copied over unchanged
					if (_t.getType()>=LABEL && _t.getType()<=INCLUDE) {
						deepcopy(_t);
						_t = _retTree;
						astFactory.addASTChild(currentAST, returnAST);
					}
					else {
						break _loop7;
					}
				}
				}
			} while (true);
			}
			// Restores the outer pair so the next segment is appended at program level. The walk
			// then resumes at the sibling after the whole processor node, not after the last child
			// consumed.
			currentAST = __currentAST5;
			_t = __t5;
			_t = _t.getNextSibling();
			processor_AST = (WAST)currentAST.root;
			}
			catch (WASMException ex) {
			// Converts the domain error into ANTLR's error type, located at the copied processor
			// node.
			throw new SemanticException(ex.toString(),t_AST.getFilename(),t_AST.getLine(),t_AST.getCol());
			}
			returnAST = processor_AST;
			_retTree = _t;
	}
	
	/**
	 * Same walk as processor, but a memory segment takes only .constant blocks. Everything else in
	 * the LABEL..INCLUDE range is copied through.
	 */
	public final void memory(AST _t) throws RecognitionException {		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST memory_AST = null;
		WAST t = null;
		WAST t_AST = null;
		try {
			AST __t21 = _t;
			t = _t==ASTNULL ? null :(WAST)_t;
			WAST t_AST_in = null;
			t_AST = (WAST)astFactory.create(t);
			astFactory.addASTChild(currentAST, t_AST);
			ASTPair __currentAST21 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,14);
			_t = _t.getFirstChild();
			String name = id(_t);
			_t = _retTree;
			astFactory.addASTChild(currentAST, returnAST);
			// The cast requires that the name stand for a Memory object in id2segment.
			Memory m = (Memory) id2segment.getExists(name);
			{
			_loop23:
			do {
				if (_t==null) _t=ASTNULL;
				// Constants go into m.constants and leave no output node.
				if (_t.getType()==TOK_CONSTANT) {
					constant_declaration(_t,m);
					_t = _retTree;
				}
				else if (_t.getType()>=LABEL && _t.getType()<=INCLUDE) {
					deepcopy(_t);
					_t = _retTree;
					astFactory.addASTChild(currentAST, returnAST);
				}
				else {
					break _loop23;
				}
			} while (true);
			}
			// Restores the outer list and jumps past the entire memory node.
			currentAST = __currentAST21;
			_t = __t21;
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
	 * Same walk as memory for a code segment, except that the segment resolves its component
	 * against ifor before its children are read.
	 */
	public final void code(AST _t) throws RecognitionException {		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST code_AST = null;
		WAST t = null;
		WAST t_AST = null;
		try {
			AST __t27 = _t;
			t = _t==ASTNULL ? null :(WAST)_t;
			WAST t_AST_in = null;
			t_AST = (WAST)astFactory.create(t);
			astFactory.addASTChild(currentAST, t_AST);
			ASTPair __currentAST27 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,15);
			_t = _t.getFirstChild();
			String name = id(_t);
			_t = _retTree;
			astFactory.addASTChild(currentAST, returnAST);
			Code c = (Code) id2segment.getExists(name);
			// Runs before any constant is stored, so the segment is resolved when its declarations
			// are processed. A WASMException raised here is reported at the code node.
			c.resolveComponent(ifor);
			{
			_loop29:
			do {
				if (_t==null) _t=ASTNULL;
				if (_t.getType()==TOK_CONSTANT) {
					constant_declaration(_t,c);
					_t = _retTree;
				}
				else if (_t.getType()>=LABEL && _t.getType()<=INCLUDE) {
					deepcopy(_t);
					_t = _retTree;
					astFactory.addASTChild(currentAST, returnAST);
				}
				else {
					break _loop29;
				}
			} while (true);
			}
			// Restores the outer list and skips to the sibling after the code node.
			currentAST = __currentAST27;
			_t = __t27;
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
	 * Same walk as code for a data segment, including the resolveComponent call on ifor before
	 * constants are collected.
	 */
	public final void data(AST _t) throws RecognitionException {		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST data_AST = null;
		WAST t = null;
		WAST t_AST = null;
		try {
			AST __t33 = _t;
			t = _t==ASTNULL ? null :(WAST)_t;
			WAST t_AST_in = null;
			t_AST = (WAST)astFactory.create(t);
			astFactory.addASTChild(currentAST, t_AST);
			ASTPair __currentAST33 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,16);
			_t = _t.getFirstChild();
			String name = id(_t);
			_t = _retTree;
			astFactory.addASTChild(currentAST, returnAST);
			Data d = (Data) id2segment.getExists(name);
			// As in code, resolution comes before the constant loop, and its failures are located
			// at the data node.
			d.resolveComponent(ifor);
			{
			_loop35:
			do {
				if (_t==null) _t=ASTNULL;
				if (_t.getType()==TOK_CONSTANT) {
					constant_declaration(_t,d);
					_t = _retTree;
				}
				else if (_t.getType()>=LABEL && _t.getType()<=INCLUDE) {
					deepcopy(_t);
					_t = _retTree;
					astFactory.addASTChild(currentAST, returnAST);
				}
				else {
					break _loop35;
				}
			} while (true);
			}
			// Restores the outer list and skips to the sibling after the data node.
			currentAST = __currentAST33;
			_t = __t33;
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
	 * Matches a single ID node and returns its text. returnAST is set to a one-node copy, which
	 * the caller may append or ignore.
	 */
	public final String  id(AST _t) throws RecognitionException {
		String s=null;		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST id_AST = null;
		WAST t = null;
		WAST t_AST = null;
		
		// Unlike most rules, this one does not swap null for ASTNULL. Callers only reach it where
		// an ID child is expected.
		t = (WAST)_t;
		WAST t_AST_in = null;
		t_AST = (WAST)astFactory.create(t);
		astFactory.addASTChild(currentAST, t_AST);
		// Throws MismatchedTokenException when the node is not an ID.
		match(_t,ID);
		_t = _t.getNextSibling();
		s = t.getText();
		id_AST = (WAST)currentAST.root;
		returnAST = id_AST;
		_retTree = _t;
		return s;
	}
	
	/**
	 * Stores each name = value child into c.constants. A later entry with the same name is
	 * reported as redefined. No output tree is built, so returnAST stays null and
	 * the declaration is dropped.
	 */
	public final void constant_declaration(AST _t,
		Context c
	) throws RecognitionException {		
		
		// Walks a .constant node whose children are EQUALS nodes. Each one is passed to
		// constant_association together with the receiving context.
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST constant_declaration_AST = null;
		AST __t9 = _t;
		WAST tmp1_AST = null;
		WAST tmp1_AST_in = null;
		// A copy of the keyword node is made but never attached, which is how the declaration is
		// left out of the output.
		tmp1_AST = (WAST)astFactory.create((WAST)_t);
		tmp1_AST_in = (WAST)_t;
		ASTPair __currentAST9 = currentAST.copy();
		currentAST.root = currentAST.child;
		currentAST.child = null;
		match(_t,TOK_CONSTANT);
		_t = _t.getFirstChild();
		{
		_loop11:
		do {
			if (_t==null) _t=ASTNULL;
			// Stops at the first child that is not EQUALS. Any children after it are passed over,
			// because the cursor is reset to the declaration node below.
			if ((_t.getType()==EQUALS)) {
				constant_association(_t,c);
				_t = _retTree;
			}
			else {
				break _loop11;
			}
			
		} while (true);
		}
		currentAST = __currentAST9;
		// Resets to the declaration node so the caller resumes at its next sibling.
		_t = __t9;
		_t = _t.getNextSibling();
		returnAST = constant_declaration_AST;
		_retTree = _t;
	}
	
	public final void instructionformat_declaration(AST _t,
		Processor p
	) throws RecognitionException {		
		
		// Walks a .instructionformat node. Each EQUALS child is stored into p by
		// instructionformat_association, and no output tree is produced.
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST instructionformat_declaration_AST = null;
		AST __t45 = _t;
		WAST tmp4_AST = null;
		WAST tmp4_AST_in = null;
		tmp4_AST = (WAST)astFactory.create((WAST)_t);
		tmp4_AST_in = (WAST)_t;
		ASTPair __currentAST45 = currentAST.copy();
		currentAST.root = currentAST.child;
		currentAST.child = null;
		match(_t,TOK_INSTRUCTIONFORMAT);
		_t = _t.getFirstChild();
		{
		_loop47:
		do {
			if (_t==null) _t=ASTNULL;
			// The loop ends at the first child that is not EQUALS, and the reset below skips
			// whatever remains under the node.
			if ((_t.getType()==EQUALS)) {
				instructionformat_association(_t,p);
				_t = _retTree;
			}
			else {
				break _loop47;
			}
			
		} while (true);
		}
		currentAST = __currentAST45;
		_t = __t45;
		_t = _t.getNextSibling();
		returnAST = instructionformat_declaration_AST;
		_retTree = _t;
	}
	
	public final void highlight_declaration(AST _t,
		Context c
	) throws RecognitionException {		
		
		// Walks a .highlight node whose children are bracketed entries. Each entry adds a
		// HighlightDef to c.highlights.
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST highlight_declaration_AST = null;
		AST __t62 = _t;
		WAST tmp10_AST = null;
		WAST tmp10_AST_in = null;
		tmp10_AST = (WAST)astFactory.create((WAST)_t);
		tmp10_AST_in = (WAST)_t;
		// Unlike the constant and format declarations, the keyword node is copied and becomes the
		// root of the returned subtree.
		astFactory.addASTChild(currentAST, tmp10_AST);
		ASTPair __currentAST62 = currentAST.copy();
		currentAST.root = currentAST.child;
		currentAST.child = null;
		match(_t,TOK_HIGHLIGHT);
		_t = _t.getFirstChild();
		{
		_loop64:
		do {
			if (_t==null) _t=ASTNULL;
			// Each highlight entry starts with an OPEN_SQUARE node. The first child of another
			// type ends the list.
			if ((_t.getType()==OPEN_SQUARE)) {
				highlight(_t,c);
				_t = _retTree;
			}
			else {
				break _loop64;
			}
			
		} while (true);
		}
		currentAST = __currentAST62;
		_t = __t62;
		_t = _t.getNextSibling();
		// Root of the copied .highlight node with its bracketed children under it.
		highlight_declaration_AST = (WAST)currentAST.root;
		returnAST = highlight_declaration_AST;
		_retTree = _t;
	}
	
	/**
	 * Recursively copies a node together with every leading child whose type lies in
	 * LABEL..INCLUDE. For example, a node whose children are LABEL and then INSTRUCTION comes back
	 * as a copy with copies of both under it. Copying stops at the first child outside the range,
	 * and the children after it are dropped.
	 */
	public final void deepcopy(AST _t) throws RecognitionException {		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST deepcopy_AST = null;
		AST __t90 = _t;
		WAST tmp12_AST = null;
		WAST tmp12_AST_in = null;
		tmp12_AST = (WAST)astFactory.create((WAST)_t);
		tmp12_AST_in = (WAST)_t;
		astFactory.addASTChild(currentAST, tmp12_AST);
		ASTPair __currentAST90 = currentAST.copy();
		currentAST.root = currentAST.child;
		currentAST.child = null;
		// A null check stands in for match because any node type is accepted here.
		if ( _t==null ) {
			throw new MismatchedTokenException();
		}
		_t = _t.getFirstChild();
		{
		_loop92:
		do {
			if (_t==null) _t=ASTNULL;
			if ((_t.getType()>=LABEL && _t.getType()<=INCLUDE)) {
				// Recursion handles grandchildren. The returned copy is appended under the current
				// node's copy.
				deepcopy(_t);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
			}
			else {
				break _loop92;
			}
			
		} while (true);
		}
		// Restores the caller's pair and moves past the copied node to its next sibling.
		currentAST = __currentAST90;
		_t = __t90;
		_t = _t.getNextSibling();
		deepcopy_AST = (WAST)currentAST.root;
		returnAST = deepcopy_AST;
		_retTree = _t;
	}
	
	public final void constant_association(AST _t,
		Context c
	) throws RecognitionException {		
		
		// Reads an EQUALS node holding a name and a value, then stores the value under that name
		// in c.constants.
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST constant_association_AST = null;
		WAST t_AST = null;
		WAST t = null;
		try {
			AST __t13 = _t;
			WAST tmp5_AST = null;
			WAST tmp5_AST_in = null;
			tmp5_AST = (WAST)astFactory.create((WAST)_t);
			tmp5_AST_in = (WAST)_t;
			ASTPair __currentAST13 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,EQUALS);
			_t = _t.getFirstChild();
			// Keeps the name node so that errors are reported at the constant's name.
			t = _t==ASTNULL ? null :(WAST)_t;
			String name = id(_t);
			_t = _retTree;
			// The ID copy is kept only for its file, line and column.
			t_AST = (WAST)returnAST;
			// Reads the number and its optional type. Here c supplies the default type when none
			// is written.
			ValueType<nBit,String> val = valuetype(_t,c);
			_t = _retTree;
			currentAST = __currentAST13;
			_t = __t13;
			_t = _t.getNextSibling();
			// Stored only after the value has been parsed. A failure earlier in the entry leaves
			// c.constants unchanged.
			c.constants.put(name,val);
			}
			catch (WASMException ex) {
			throw new SemanticException(ex.toString(),t_AST.getFilename(),t_AST.getLine(),t_AST.getCol());
			}
			returnAST = constant_association_AST;
			_retTree = _t;
	}
	
	/**
	 * Reads a number node followed by an optional ID naming its type. Returns both as a pair and
	 * builds no output tree.
	 */
	public final ValueType<nBit, String>  valuetype(AST _t,
		Context c
	) throws RecognitionException {
		ValueType<nBit, String> vt;		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST valuetype_AST = null;
		WAST t_AST = null;
		WAST t = null;
		
		try {      // for error handling
			t = _t==ASTNULL ? null :(WAST)_t;
			// Parses the number text. A ParseException is already rethrown inside nbit as a
			// SemanticException.
			nBit value = nbit(_t);
			_t = _retTree;
			t_AST = (WAST)returnAST;
			String type=null;
			{
			if (_t==null) _t=ASTNULL;
			// After the number, the next sibling is either an explicit type name or the end of the
			// children (ASTNULL). Any other node is a NoViableAltException.
			switch ( _t.getType()) {
			case ID:
			{
				type=id(_t);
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
			// With no written type, the numberType setting is resolved through the context. For
			// example, a constant written as just 5 gets whatever numberType resolves to, while 5
			// followed by the name T gets type T.
			if(type==null)type=c.resolveExists("numberType",Context.SettingResolver.R);
			vt = new ValueType<nBit, String>(value,type)			;
		}
		catch (WASMException ex) {
			// A failed numberType resolution is reported at the number node.
			throw new SemanticException(ex.toString(),t_AST.getFilename(),t_AST.getLine(),t_AST.getCol());
		}
		returnAST = valuetype_AST;
		_retTree = _t;
		return vt;
	}
	
	/**
	 * Matches one NBIT node and parses its text into an nBit using NumberFormat.DECIMAL, with no
	 * width given.
	 */
	public final nBit  nbit(AST _t) throws RecognitionException {
		nBit nB=null;		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST nbit_AST = null;
		WAST n = null;
		WAST n_AST = null;
		
		try {      // for error handling
			n = (WAST)_t;
			WAST n_AST_in = null;
			n_AST = (WAST)astFactory.create(n);
			// The number node is copied into returnAST even though valuetype ignores it.
			astFactory.addASTChild(currentAST, n_AST);
			match(_t,NBIT);
			_t = _t.getNextSibling();
			// A ParseException from here is turned into a SemanticException at the number node
			// below.
			nB = NumberFormat.parse_nBit(n.getText(),NumberFormat.DECIMAL);
			nbit_AST = (WAST)currentAST.root;
		}
		catch (ParseException ex) {
			throw new SemanticException(ex.toString(),n_AST.getFilename(),n_AST.getLine(),n_AST.getCol());
		}
		returnAST = nbit_AST;
		_retTree = _t;
		return nB;
	}
	
	/**
	 * Reads one bracketed highlight entry: a string, a PIPE, a second string, and optionally a
	 * PIPE with a third string used as the colour. It adds a HighlightDef built from ifor and the
	 * three values to c.highlights. Every token of the entry, PIPE nodes included, is copied into
	 * the output subtree.
	 */
	public final void highlight(AST _t,
		Context c
	) throws RecognitionException {		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST highlight_AST = null;
		WAST t = null;
		WAST t_AST = null;
		String color=null;
		try {
			AST __t66 = _t;
			t = _t==ASTNULL ? null :(WAST)_t;
			WAST t_AST_in = null;
			t_AST = (WAST)astFactory.create(t);
			astFactory.addASTChild(currentAST, t_AST);
			ASTPair __currentAST66 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,OPEN_SQUARE);
			_t = _t.getFirstChild();
			String hpl = string_literal(_t);
			_t = _retTree;
			astFactory.addASTChild(currentAST, returnAST);
			WAST tmp14_AST = null;
			WAST tmp14_AST_in = null;
			tmp14_AST = (WAST)astFactory.create((WAST)_t);
			tmp14_AST_in = (WAST)_t;
			astFactory.addASTChild(currentAST, tmp14_AST);
			// The first PIPE is required. A bracket with only one string fails here with
			// MismatchedTokenException.
			match(_t,PIPE);
			_t = _t.getNextSibling();
			String wsdl = string_literal(_t);
			_t = _retTree;
			astFactory.addASTChild(currentAST, returnAST);
			{
			if (_t==null) _t=ASTNULL;
			// With two strings the entry ends at ASTNULL and color stays null. A third PIPE brings
			// in the colour string.
			switch ( _t.getType()) {
			case PIPE:
			{
				WAST tmp15_AST = null;
				WAST tmp15_AST_in = null;
				tmp15_AST = (WAST)astFactory.create((WAST)_t);
				tmp15_AST_in = (WAST)_t;
				astFactory.addASTChild(currentAST, tmp15_AST);
				match(_t,PIPE);
				_t = _t.getNextSibling();
				color = string_literal(_t);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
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
			currentAST = __currentAST66;
			_t = __t66;
			_t = _t.getNextSibling();
			// Added only after the whole bracket has been walked. A WASMException from the
			// HighlightDef constructor is located at the bracket node.
			c.highlights.add(new HighlightDef(ifor,hpl,wsdl,color));
			highlight_AST = (WAST)currentAST.root;
			}
			catch (WASMException ex) {
			throw new SemanticException(ex.toString(),t_AST.getFilename(),t_AST.getLine(),t_AST.getCol());
			}
			returnAST = highlight_AST;
			_retTree = _t;
	}
	
	/**
	 * Matches a STRING_LITERAL node and returns its text exactly as stored, with a one-node copy
	 * in returnAST.
	 */
	public final String  string_literal(AST _t) throws RecognitionException {
		String s = null;		
		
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
		s = t.getText();
		string_literal_AST = (WAST)currentAST.root;
		returnAST = string_literal_AST;
		_retTree = _t;
		return s;
	}
	
	/**
	 * Accepts either a string literal or an identifier and returns the text of whichever one is
	 * present. Any other node type throws NoViableAltException.
	 */
	public final String  atom(AST _t) throws RecognitionException {
		String str=null;		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST atom_AST = null;
		String id5 = null;
		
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
			id5=id(_t);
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
		// Only one branch runs, so this simply moves the identifier's text into the return value
		// when the ID branch was taken.
		if(id5!=null)str=id5;
		returnAST = atom_AST;
		_retTree = _t;
		return str;
	}
	
	/**
	 * Same as nbit, but passes the requested bit width to parse_nBit. Parse failures are reported
	 * at the number node.
	 */
	public final nBit  nbitw(AST _t,
		Integer bits
	) throws RecognitionException {
		nBit nB=null;		
		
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
			nB = NumberFormat.parse_nBit(n.getText(),NumberFormat.DECIMAL,bits);
			nbitw_AST = (WAST)currentAST.root;
		}
		catch (ParseException ex) {
			throw new SemanticException(ex.toString(),n_AST.getFilename(),n_AST.getLine(),n_AST.getCol());
		}
		returnAST = nbitw_AST;
		_retTree = _t;
		return nB;
	}
	
	public final void opcodepartition_declaration(AST _t,
		Processor p
	) throws RecognitionException {		
		
		// Walks an opcode-partition declaration node. Each EQUALS child goes to
		// opcodepartition_association, which stores a partition into p, and no output tree is
		// produced.
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST opcodepartition_declaration_AST = null;
		AST __t51 = _t;
		WAST tmp5_AST = null;
		WAST tmp5_AST_in = null;
		tmp5_AST = (WAST)astFactory.create((WAST)_t);
		tmp5_AST_in = (WAST)_t;
		ASTPair __currentAST51 = currentAST.copy();
		currentAST.root = currentAST.child;
		currentAST.child = null;
		match(_t,TOP_OPCODEPARTITION);
		_t = _t.getFirstChild();
		{
		_loop53:
		do {
			if (_t==null) _t=ASTNULL;
			// Ends at the first child that is not EQUALS. The reset below then skips to the
			// declaration's next sibling.
			if ((_t.getType()==EQUALS)) {
				opcodepartition_association(_t,p);
				_t = _retTree;
			}
			else {
				break _loop53;
			}
			
		} while (true);
		}
		currentAST = __currentAST51;
		_t = __t51;
		_t = _t.getNextSibling();
		returnAST = opcodepartition_declaration_AST;
		_retTree = _t;
	}
	
	/**
	 * Parses one named opcode partition, sets its shortName to the declared name, and stores it
	 * under that name; a repeated name is reported as redefined.
	 */
	public final void opcodepartition_association(AST _t,
		Processor p
	) throws RecognitionException {		
		
		// The body reads the name, then the bracketed partition, and records both in p.
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST opcodepartition_association_AST = null;
		WAST t_AST = null;
		WAST t = null;
		try {
			AST __t56 = _t;
			WAST tmp8_AST = null;
			WAST tmp8_AST_in = null;
			tmp8_AST = (WAST)astFactory.create((WAST)_t);
			tmp8_AST_in = (WAST)_t;
			ASTPair __currentAST56 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,EQUALS);
			_t = _t.getFirstChild();
			t = _t==ASTNULL ? null :(WAST)_t;
			String name = id(_t);
			_t = _retTree;
			// The name node is kept for error positions.
			t_AST = (WAST)returnAST;
			OpcodePartition part = opcodepartition(_t);
			_t = _retTree;
			// The partition learns its own name before it is stored, so it can be reported by name
			// later.
			part.shortName=name;
			currentAST = __currentAST56;
			_t = __t56;
			_t = _t.getNextSibling();
			// Stored after the cursor is restored. A failure while building the partition stores
			// nothing.
			p.opcodepartitions.put(name,part);
			}
			catch (WASMException ex) {
			throw new SemanticException(ex.toString(),t_AST.getFilename(),t_AST.getLine(),t_AST.getCol());
			}
			returnAST = opcodepartition_association_AST;
			_retTree = _t;
	}
	
	/**
	 * Reads a bracket with zero or more WORDPARTITION children and an optional PIPE followed by a
	 * description string. For example, a bracket with two word partitions and a PIPE with a string
	 * gives an OpcodePartition over a list of two and that string. An empty bracket gives an empty
	 * list and a null string.
	 */
	public final OpcodePartition  opcodepartition(AST _t) throws RecognitionException {
		OpcodePartition part;		
		
		// Captured before any matching so that errors anywhere in the bracket are located at it.
		WAST opcodepartition_AST_in = _t==ASTNULL ? null :(WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST opcodepartition_AST = null;
		WordPartition  wp1 = null;
		String wsdl = null;
		List<WordPartition> wps = new ArrayList<>();
		
		try {      // for error handling
			AST __t73 = _t;
			WAST tmp16_AST = null;
			WAST tmp16_AST_in = null;
			tmp16_AST = (WAST)astFactory.create((WAST)_t);
			tmp16_AST_in = (WAST)_t;
			ASTPair __currentAST73 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,OPEN_SQUARE);
			_t = _t.getFirstChild();
			{
			_loop75:
			do {
				if (_t==null) _t=ASTNULL;
				// Word partitions must come before the PIPE. The first node of another type ends
				// the list.
				if ((_t.getType()==WORDPARTITION)) {
					wp1 = wordpartition(_t);
					_t = _retTree;
					wps.add(wp1);
				}
				else {
					break _loop75;
				}
				
			} while (true);
			}
			{
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			// After the word partitions, only a PIPE or the end of the children is accepted.
			case PIPE:
			{
				WAST tmp17_AST = null;
				WAST tmp17_AST_in = null;
				tmp17_AST = (WAST)astFactory.create((WAST)_t);
				tmp17_AST_in = (WAST)_t;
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
			}
			currentAST = __currentAST73;
			_t = __t73;
			_t = _t.getNextSibling();
			// Built only after the bracket has been fully consumed. A WASMException from the
			// constructor is reported at the bracket.
			part=new OpcodePartition(wps,wsdl);
		}
		catch (WASMException ex) {
			throw new SemanticException(ex.toString(),opcodepartition_AST_in.getFilename(),opcodepartition_AST_in.getLine(),opcodepartition_AST_in.getCol());
		}
		returnAST = opcodepartition_AST;
		_retTree = _t;
		return part;
	}
	
	/**
	 * Reads a WORDPARTITION node whose children are COLON fields, and gathers them in order into a
	 * WordPartition. No children give an empty field list.
	 */
	public final WordPartition  wordpartition(AST _t) throws RecognitionException {
		WordPartition part;		
		
		WAST wordpartition_AST_in = _t==ASTNULL ? null :(WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST wordpartition_AST = null;
		WideField  wf1 = null;
		List<WideField> fields = new ArrayList<>();
		
		try {      // for error handling
			AST __t81 = _t;
			WAST tmp18_AST = null;
			WAST tmp18_AST_in = null;
			tmp18_AST = (WAST)astFactory.create((WAST)_t);
			tmp18_AST_in = (WAST)_t;
			ASTPair __currentAST81 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,WORDPARTITION);
			_t = _t.getFirstChild();
			{
			_loop83:
			do {
				if (_t==null) _t=ASTNULL;
				// The first child that is not a COLON ends the list, and the reset below skips any
				// others.
				if ((_t.getType()==COLON)) {
					wf1 = widefield(_t);
					_t = _retTree;
					fields.add(wf1);
				}
				else {
					break _loop83;
				}
				
			} while (true);
			}
			currentAST = __currentAST81;
			_t = __t81;
			_t = _t.getNextSibling();
			// A WASMException from the constructor is reported at the WORDPARTITION node.
			part=new WordPartition(fields);
		}
		catch (WASMException ex) {
			throw new SemanticException(ex.toString(),wordpartition_AST_in.getFilename(),wordpartition_AST_in.getLine(),wordpartition_AST_in.getCol());
		}
		returnAST = wordpartition_AST;
		_retTree = _t;
		return part;
	}
	
	/**
	 * Reads a COLON node with a name and a width and returns them as a WideField. For example, the
	 * name op with width 6 gives WideField("op", 6).
	 */
	public final WideField  widefield(AST _t) throws RecognitionException {
		WideField w=null;		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST widefield_AST = null;
		
		AST __t86 = _t;
		WAST tmp19_AST = null;
		WAST tmp19_AST_in = null;
		tmp19_AST = (WAST)astFactory.create((WAST)_t);
		tmp19_AST_in = (WAST)_t;
		ASTPair __currentAST86 = currentAST.copy();
		currentAST.root = currentAST.child;
		currentAST.child = null;
		match(_t,COLON);
		_t = _t.getFirstChild();
		String name = id(_t);
		_t = _retTree;
		// The width goes through nbit, so it is parsed with no bit limit.
		nBit width = nbit(_t);
		_t = _retTree;
		currentAST = __currentAST86;
		_t = __t86;
		_t = _t.getNextSibling();
		// Built after the cursor is restored, so the caller continues at the COLON node's next
		// sibling.
		w= new WideField(name,width);
		returnAST = widefield_AST;
		_retTree = _t;
		return w;
	}
	
	/**
	 * Gives an opcode partition either written inline as a bracket or named through an
	 * OPCODEPARTITION_REF node. A named one is looked up in p through its resolver. Any other node
	 * type throws NoViableAltException.
	 */
	public final OpcodePartition  opcodepartition_val(AST _t,
		Processor p
	) throws RecognitionException {
		OpcodePartition part;		
		
		WAST opcodepartition_val_AST_in = _t==ASTNULL ? null :(WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST opcodepartition_val_AST = null;
		
		try {      // for error handling
			OpcodePartition part2;
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			case OPEN_SQUARE:
			{
				part2=opcodepartition(_t);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
				part=part2;
				opcodepartition_val_AST = (WAST)currentAST.root;
				break;
			}
			case OPCODEPARTITION_REF:
			{
				AST __t78 = _t;
				WAST tmp20_AST = null;
				WAST tmp20_AST_in = null;
				tmp20_AST = (WAST)astFactory.create((WAST)_t);
				tmp20_AST_in = (WAST)_t;
				astFactory.addASTChild(currentAST, tmp20_AST);
				ASTPair __currentAST78 = currentAST.copy();
				currentAST.root = currentAST.child;
				currentAST.child = null;
				match(_t,OPCODEPARTITION_REF);
				_t = _t.getFirstChild();
				String name = id(_t);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
				currentAST = __currentAST78;
				_t = __t78;
				_t = _t.getNextSibling();
				// An unknown name is expected to raise a WASMException, which is reported at the
				// reference node.
				part=p.resolveExists(name,OpcodePartitionResolver.R);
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
	 * Parses one named instruction format, sets its shortName, and stores it in
	 * p.instructionformats; a repeated name is reported as redefined.
	 */
	public final void instructionformat_association(AST _t,
		Processor p
	) throws RecognitionException {		
		
		// The body reads the name, then the bracketed format, and records both in p.
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST instructionformat_association_AST = null;
		WAST t_AST = null;
		WAST t = null;
		try {
			AST __t49 = _t;
			WAST tmp6_AST = null;
			WAST tmp6_AST_in = null;
			tmp6_AST = (WAST)astFactory.create((WAST)_t);
			tmp6_AST_in = (WAST)_t;
			ASTPair __currentAST49 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,EQUALS);
			_t = _t.getFirstChild();
			t = _t==ASTNULL ? null :(WAST)_t;
			String name = id(_t);
			_t = _retTree;
			// Kept so that errors point at the format's name.
			t_AST = (WAST)returnAST;
			InstructionFormat format = instructionformat(_t,p);
			_t = _retTree;
			// The format receives its own name before being stored.
			format.shortName=name;
			currentAST = __currentAST49;
			_t = __t49;
			_t = _t.getNextSibling();
			// Stored only after the whole format has been built.
			p.instructionformats.put(name,format);
			}
			catch (WASMException ex) {
			throw new SemanticException(ex.toString(),t_AST.getFilename(),t_AST.getLine(),t_AST.getCol());
			}
			returnAST = instructionformat_association_AST;
			_retTree = _t;
	}
	
	/**
	 * Reads a bracket holding an opcode partition (inline or by reference), a required PIPE, zero
	 * or more COLON typed fields, and optionally a second PIPE with a description. For example, a
	 * partition reference, a PIPE, two fields, a PIPE and a string give an InstructionFormat with
	 * two arguments and that string.
	 */
	public final InstructionFormat  instructionformat(AST _t,
		Processor p
	) throws RecognitionException {
		InstructionFormat format;		
		
		WAST instructionformat_AST_in = _t==ASTNULL ? null :(WAST)_t;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST instructionformat_AST = null;
		String wsdl=null;
		List<WideTypedField> args = new ArrayList<>();
		
		try {      // for error handling
			AST __t58 = _t;
			WAST tmp21_AST = null;
			WAST tmp21_AST_in = null;
			tmp21_AST = (WAST)astFactory.create((WAST)_t);
			tmp21_AST_in = (WAST)_t;
			ASTPair __currentAST58 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,OPEN_SQUARE);
			_t = _t.getFirstChild();
			// The partition is resolved first. A reference to an undefined partition fails before
			// any field is read.
			OpcodePartition part = opcodepartition_val(_t,p);
			_t = _retTree;
			WAST tmp22_AST = null;
			WAST tmp22_AST_in = null;
			tmp22_AST = (WAST)astFactory.create((WAST)_t);
			tmp22_AST_in = (WAST)_t;
			// This PIPE separates the partition from the fields and must be present even when
			// there are no fields.
			match(_t,PIPE);
			_t = _t.getNextSibling();
			{
			_loop61:
			do {
				if (_t==null) _t=ASTNULL;
				// The first node that is not a COLON ends the field list. A PIPE there switches to
				// reading the description.
				if ((_t.getType()==COLON)) {
					WideTypedField  wtf1 = null;
					wtf1 = widetypedfield(_t);
					_t = _retTree;
					args.add(wtf1);
				}
				else {
					break _loop61;
				}
				
			} while (true);
			}
			{
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			case PIPE:
			{
				WAST tmp23_AST = null;
				WAST tmp23_AST_in = null;
				tmp23_AST = (WAST)astFactory.create((WAST)_t);
				tmp23_AST_in = (WAST)_t;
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
			}
			currentAST = __currentAST58;
			_t = __t58;
			_t = _t.getNextSibling();
			// Built after the bracket has been consumed. WASMExceptions are reported at the
			// bracket node.
			format= new InstructionFormat(part,args,wsdl);
		}
		catch (WASMException ex) {
			throw new SemanticException(ex.toString(),instructionformat_AST_in.getFilename(),instructionformat_AST_in.getLine(),instructionformat_AST_in.getCol());
		}
		returnAST = instructionformat_AST;
		_retTree = _t;
		return format;
	}
	
	/**
	 * Reads a COLON node holding a name, a width parsed by nbit and a type name, in that order,
	 * and returns them as a WideTypedField.
	 */
	public final WideTypedField  widetypedfield(AST _t) throws RecognitionException {
		WideTypedField wtf=null;		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST widetypedfield_AST = null;
		
		AST __t63 = _t;
		WAST tmp24_AST = null;
		WAST tmp24_AST_in = null;
		tmp24_AST = (WAST)astFactory.create((WAST)_t);
		tmp24_AST_in = (WAST)_t;
		ASTPair __currentAST63 = currentAST.copy();
		currentAST.root = currentAST.child;
		currentAST.child = null;
		match(_t,COLON);
		_t = _t.getFirstChild();
		String name = id(_t);
		_t = _retTree;
		nBit width = nbit(_t);
		_t = _retTree;
		// The type is a second ID and is required. A missing one throws MismatchedTokenException.
		String type = id(_t);
		_t = _retTree;
		currentAST = __currentAST63;
		_t = __t63;
		_t = _t.getNextSibling();
		wtf=new WideTypedField(name,width,type);
		returnAST = widetypedfield_AST;
		_retTree = _t;
		return wtf;
	}
	
	/**
	 * Gives an instruction format either written inline or named through an INSTRUCTIONFORMAT_REF
	 * node. The named case is resolved through p and its resolver.
	 */
	public final InstructionFormat  instructionformat_val(AST _t,
		Processor p
	) throws RecognitionException {
		InstructionFormat format;		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST instructionformat_val_AST = null;
		WAST t_AST = null;
		WAST t = null;
		
		try {      // for error handling
			InstructionFormat part1;
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			case OPEN_SQUARE:
			{
				part1=instructionformat(_t,p);
				_t = _retTree;
				astFactory.addASTChild(currentAST, returnAST);
				format=part1;
				instructionformat_val_AST = (WAST)currentAST.root;
				break;
			}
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
				t = _t==ASTNULL ? null :(WAST)_t;
				String name = id(_t);
				_t = _retTree;
				// The error position is set only on this branch, from the referenced name.
				t_AST = (WAST)returnAST;
				astFactory.addASTChild(currentAST, returnAST);
				currentAST = __currentAST67;
				_t = __t67;
				_t = _t.getNextSibling();
				// An undefined name is expected to surface as a WASMException located at that
				// name.
				format=p.resolveExists(name,InstructionFormatResolver.R);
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
		return format;
	}
	
	public final void instructiondefinition_declaration(AST _t,
		Processor p
	) throws RecognitionException {		
		
		// Walks a TOK_IDEF node. Each EQUALS child stores one instruction definition into p, and
		// no output is built.
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST instructiondefinition_declaration_AST = null;
		AST __t39 = _t;
		WAST tmp3_AST = null;
		WAST tmp3_AST_in = null;
		tmp3_AST = (WAST)astFactory.create((WAST)_t);
		tmp3_AST_in = (WAST)_t;
		ASTPair __currentAST39 = currentAST.copy();
		currentAST.root = currentAST.child;
		currentAST.child = null;
		match(_t,TOK_IDEF);
		_t = _t.getFirstChild();
		{
		_loop41:
		do {
			if (_t==null) _t=ASTNULL;
			// Stops at the first child that is not EQUALS. The rest of the node is skipped by the
			// reset below.
			if ((_t.getType()==EQUALS)) {
				instructiondefinition_association(_t,p);
				_t = _retTree;
			}
			else {
				break _loop41;
			}
			
		} while (true);
		}
		currentAST = __currentAST39;
		_t = __t39;
		_t = _t.getNextSibling();
		returnAST = instructiondefinition_declaration_AST;
		_retTree = _t;
	}
	
	/**
	 * Parses one named instruction definition, sets its shortName, and stores it; a repeated name
	 * is reported as redefined.
	 */
	public final void instructiondefinition_association(AST _t,
		Processor p
	) throws RecognitionException {		
		
		// The body reads the name, then the bracketed definition, and records both in p.
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST instructiondefinition_association_AST = null;
		WAST t_AST = null;
		WAST t = null;
		try {
			AST __t43 = _t;
			WAST tmp4_AST = null;
			WAST tmp4_AST_in = null;
			tmp4_AST = (WAST)astFactory.create((WAST)_t);
			tmp4_AST_in = (WAST)_t;
			ASTPair __currentAST43 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,EQUALS);
			_t = _t.getFirstChild();
			t = _t==ASTNULL ? null :(WAST)_t;
			String name = id(_t);
			_t = _retTree;
			t_AST = (WAST)returnAST;
			InstructionDefinition idef = instructiondefinition(_t,p);
			_t = _retTree;
			// The definition gets its name before it is stored.
			idef.shortName=name;
			currentAST = __currentAST43;
			_t = __t43;
			_t = _t.getNextSibling();
			// Stored only after the definition has been fully built.
			p.instructiondefinitions.put(name,idef);
			}
			catch (WASMException ex) {
			throw new SemanticException(ex.toString(),t_AST.getFilename(),t_AST.getLine(),t_AST.getCol());
			}
			returnAST = instructiondefinition_association_AST;
			_retTree = _t;
	}
	
	/**
	 * Reads a bracket holding an instruction format, inline or by reference, and an optional PIPE
	 * with a description string. Returns an InstructionDefinition built from both.
	 */
	public final InstructionDefinition  instructiondefinition(AST _t,
		Processor p
	) throws RecognitionException {
		InstructionDefinition idef;		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		WAST instructiondefinition_AST = null;
		WAST t_AST = null;
		WAST t = null;
		
		try {      // for error handling
			String wsdl=null;
			AST __t46 = _t;
			WAST tmp5_AST = null;
			WAST tmp5_AST_in = null;
			tmp5_AST = (WAST)astFactory.create((WAST)_t);
			tmp5_AST_in = (WAST)_t;
			ASTPair __currentAST46 = currentAST.copy();
			currentAST.root = currentAST.child;
			currentAST.child = null;
			match(_t,OPEN_SQUARE);
			_t = _t.getFirstChild();
			t = _t==ASTNULL ? null :(WAST)_t;
			InstructionFormat def = instructionformat_val(_t,p);
			_t = _retTree;
			// The format's output subtree is used only as the error position for this definition.
			t_AST = (WAST)returnAST;
			{
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			case PIPE:
			{
				WAST tmp6_AST = null;
				WAST tmp6_AST_in = null;
				tmp6_AST = (WAST)astFactory.create((WAST)_t);
				tmp6_AST_in = (WAST)_t;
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
			}
			currentAST = __currentAST46;
			_t = __t46;
			_t = _t.getNextSibling();
			// Built after the bracket has been consumed. A WASMException is reported at the
			// format's node.
			idef=new InstructionDefinition(def,wsdl);
		}
		catch (WASMException ex) {
			throw new SemanticException(ex.toString(),t_AST.getFilename(),t_AST.getLine(),t_AST.getCol());
		}
		returnAST = instructiondefinition_AST;
		_retTree = _t;
		return idef;
	}
	
	
	/**
	 * Display names indexed by token type, used in ANTLR error messages. Quoted entries are
	 * keyword literals and the rest are descriptive phrases. Entries 13 to 16 are the segment
	 * keywords that program matches by number.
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
