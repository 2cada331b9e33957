package log;

import java.awt.Dimension;

/** Target to which log text is appended. */
public interface Log
{
	/** Dimension of a nice frame to contain the log display. */
	public static final Dimension niceSize=new Dimension(500,400);

	/**
	 * Text is appended as given, and the stream log adds no line separator.
	 */
	public void append(String s);
}
