package util;

import java.awt.BasicStroke;
import java.awt.geom.Rectangle2D;

import databinding.forms.HAlignment;
import databinding.forms.VAlignment;

public class GUIHelper {
    private GUIHelper(){}

    /** Default stroke of outlines: one unit wide. */
    public static final BasicStroke unitStroke = new BasicStroke(1f);

    /**
     * Sets dst to src enlarged by d on every side and returns it; a null dst gets a new rectangle,
     * and dst may be src itself.
     */
    public static Rectangle2D grow(double d, Rectangle2D src, Rectangle2D dst) {
        if (dst == null)
            dst = new Rectangle2D.Double();
        // All of src is read before dst is written, so dst may be src. (0,0,10,4) grown by 1 gives
        // (-1,-1,12,6).
        dst.setRect(src.getX() - d, src.getY() - d, src.getWidth() + 2 * d, src.getHeight() + 2 * d);
        return dst;
    }

    /**
     * Where a label sits against its anchor point, horizontally and vertically.
     */
    public static class Alignment {
        public final HAlignment halign;
        public final VAlignment valign;

        /**
         * Both parts are fixed once made.
         */
        public Alignment(HAlignment halign, VAlignment valign) {
            this.halign = halign;
            this.valign = valign;
        }
    }
}
