package compiler;

/**
 * Where a token was found: the file name and the 1-based line and column.
 */
public class ParseLocation {
    public final String file;
    public final int line;
    public final int column;

    public ParseLocation(String file, int line, int column)
    {
        this.file = file;
        this.line = line;
        this.column = column;
    }

    /**
     * Prints as "file:line:column".
     */
    public String toString()
    {
        // For example "a.sal:3:7".
        return file + ":" + line + ":" + column;
    }
}
