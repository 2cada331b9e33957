/*
 * Reads a whole text source into one String; the resource, file name and File overloads all end in
 * the stream overload, and any IOException is rethrown as an ExceptionHandler error, which also
 * shows an error dialog.
 */
package util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileSlurper {
    /**
     * The name resolves relative to clazz's package unless it starts with a slash.
     */
    public static String slurp(Class clazz, String name){
        try {
            InputStream is = clazz.getResourceAsStream(name);
            // A missing resource yields null rather than an exception, so it is turned into
            // FileNotFoundException to take the same error path.
            if(is==null)
                throw new FileNotFoundException(name);
            return slurp(is);
        } catch (IOException e) {
            throw new ExceptionHandler(e);
        }
    }
    public static String slurp(String filename) {
        return slurp(new File(filename));
    }
    public static String slurp(File file){
        try{
            return slurp(new FileInputStream(file));
        }catch(IOException ex){
            throw new ExceptionHandler(ex);
        }
    }
    /**
     * Every line, including the last, gets a trailing '\n', and the reader uses the platform
     * default charset. The stream is closed in any case.
     */
    public static String slurp(InputStream is) {
        try(is){
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            StringBuffer sb = new StringBuffer();
            for(String t = br.readLine(); t!=null; t = br.readLine()){
                sb.append(t);
                sb.append('\n');
            }
            return sb.toString();
        }catch(IOException ex){
            throw new ExceptionHandler(ex);
        }
    }
}
