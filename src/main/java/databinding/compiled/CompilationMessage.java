/*
 * Holds one compilation message, fixed at construction, with the node that produced it; toString
 * prefixes Error or Warning from the error flag.
 */
package databinding.compiled;

import databinding.BasicEditorNode;

public class CompilationMessage {
	public final BasicEditorNode genBy;
	public final String message;
	public final boolean error;
	public CompilationMessage(BasicEditorNode genBy, String message, boolean error) {
		this.genBy = genBy;
		this.message = message;
		this.error = error;
	}
	
	@Override public String toString() {
		return (error ? "Error" : "Warning") + ": " + message + " for " + genBy;
	}
}
