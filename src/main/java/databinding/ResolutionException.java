/*
 * Checked exception for a failed name lookup; with a null context and id x the message reads
 * "Toplevel does not contain anything named x".
 */
package databinding;

public class ResolutionException extends Exception {

    Object context;
    Object id;

    public ResolutionException(Object context, Object id) {
        super((context == null ? "Toplevel" : context) + " does not contain anything named " + id);
        this.context = context;
        this.id = id;
    }
}
