/*
 * Describes ParameterVal to the java.beans Introspector as two properties, name and value, each
 * bound to its get/set pair, plus the parameters icon in two color sizes. The icons are loaded
 * once per instance when the fields initialize, and getIcon only picks one by BeanInfo icon kind.
 */
package databinding;

import icons.IconManager;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class ParameterValBeanInfo extends java.beans.SimpleBeanInfo {
    private final Class beanClass = ParameterVal.class;
    private final Image iconColor16x16 = IconManager.loadImage(ParameterVal.class, "Parameters_small.png");
    private final Image iconColor32x32 = IconManager.loadImage(ParameterVal.class, "Parameters_large.png");
    private final Image iconMono16x16  = null;
    private final Image iconMono32x32  = null;
    
    public ParameterValBeanInfo() {
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // Each PropertyDescriptor constructor throws IntrospectionException if the named
            // method is missing on ParameterVal, which drops both descriptors together.
            PropertyDescriptor _name = new PropertyDescriptor ( "name", beanClass, "getName", "setName" );            
            PropertyDescriptor _value = new PropertyDescriptor ( "value", beanClass, "getValue", "setValue" );            
            PropertyDescriptor[] pds = new PropertyDescriptor[] {_name,_value};
            return pds;     
        } catch(IntrospectionException ex) {
            ex.printStackTrace();
            // Null tells the Introspector to fall back to finding properties by reflection.
            return null;
        }
    }
    
    /**
     * Mono kinds return null fields, and any other value also yields null, meaning no icon.
     */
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
