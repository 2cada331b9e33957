/*
 * Fill style holding one color, which is red by default.
 */
package databinding;

import java.awt.Color;

public class SolidFill {

    Color fillc;

    public SolidFill() {
        fillc = Color.red;
    }

    public SolidFill(Color fillc) {
        this.fillc = fillc;
    }

    /**
     * The null check runs only with assertions enabled; otherwise this always returns true.
     */
    public boolean isWellFormed() {
        assert (fillc != null);
        return true;
    }

    public Color getColor() {
        return fillc;
    }

    public void setColor(Color fillc) {
        this.fillc = fillc;
    }

    @Override
    public String toString() {
        // String.valueOf prints "null" when no color is set.
        return String.valueOf(fillc);
    }
}
