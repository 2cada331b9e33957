/*
 * Bean metadata for SubPinStub: no properties, and the pin node icon in two color sizes with none
 * in mono.
 */
package databinding;

import icons.IconManager;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;

public class SubPinStubBeanInfo extends java.beans.SimpleBeanInfo {
    private final Class beanClass = SubPinStub.class;
    private final Image iconColor16x16 = IconManager.loadImage(SubPinStub.class, "SubPinNode_small.png");
    private final Image iconColor32x32 = IconManager.loadImage(SubPinStub.class, "SubPinNode_large.png");
    private final Image iconMono16x16  = null;
    private final Image iconMono32x32  = null;
    
    public SubPinStubBeanInfo() {
    }

    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        // The Introspector treats an empty array as a final answer and therefore lists no
        // properties for SubPinStub.
        return new PropertyDescriptor[0];
    }
    
    @Override
    public Image getIcon(int iconKind) {
        // Returns null for the mono kinds and for any value other than the four BeanInfo icon
        // constants.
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
