/*
 * Describes ParameterDecl to JavaBeans introspection. It exposes two properties: name, through
 * getName and setName, and default, through getDefault and setDefault. It supplies colour icons
 * loaded at construction; the monochrome kinds yield null.
 */
package databinding;

import icons.IconManager;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class ParameterDeclBeanInfo extends java.beans.SimpleBeanInfo
{
    private       final Class      beanClass  =  ParameterDecl.class   ;
    
    private final Image  iconColor16x16 = IconManager.loadImage(ParameterDecl.class, "Parameters_small.png");
    private final Image  iconColor32x32 = IconManager.loadImage(ParameterDecl.class, "Parameters_large.png");

    private final Image  iconMono16x16 = null;
    private final Image  iconMono32x32 = null;
    
    public PropertyDescriptor[] getPropertyDescriptors()
    {
		try
		{
// Each descriptor checks that its named accessors exist on ParameterDecl; a missing one sends
// control to the catch below and drops both properties.
PropertyDescriptor _name = new PropertyDescriptor("name", beanClass, "getName", "setName");
PropertyDescriptor _default = new PropertyDescriptor("default", beanClass, "getDefault", "setDefault");
			
			PropertyDescriptor pds[] = {_name,_default};
			return pds;
		} catch(IntrospectionException ex)
		{
			ex.printStackTrace();
			// Null makes the Introspector analyse ParameterDecl on its own instead.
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
