/*
 * Loads version.properties beside this class once, at class initialisation, into constants for a
 * version label built from the major, minor and minuscule keys, a URL and an email.
 */
package util;

import java.io.InputStream;
import java.util.Properties;

public class VersionManager {
    public static final String currentVersion;
    public static final String currentURL;
    public static final String currentEmail;

    static {
        Properties props = new Properties();
        InputStream is = null;
        try {
            is = VersionManager.class.getResourceAsStream("version.properties");
            try {
                props.load(is);
            } finally {
                is.close();
            }
            currentVersion = "SIM-PL V" + props.getProperty("project.major") + "." + props.getProperty("project.minor")
                             + "." + props.getProperty("project.minuscule");
            currentURL = props.getProperty("project.url");
            currentEmail = props.getProperty("project.email");
        } catch (Exception ex) {
            // Any failure, a missing resource included, surfaces as an Error from the class
            // initialiser.
            throw new Error(ex);
        }
    }
}
