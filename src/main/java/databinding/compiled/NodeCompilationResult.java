package databinding.compiled;

import databinding.BasicEditorNode;

import java.util.ArrayList;

/**
 * the result of compiling an editor node.
 * 
 */
public class NodeCompilationResult {
	
	/**
	 * Only package code fills these fields; source is the node that was compiled.
	 */
	BasicEditorNode source;
	CompiledNode result;
	/**
	 * Errors and warnings are kept together and told apart by CompilationMessage.error.
	 */
	ArrayList<CompilationMessage> messages = new ArrayList<CompilationMessage>();
	/**
	 * variables defd
	 */
	ArrayList<String> defd = new ArrayList<String>();
	/**
	 * variables refd
	 */
	ArrayList<String> refd = new ArrayList<String>();
}
