/*
 * Bean metadata for Simple: no properties of its own, the simple icons, and the superclass's
 * BeanInfo offered as additional info so that inherited features still reach the Introspector.
 */
package databinding;

import icons.IconManager;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;

/**
 * Extends java.beans.SimpleBeanInfo by its full name because within this package the short name
 * refers to this class itself.
 */
public class SimpleBeanInfo extends java.beans.SimpleBeanInfo {
    private final Class beanClass = Simple.class;
    private final Image iconColor16x16 = IconManager.loadImage(Simple.class, "simple_small.png");
    private final Image iconColor32x32 = IconManager.loadImage(Simple.class, "simple_large.png");
    private final Image iconMono16x16  = null;
    private final Image iconMono32x32  = null;
    
    public SimpleBeanInfo() {
    }
    
    public BeanInfo[] getAdditionalBeanInfo() {
	Class superclass = beanClass.getSuperclass();
    	try {
            // getBeanInfo runs a full introspection of the superclass; on failure null is
            // returned, meaning no additional info is offered.
            BeanInfo superBeanInfo = Introspector.getBeanInfo(superclass);
            BeanInfo[] r = new BeanInfo[] {superBeanInfo};
            return r;
	} catch (IntrospectionException ex) {
	    ex.printStackTrace();
	    return null;
    	}
    }

    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        // Empty array, so no properties are declared for Simple itself.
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
