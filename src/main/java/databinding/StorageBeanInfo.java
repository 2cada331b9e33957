/*
 * Describes Storage to the Introspector as four properties, name, bits, size and signed, with the
 * memory icons in two color sizes and none in mono.
 */
package databinding;

import icons.IconManager;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class StorageBeanInfo extends java.beans.SimpleBeanInfo {
    private final Class beanClass = Storage.class;
    private final Image iconColor16x16 = IconManager.loadImage(Storage.class, "Memory_small.png");
    private final Image iconColor32x32 = IconManager.loadImage(Storage.class, "Memory_large.png");
    private final Image iconMono16x16  = null;
    private final Image iconMono32x32  = null;
    
    public StorageBeanInfo() {
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
        // If any of the eight accessor methods is missing on Storage, the constructor throws and
        // all four descriptors are dropped together.
        try {
            PropertyDescriptor _name = new PropertyDescriptor ( "name", beanClass, "getName", "setName" );            
            PropertyDescriptor _bits = new PropertyDescriptor ( "bits", beanClass, "getBits", "setBits" );            
            PropertyDescriptor _size = new PropertyDescriptor ( "size", beanClass, "getSize", "setSize" );            
            // signed is a boolean-style property, so its read method is isSigned rather than a get
            // method.
            PropertyDescriptor _signed = new PropertyDescriptor ( "signed", beanClass, "isSigned", "setSigned" );         
            PropertyDescriptor[] pds = new PropertyDescriptor[] {_name,_bits,_size,_signed};
            return pds;     
        } catch(IntrospectionException ex) {
            ex.printStackTrace();
            // Null lets the Introspector fall back to finding Storage's properties by reflection.
            return null;
        }
    }
    
    /**
     * Unknown icon kinds return null.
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
