package executer.timetable;

import java.util.List;

/**
 * An interface for maintaining and retrieving the semantic highlights.
 *
 */
public interface HighlightManager
{
	/**
	 * Recompute the highlights.
	 *
	 * @param table the TimeTable holding the semantic information
	 */
	public void recomputeHighlights(TimeTable table);

	/** Retrieve the currently computed highlights */
	public List<Highlight> getHighlights();
}
