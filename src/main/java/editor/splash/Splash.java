/*
 * Entry point that hands the editor's title, main class name and arguments to SplashScreen.launch.
 */
package editor.splash;

import about.SplashScreen;

public class Splash {
	public static void main(String args[]) throws Exception{
		SplashScreen.launch("SIM-PL Editor","editor.Editor",args);
	}
}
