/*
 * Makes Escape run a given action anywhere in the focused window, storing the action in the root
 * pane's action map keyed by itself.
 */
package util;

import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;

public class DialogHelper {
    public static void performOnEscapeKey(RootPaneContainer rootPane, Action action) {
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        rootPane.getRootPane().getActionMap().put(action, action);
        rootPane.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(stroke, action);
    }
}
