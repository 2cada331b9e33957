/*
 * Bean metadata for Parameters: no properties, and the same parameters icon pair that ParameterVal
 * and ParameterVals use, loaded relative to Parameters.
 */
package databinding;

import icons.IconManager;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;

public class ParametersBeanInfo extends java.beans.SimpleBeanInfo {
    private final Class beanClass = Parameters.class;
    private final Image iconColor16x16 = IconManager.loadImage(Parameters.class, "Parameters_small.png");
    private final Image iconColor32x32 = IconManager.loadImage(Parameters.class, "Parameters_large.png");
    private final Image iconMono16x16  = null;
    private final Image iconMono32x32  = null;
    
    public ParametersBeanInfo() {
    }

    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        // Empty, not null, so the Introspector reports no properties instead of scanning
        // Parameters by reflection.
        return new PropertyDescriptor[0];
    }
    
    @Override
    public Image getIcon(int iconKind) {
        // Only the two color kinds yield an image; the mono kinds and any unknown kind return
        // null.
        switch(iconKind) {
            case BeanInfo.ICON_COLOR_16x16:
                return iconColor16x16;
            case BeanInfo.ICON_COLOR_32x32:
                return iconColor32x32;
            case BeanInfo.ICON_MONO_16x16:
                return iconMono16x16;
            case BeanInfo.ICON_MONO_32x32:
                return iconMono32x32;
            default:
                return null;
        }
    }
}
