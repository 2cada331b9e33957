package util;

import java.awt.Color;

public class Converter {
    private Converter(){}

    /**
     * A colour from its number as Color.decode reads it ("#FF8000", "0xFF8000", "16744448") or
     * from the name of a Color constant ("red", "ORANGE"). Other text throws.
     */
    public static Color toColor(String s) throws Exception {
        try {
            return Color.decode(s);
        } catch (NumberFormatException ex) {
            // The field name is matched case-sensitively; Color declares both red and RED.
            return (Color) Color.class.getField(s).get(null);
        }
    }
}
