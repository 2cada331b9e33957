/*
 * Installs Ctrl+P on a root pane to export, through GraphicsExporter, the window containing the
 * event's source component. One shared WholeScreen action serves every hooked pane; it records the
 * window in w and passes itself as the ImageSource, sized to the window and drawn by printing it.
 */
package util;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import util.graphics.GraphicsExporter;

public class ScreenShot {
    private ScreenShot(){}
    static abstract class ComponentExporter extends AbstractAction implements ImageSource {
        Component w;
        protected void go(java.awt.Component c) {
            System.out.println("Printing for "+c+"\nin"+getClass().getName());
            // w must be set before the export, since getBounds and drawImage read it when the
            // exporter uses this object.
            w = c;
            GraphicsExporter.doExport(w, this);
        }
        public Rectangle getBounds(Graphics2D g) {
            // The rectangle starts at 0,0, so exporters that translate by its corner shift
            // nothing.
            return new Rectangle(w.getSize());
        }
        
        public void drawImage(Graphics2D g) {
            w.printAll(g);
        }
    }
    static class WholeScreen extends ComponentExporter {
        public void actionPerformed(ActionEvent e) {
            go(SwingUtilities.getWindowAncestor((java.awt.Component) e.getSource()));
        }
    }
    static WholeScreen ws;
    static final String wsName = "printWholeScreen";
    static public void installHook(final JRootPane p) {
        if (ws == null)
            ws = new WholeScreen();
        KeyStroke ks = KeyStroke.getKeyStroke(KeyEvent.VK_P, java.awt.Event.CTRL_MASK);
        p.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(ks, wsName);
        p.getActionMap().put(wsName, ws);
    }
}
