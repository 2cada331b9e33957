package about;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import util.VersionManager;

/**
 * Small undecorated window with the program's title and version, shown while a program starts.
 */
@SuppressWarnings("serial")
public class SplashScreen extends JWindow {
	/**
	 * Set by launch and read through getTitle by the launched program's main window.
	 */
	private static String title;

	SplashScreen(String title) {
		JPanel p = new JPanel(new GridLayout(0, 1, 0, 10));
		p.setBackground(Color.white);
		p.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.gray),
				BorderFactory.createEmptyBorder(30, 50, 30, 50)));
		JLabel t = new JLabel(title, SwingConstants.CENTER);
		t.setFont(t.getFont().deriveFont(Font.BOLD, 24f));
		p.add(t);
		p.add(new JLabel(VersionManager.currentVersion, SwingConstants.CENTER));
		setContentPane(p);
		pack();
		setLocationRelativeTo(null);
	}

	/**
	 * The title of the program being launched, for its main window.
	 */
	public static String getTitle() {
		return title;
	}

	/**
	 * Shows the splash, runs className's main with args and closes the splash once main returns.
	 */
	public static void launch(String title, String className, String[] args) throws Exception {
		SplashScreen.title = title;
		// A one-element array lets the lambda hand back the window it creates on the event thread.
		final SplashScreen[] s = new SplashScreen[1];
		// invokeAndWait makes the splash visible before main starts.
		SwingUtilities.invokeAndWait(() -> {
			s[0] = new SplashScreen(title);
			s[0].setVisible(true);
		});
		try {
			// The cast passes args as the single String[] parameter instead of spreading it as
			// varargs.
			Class.forName(className).getMethod("main", String[].class).invoke(null, (Object) args);
		} finally {
			// Runs even when main throws; dispose is queued to the event thread.
			SwingUtilities.invokeLater(s[0]::dispose);
		}
	}
}
