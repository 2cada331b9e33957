package executer.timesequencediagram;

/**
 * An interface for iterating over the timed values of a wave.
 *
 */
interface ValueIterator
{
	/** Returns true iff this wave has a next timed value. */
	public boolean hasNext();
	/** Returns the time at which the next value changes. */
	public int getNextMoment();
	/** Returns the height of the next value. */
	public int getNextHeight();
}
