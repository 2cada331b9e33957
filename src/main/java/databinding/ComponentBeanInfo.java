package databinding;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

/**
 * Bean metadata for Component, exposing only the preferred cycle length; the icons come from
 * Simple and Complex.
 */
public class ComponentBeanInfo extends java.beans.SimpleBeanInfo {
    private final Class beanClass = Component.class;

    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // Property and method names must match Component exactly. Otherwise this logs and
            // returns null, and Introspector then finds properties by reflection.
            PropertyDescriptor _cycle = new PropertyDescriptor ( "preferredCycleLength", beanClass, "getPreferredCycleLength", "setPreferredCycleLength" );
            return new PropertyDescriptor[] {_cycle};
        } catch(IntrospectionException ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
