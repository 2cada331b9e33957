/*
 * Outline style that pairs a color with a stroke, by default red with a stroke built from
 * GUIHelper.unitStroke.
 */
package databinding;

import java.awt.Color;

import util.GUIHelper;

public class StrokedOutline {

    private Color c;
    private myStroke s;

    public StrokedOutline() {
        c = Color.red;
        s = new myStroke(GUIHelper.unitStroke);
    }

    public StrokedOutline(Color c, myStroke s) {
        this.c = c;
        this.s = s;
    }

    /**
     * Checks, only when assertions are enabled, that both parts are set and the line width is not
     * negative; a zero width passes.
     */
    public boolean isWellFormed() {
        assert (c != null);
        assert (s != null);
        assert (s.getLineWidth() >= 0.0f);
        return true;
    }

    public Color getColor() {
        return c;
    }

    public void setColor(Color c) {
        this.c = c;
    }

    public myStroke getStroke() {
        return s;
    }

    public void setStroke(myStroke s) {
        this.s = s;
    }
}
