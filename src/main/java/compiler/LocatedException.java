package compiler;

/** Any {@link Exception} with a {@link ParseLocation} in the file
 */
public class LocatedException extends CompilerException
{
    /**
     * Null means the error was hit at end of input.
     */
    public ParseLocation pl;
    
    public LocatedException(ParseLocation pl, String message) {
      // A null location prints as "EOF", so callers may pass null at end of input.
      super("Location: " + (pl == null ? "EOF" : pl.toString())
          + "\n"
          + message);
      this.pl = pl;
    }
}
