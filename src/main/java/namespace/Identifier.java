package namespace;

import java.io.File;

import util.RelativeDirectoryResolver;

/**
 * Objects of this class identify objects in the compiler (types, nodes and hybrids (collectively)).
 *
 */
public class Identifier
{
	/**
	 * File, class and name together identify one compiler object.
	 */
	final String canonicalFile;
	final Class type;
	final String name;

	public Identifier(String canonicalFile,Class type,String name)
	{
		this.canonicalFile=canonicalFile;
		this.type=type;
		this.name=name;
	}

	/**
	 * Read once at class load, so toString shows paths relative to the working directory at that
	 * moment.
	 */
	private static final File basePath=new File(System.getProperty("user.dir"));
	
	@Override
	public String toString()
	{ return RelativeDirectoryResolver.getRelativePath(basePath,new File(canonicalFile))+" "+type.getSimpleName()+" "+name; }
}
