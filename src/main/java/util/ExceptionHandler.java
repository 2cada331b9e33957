package util;

import javax.swing.JOptionPane;

/**
 * Error to be thrown when an exception is handled better by rethrowing it as an Error.
 */
public class ExceptionHandler extends Error {
    /**
     * Constructs an exception handler for a given exception.
     */
    public ExceptionHandler(Throwable ex) {
        // The constructor prints the trace and shows a modal dialog before the error is thrown, so
        // building one blocks until the user dismisses it.
        super("Error: exception should not have occurred: " +ex.getMessage(), ex);
        ex.printStackTrace();
        JOptionPane.showMessageDialog(null, getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
    }
    public ExceptionHandler(String message) {
        super("Error: condition should not have occurred: "+message);
        JOptionPane.showMessageDialog(null, getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
    }
    public static void handleException(Throwable ex){
        ex.printStackTrace();
        JOptionPane.showMessageDialog(null, ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
    }
    /**
     * Only prints the stack trace, with no dialog and no rethrow.
     */
    public static void discardException(Throwable ex){
        ex.printStackTrace();
    }
}
