/*
 * Describes Output to JavaBeans introspection. It declares no properties of its own and chains in
 * the superclass's BeanInfo so inherited pin properties appear. It supplies colour icons loaded at
 * construction; the monochrome kinds yield null.
 */
package databinding;

import icons.IconManager;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;

public class OutputBeanInfo extends java.beans.SimpleBeanInfo
{
	private       final Class      beanClass  =  Output.class   ;

	private final Image  iconColor16x16 = IconManager.loadImage(Output.class, "Output_small.png");
	private final Image  iconColor32x32 = IconManager.loadImage(Output.class, "Output_large.png");

	private final Image  iconMono16x16 = null;
	private final Image  iconMono32x32 = null;

	public PropertyDescriptor[] getPropertyDescriptors()
	{
		// An empty array means no properties of Output itself, without triggering the
		// Introspector's own analysis.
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
		// The superclass descriptors returned here are merged under this BeanInfo.
		Class superclass = beanClass.getSuperclass();
		try
		{
			BeanInfo superBeanInfo = Introspector.getBeanInfo(superclass);
			BeanInfo[] result = new BeanInfo[]{ superBeanInfo };
			return result;
		} catch (IntrospectionException ex)
		{
			ex.printStackTrace();
			// When the superclass cannot be introspected, null adds no extra BeanInfo.
			return null;
		}

	}
}
