/*
 * Bean metadata for ParameterVals: no properties at all, and the parameters icon in 16 and 32
 * pixel color sizes with no monochrome icons.
 */
package databinding;

import icons.IconManager;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;

public class ParameterValsBeanInfo extends java.beans.SimpleBeanInfo {
    private final Class beanClass = ParameterVals.class;
    private final Image iconColor16x16 = IconManager.loadImage(ParameterVals.class, "Parameters_small.png");
    private final Image iconColor32x32 = IconManager.loadImage(ParameterVals.class, "Parameters_large.png");
    private final Image iconMono16x16  = null;
    private final Image iconMono32x32  = null;
    
    public ParameterValsBeanInfo() {
    }

    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        // The Introspector takes an empty array, unlike null, as an explicit statement that there
        // are no properties, so reflection adds none.
        return new PropertyDescriptor[0];
    }
    
    @Override
    public Image getIcon(int iconKind) {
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
