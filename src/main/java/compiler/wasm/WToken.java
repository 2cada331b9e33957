/*
 * ANTLR CommonToken that also carries a filename, which stays null until setFilename is called.
 */
package compiler.wasm;

import antlr.CommonToken;

public class WToken extends CommonToken {
	String filename;
	
	public WToken() {
		super();
	}
	
	public WToken(int t, String txt) {
		super(t, txt);
	}
	
	public WToken(String s) {
		super(s);
	}
	
	public void setFilename(String fn)
	{
		filename = fn;
	}
	
	public String getFilename()
	{
		return filename;
	}
}
