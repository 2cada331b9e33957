package namespace;

import databinding.Complex;
import databinding.Component;
import databinding.SubComponent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.exolab.castor.mapping.Mapping;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.XMLContext;
import org.xml.sax.InputSource;

/**
 * Table of the component files read so far, keyed by canonical file; reads a component with the
 * components its subcomponents place, and writes components back.
 */
public class ComponentTable
{
	/**
	 * The record of the file the current thread reads or writes through Castor, for FileHandler.
	 */
	public static final Map<Thread, StatRecord> context = Collections.synchronizedMap(new HashMap<Thread, StatRecord>());

	/**
	 * A component file: its absolute file, the component read from it and the modification time
	 * it was read at.
	 */
	public static class StatRecord
	{
		public final File f;
		Component c;
		long modified;

		StatRecord(File f)
		{
			this.f = f;
		}
	}

	private static XMLContext xml;

	private final Map<File, StatRecord> table = new HashMap<>();

	/**
	 * The mapping is loaded once and shared; synchronized so that two threads never build it
	 * twice.
	 */
	private static synchronized XMLContext xml() throws Exception
	{
		if (xml == null)
		{
			Mapping m = new Mapping();
			m.loadMapping(new InputSource(ComponentTable.class.getResource("mapping.xml").toString()));
			xml = new XMLContext();
			xml.addMapping(m);
		}
		return xml;
	}

	/**
	 * The component in f, read again only when the file changed since; the components of its
	 * subcomponents are loaded as well.
	 */
	public synchronized Component load(File f) throws Exception
	{
		File cf = f.getCanonicalFile();
		StatRecord sr = table.get(cf);
		// The cached component is used only while the file's modification time is the one it was
		// read at.
		if (sr != null && sr.modified == cf.lastModified())
			return sr.c;
		sr = new StatRecord(cf);
		try (InputStream in = new FileInputStream(cf))
		{
			Unmarshaller u = xml().createUnmarshaller();
			// Keeps the line ends of action code, so compiler messages give the place as written.
			u.setWhitespacePreserve(true);
			// Read with the new record registered for this thread, so the file handlers see which
			// file they are in.
			sr.c = (Component)run(sr, () -> u.unmarshal(new InputSource(in)));
		}
		sr.c.wire(null);
		sr.modified = cf.lastModified();
		// Entered before the subcomponents are read, so a file that places itself ends the recursion.
		table.put(cf, sr);
		if (sr.c instanceof Complex)
			for (SubComponent s : ((Complex)sr.c).getSubComponents().getSubcomponents())
				s.setComponent(load(s.getFile()));
		return sr.c;
	}

	/**
	 * Writes c to f, file references relative to f's directory, and enters it in the table.
	 */
	public synchronized void save(Component c, File f) throws Exception
	{
		// The canonical file, so that the same file reached by another path replaces the same
		// entry.
		StatRecord sr = new StatRecord(f.getCanonicalFile());
		try (OutputStream out = new FileOutputStream(sr.f))
		{
			// Marshaller.setWriter needs a serializer that Java 17 does not export; a JAXP
			// identity transformer writes the events instead.
			TransformerHandler th = ((SAXTransformerFactory)TransformerFactory.newInstance()).newTransformerHandler();
			th.getTransformer().setOutputProperty(OutputKeys.INDENT, "yes");
			th.setResult(new StreamResult(out));
			Marshaller m = xml().createMarshaller();
			m.setContentHandler(th);
			run(sr, () -> { m.marshal(c); return null; });
		}
		sr.c = c;
		sr.modified = sr.f.lastModified();
		table.put(sr.f, sr);
	}

	private interface Job
	{
		Object run() throws Exception;
	}

	/**
	 * Runs a Castor job with sr registered for this thread and its monitor held.
	 */
	private static Object run(StatRecord sr, Job j) throws Exception
	{
		context.put(Thread.currentThread(), sr);
		try
		{
			// The record's monitor is held while the job runs, so one file is never read and
			// written by two jobs at once.
			synchronized (sr)
			{
				return j.run();
			}
		} finally
		{
			// Removed even when the job fails, so a later job on this thread never sees a stale
			// record.
			context.remove(Thread.currentThread());
		}
	}
}
