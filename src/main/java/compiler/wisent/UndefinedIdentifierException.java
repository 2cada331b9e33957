/*
 * Raised for an unknown identifier, keeping the identifier itself so callers can inspect it.
 */
package compiler.wisent;

public class UndefinedIdentifierException extends Exception {
	public final Object identifier;
	
	public UndefinedIdentifierException(Object identifier) {
		super("Undefined identifier: " + identifier);
		
		this.identifier = identifier;
	}
}
