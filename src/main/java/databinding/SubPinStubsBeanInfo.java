/*
 * Bean metadata for the SubPinStubs list: no properties, and the same pin node icons as a single
 * SubPinStub, loaded relative to SubPinStubs.
 */
package databinding;

import icons.IconManager;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;

public class SubPinStubsBeanInfo extends java.beans.SimpleBeanInfo {
    private final Class beanClass = SubPinStubs.class;
    private final Image iconColor16x16 = IconManager.loadImage(SubPinStubs.class, "SubPinNode_small.png");
    private final Image iconColor32x32 = IconManager.loadImage(SubPinStubs.class, "SubPinNode_large.png");
    private final Image iconMono16x16  = null;
    private final Image iconMono32x32  = null;
    
    public SubPinStubsBeanInfo() {
    }

    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        // Empty rather than null, so no properties are found by reflection.
        return new PropertyDescriptor[0];
    }
    
    @Override
    public Image getIcon(int iconKind) {
        // Only the color kinds map to images; everything else, including the mono kinds, yields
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
