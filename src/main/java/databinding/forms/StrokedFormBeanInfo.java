/*
 * Bean metadata for StrokedForm listing stroke and color as its properties, with no icons for any
 * kind.
 */
package databinding.forms;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/** BeanInfo class for StrokedForm
 */
public class StrokedFormBeanInfo extends SimpleBeanInfo {
	
	private final Class beanClass = StrokedForm.class;
	private final Image iconColor16x16 = null;
	private final Image iconColor32x32 = null;
	private final Image iconMono16x16 = null;
	private final Image iconMono32x32 = null;

	@Override
	public PropertyDescriptor[] getPropertyDescriptors() 
	{ 
		// Stays null if either accessor lookup throws IntrospectionException, so introspection
		// then discovers the properties on its own.
		PropertyDescriptor[] pds = null;
		try 
		{
			// The named accessors are the final getStroke/setStroke and getColor/setColor pairs,
			// which all route through the shared outline.
			PropertyDescriptor _stroke = new PropertyDescriptor("stroke", beanClass,
					"getStroke", "setStroke");
			PropertyDescriptor _color = new PropertyDescriptor("color", beanClass,
					"getColor", "setColor");
			
			pds = new PropertyDescriptor[] 
				{ _stroke, _color, };
			
		} 
		catch (IntrospectionException ex) 
	    { 
			ex.printStackTrace(); 
	    } 
		
		return pds; 
	}

	@Override
	public Image getIcon(int iconKind) 
	{ 
		switch (iconKind) { 
		case BeanInfo.ICON_COLOR_16x16: 
			return iconColor16x16;
		case BeanInfo.ICON_COLOR_32x32: 
			return iconColor32x32;
		case BeanInfo.ICON_MONO_16x16:
			return iconMono16x16; 
		case BeanInfo.ICON_MONO_32x32: 
			return iconMono32x32; 
		} 
		// Every listed kind maps to a null field, so no icon is ever returned.
		return null; 
	} 
}
