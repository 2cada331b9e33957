/*
 * Pairs a scanned token value with its ParseLocation; toString calls toString on both, so neither
 * may be null.
 */
package compiler;

public class Token {
    public final ParseLocation location;
    public final Object token;

    public Token(Object token, ParseLocation location)
    {
        this.location = location;
        this.token = token;
    }

    public String toString()
    {
        return "Location: " + location.toString()
               + " Token: " + token.toString();
    }
}
