package log;

import java.io.PrintStream;

/**
 * Log which writes simply to a PrintStream.
 *
 */
public class StreamLog implements Log
{
	PrintStream stream;

	/**
	 * Defaults to standard output.
	 */
	public StreamLog()
	{ this(System.out); }
	/**
	 * @param stream stream to echo the strings to.
	 */
	public StreamLog(PrintStream stream)
	{ this.stream=stream; }
	
	public void append(String msg)
	{
		stream.print(msg);
		// Flushes after every message so partial lines appear at once.
		stream.flush();
	}
}
