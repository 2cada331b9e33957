/*
 * Describes Action to JavaBeans introspection. It exposes one property, codeBlock, read through
 * getCodeBlock and written through setCodeBlock. It also supplies colour icons, which are loaded
 * when the BeanInfo is built; the monochrome icon kinds yield null.
 */
package databinding;

import icons.IconManager;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class ActionBeanInfo extends java.beans.SimpleBeanInfo
{
    private       final Class      beanClass  =  Action.class   ;
    
    private final Image  iconColor16x16 = IconManager.loadImage(Action.class, "internals_small.png");
    private final Image  iconColor32x32 = IconManager.loadImage(Action.class, "internals_large.png");

    private final Image  iconMono16x16 = null;
    private final Image  iconMono32x32 = null;
    
    public PropertyDescriptor[] getPropertyDescriptors()
    {
		try
		{
// Building the descriptor checks that both named accessors exist on Action; if either is missing,
// an IntrospectionException goes to the catch below.
PropertyDescriptor _codeBlock = new PropertyDescriptor("codeBlock", beanClass, "getCodeBlock", "setCodeBlock");
			
			PropertyDescriptor pds[] = {_codeBlock};
			return pds;
		} catch(IntrospectionException ex)
		{
			ex.printStackTrace();
			// Null tells the Introspector to fall back to its own analysis of the class.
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
        // Icon kinds outside the four BeanInfo constants get no image.
        return null;
    }    
}
