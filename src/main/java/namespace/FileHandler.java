/*
 * Castor field handler that turns File fields into paths relative to the file being mapped, and
 * back again. Both directions read the calling thread's record from ComponentTable.context. That
 * record's file must be absolute, and the thread must hold its lock.
 */
package namespace;

import java.io.File;

import org.exolab.castor.mapping.GeneralizedFieldHandler;

import util.RelativeDirectoryResolver;

/**
 * Handler which mutates paths between absolute paths and relative paths.
 *
 */
public class FileHandler extends GeneralizedFieldHandler
{
	@Override
	public Object convertUponGet(Object value)
	{
		ComponentTable.StatRecord sr=ComponentTable.context.get(Thread.currentThread());
		assert Thread.holdsLock(sr);
		assert sr.f.isAbsolute();
		return RelativeDirectoryResolver.getRelativePath(sr.f.getParentFile(),(File)value);
	}

	@Override
	public Object convertUponSet(Object value)
	{
		ComponentTable.StatRecord sr=ComponentTable.context.get(Thread.currentThread());
		assert Thread.holdsLock(sr);
		assert sr.f.isAbsolute();
		File f=new File((String)value);
		// Absolute strings pass through unchanged. A relative string such as "sub/a.xml", for a
		// record file /p/x.xml, resolves to /p/sub/a.xml.
		return f.isAbsolute() ? f : new File(sr.f.getParentFile(),(String)value);
	}

	@Override
	public Class getFieldType()
	{ return File.class; }
}
