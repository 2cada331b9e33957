/*
 * Describes Memory to JavaBeans introspection with no declared properties. It supplies colour
 * icons loaded at construction; the monochrome kinds and unknown kinds yield null.
 */
package databinding;

import icons.IconManager;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;

public class MemoryBeanInfo extends java.beans.SimpleBeanInfo
{
    private       final Class      beanClass  =  Memory.class   ;
    
    private final Image  iconColor16x16 = IconManager.loadImage(Memory.class, "Memory_small.png");
    private final Image  iconColor32x32 = IconManager.loadImage(Memory.class, "Memory_large.png");

    private final Image  iconMono16x16 = null;
    private final Image  iconMono32x32 = null;
    
    public PropertyDescriptor[] getPropertyDescriptors()
    {
		// An empty array, not null, stops the Introspector from deriving Memory's properties
		// itself.
		PropertyDescriptor pds[] =
		{
		};
		return pds;
    }
    
    public Image getIcon(int iconKind)
    {
        switch (iconKind) {
            case BeanInfo.ICON_COLOR_16x16: return iconColor16x16;
            case BeanInfo.ICON_COLOR_32x32: return iconColor32x32;
            case BeanInfo.ICON_MONO_16x16: return iconMono16x16;
            case BeanInfo.ICON_MONO_32x32: return iconMono32x32;
        }
        return null;
    }    
}
