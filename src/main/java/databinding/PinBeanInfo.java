/*
 * Describes five Pin properties for bean introspection, each pairing a property name with its
 * getter and setter.
 */
package databinding;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

/**
 * Bean metadata for Pin, exposing name, bits, signed and the position; the icons come from
 * Input and Output.
 */
public class PinBeanInfo extends java.beans.SimpleBeanInfo {
    private final Class beanClass = Pin.class;

    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // A method name that Pin lacks makes this constructor throw IntrospectionException.
            PropertyDescriptor _name = new PropertyDescriptor ( "name", beanClass, "getName", "setName" );
            PropertyDescriptor _bits = new PropertyDescriptor ( "bits", beanClass, "getBits", "setBits" );
            PropertyDescriptor _signed = new PropertyDescriptor ( "signed", beanClass, "isSigned", "setSigned" );
            PropertyDescriptor _x = new PropertyDescriptor ( "x", beanClass, "getX", "setX" );
            PropertyDescriptor _y = new PropertyDescriptor ( "y", beanClass, "getY", "setY" );
            // The label is not among them.
            return new PropertyDescriptor[] {_name,_bits,_signed,_x,_y};
        } catch(IntrospectionException ex) {
            ex.printStackTrace();
            // A null result tells the Introspector to find the properties by reflection instead.
            return null;
        }
    }
}
