package log;

/**
 * Log that a compiler writes its messages to; a StreamLog's append serves as one.
 */
public interface Logger extends Log
{
}
