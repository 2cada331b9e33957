package compiler;

import java.util.LinkedList;

/**
 * Tokens of a source in reading order. The parser consumes them from the front; an empty list means
 * the end of the input.
 */
@SuppressWarnings("serial")
public class TokenList extends LinkedList<Token> {
}
