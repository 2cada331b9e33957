/*
 * Describes IO to JavaBeans introspection with no declared properties. It supplies colour icons
 * loaded at construction; the monochrome kinds and unknown kinds both yield null.
 */
package databinding;

import icons.IconManager;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;

public class IOBeanInfo extends java.beans.SimpleBeanInfo
{
	private       final Class      beanClass  =  IO.class   ;

	private final Image  iconColor16x16 = IconManager.loadImage(IO.class, "IO_small.png");
	private final Image  iconColor32x32 = IconManager.loadImage(IO.class, "IO_large.png");

	private final Image  iconMono16x16 = null;
	private final Image  iconMono32x32 = null;

	public PropertyDescriptor[] getPropertyDescriptors()
	{
		// An empty array, unlike null, tells the Introspector there are no properties rather than
		// asking it to analyse IO itself.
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
