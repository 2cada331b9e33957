/*
 * Describes Internals to JavaBeans introspection. It exposes one property, delay, read through
 * getDelay and written through setDelay. It supplies colour icons loaded at construction; the
 * monochrome kinds yield null.
 */
package databinding;

import icons.IconManager;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class InternalsBeanInfo extends java.beans.SimpleBeanInfo
{
    private       final Class      beanClass  =  Internals.class   ;
    
    private final Image  iconColor16x16 = IconManager.loadImage(Internals.class, "internals_small.png");
    private final Image  iconColor32x32 = IconManager.loadImage(Internals.class, "internals_large.png");

    private final Image  iconMono16x16 = null;
    private final Image  iconMono32x32 = null;
    
    public PropertyDescriptor[] getPropertyDescriptors()
    {
		try
		{
			// The descriptor checks that getDelay and setDelay exist on Internals; if either is
			// missing, control goes to the catch below.
			PropertyDescriptor _delay = new PropertyDescriptor("delay", beanClass, "getDelay", "setDelay");
			
			PropertyDescriptor pds[] = {_delay};
			return pds;
		} catch(IntrospectionException ex)
		{
			ex.printStackTrace();
			// Null makes the Introspector analyse Internals on its own instead.
			return null;
		}
    }
    
    public Image getIcon(int iconKind)
    {
        switch (iconKind) {
            case BeanInfo.ICON_COLOR_16x16: return iconColor16x16;
            case BeanInfo.ICON_COLOR_32x32: return iconColor32x32;
            case BeanInfo.ICON_MONO_16x16: return iconMono16x16;
            case BeanInfo.ICON_MONO_32x32: return iconMono32x32;
        }
        // Unknown icon kinds get no image.
        return null;
    }    
}
