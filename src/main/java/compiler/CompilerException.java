/*
 * Checked base exception for compile errors, carrying only a message.
 */
package compiler;

public class CompilerException extends Exception {
    public CompilerException(String msg) {
        super(msg);
    }
}
