package util;

public class MyFormatter {
    private MyFormatter(){}

    /**
     * The text of o, padded on the right with spaces to width characters, so columns line up;
     * longer text is left whole.
     */
    public static String pad(Object o, int width) {
        // A null object pads as "null". pad("ab",4) gives "ab  ".
        String s = String.valueOf(o);
        return s.length() >= width ? s : s + " ".repeat(width - s.length());
    }
}
