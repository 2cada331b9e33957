/*
 * Describes Complex to JavaBeans introspection. It declares no properties of its own and chains in
 * the superclass's BeanInfo, so inherited properties still appear. It supplies colour icons loaded
 * at construction; the monochrome kinds yield null.
 */
package databinding;

import icons.IconManager;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;

public class ComplexBeanInfo extends java.beans.SimpleBeanInfo
{
    private       final Class      beanClass  =  Complex.class   ;
    
    private final Image  iconColor16x16 = IconManager.loadImage(Complex.class, "complex_small.png");
    private final Image  iconColor32x32 = IconManager.loadImage(Complex.class, "complex_large.png");

    private final Image  iconMono16x16 = null;
    private final Image  iconMono32x32 = null;
    
    public PropertyDescriptor[] getPropertyDescriptors()
    {
		// An empty array, unlike null, states that there are no properties here, so the
		// Introspector does not analyse the class itself.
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

	public BeanInfo[] getAdditionalBeanInfo()
	{
		 // The Introspector merges the BeanInfo returned here with this one, and this one takes
		 // priority, so Complex shows its superclass's properties.
		 Class superclass = beanClass.getSuperclass();
		 try
		 {
			 BeanInfo superBeanInfo = Introspector.getBeanInfo(superclass);
			 BeanInfo[] result = new BeanInfo[]{ superBeanInfo };
			 return result;
		 } catch (IntrospectionException ex)
		 {
             ex.printStackTrace();
			 // When the superclass cannot be introspected, null contributes no additional
			 // BeanInfo.
			 return null;
		 }
	  
	}    
}
