package executer.timetable;

/**
 * A run of source text from its begin up to (not including) its end, in ANTLR numbering: lines
 * and columns count from 1.
 */
public class LocatedTextRun
{
	/** The file the text comes from, or null for the text being shown. */
	public final String source;
	public final int beginLine,beginColumn,endLine,endColumn;

	public LocatedTextRun(String source,int beginLine,int beginColumn,int endLine,int endColumn)
	{
		this.source=source;
		this.beginLine=beginLine; this.beginColumn=beginColumn;
		this.endLine=endLine; this.endColumn=endColumn;
	}

	@Override
	public String toString()
	{ return (source!=null ? source+" " : "")+beginLine+":"+beginColumn+"-"+endLine+":"+endColumn; }
}
