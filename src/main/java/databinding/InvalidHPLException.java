/*
 * An exception whose message reads "<offense> in <offending>".
 */
package databinding;

public class InvalidHPLException extends Exception
{
	public InvalidHPLException(String offending, String offense)
	{
		super(offense + " in " + offending);
	}
}
