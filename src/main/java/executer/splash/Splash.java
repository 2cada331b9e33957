package executer.splash;

import about.SplashScreen;

/**
 * Class for starting the splash screen and the executer.
 *
 */
public class Splash
{
	/**
	 * @param args command-line arguments, passed on to the executer.
	 */
	public static void main(String[] args) throws Exception
	{
		// Shows the splash screen, then starts the named class with the same arguments.
		SplashScreen.launch("SIM-PL Executer","executer.Executer",args);
	}
}
