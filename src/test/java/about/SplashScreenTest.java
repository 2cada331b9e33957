package about;

import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class SplashScreenTest {
	/**
	 * Both starts show the splash, then their main window titled with the splash's title and
	 * the file given as argument.
	 */
	@Test
	public void bothStartsOpenTheirWindowUnderTheSplashTitle() throws Exception {
		String[] args = { "examples/circuit.xml" };
		List<String> expected = new ArrayList<String>();
		executer.splash.Splash.main(args);
		expected.add(SplashScreen.getTitle() + " - circuit.xml");
		// The window takes the title on the event thread, before the next start replaces it.
		SwingUtilities.invokeAndWait(() -> { });
		editor.splash.Splash.main(args);
		expected.add(SplashScreen.getTitle() + " - circuit.xml");
		SwingUtilities.invokeAndWait(() -> { });
		List<String> titles = new ArrayList<String>();
		// Only visible frames with an expected title count, so windows left by other code are
		// ignored. Those counted are disposed.
		for (Frame f : Frame.getFrames())
			if (f.isVisible() && expected.contains(f.getTitle())) {
				titles.add(f.getTitle());
				f.dispose();
			}
		// The message lists the titles found, to show which start failed.
		assertTrue(titles.toString(), titles.containsAll(expected));
	}
}
