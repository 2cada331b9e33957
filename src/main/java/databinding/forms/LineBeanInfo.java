/*
 * Bean metadata for Line: it lists the stroke and the four endpoint coordinates as properties,
 * supplies color icons loaded through IconManager, and chains the superclass's BeanInfo so
 * inherited properties are merged in. Each descriptor names its getter and setter explicitly, so
 * those methods must exist on Line with matching types.
 */
package databinding.forms;

import icons.IconManager;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * BeanInfo class for Line
 */
public class LineBeanInfo extends SimpleBeanInfo {
	
	private final Class beanClass = Line.class;
	private final Image iconColor16x16 = IconManager.loadImage(Line.class, "Line_small.png");
	private final Image iconColor32x32 = IconManager.loadImage(Line.class, "Line_large.png");
	private final Image iconMono16x16 = null;
	private final Image iconMono32x32 = null;

	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		PropertyDescriptor[] pds = null;
		// If any accessor is missing, PropertyDescriptor throws IntrospectionException and pds
		// stays null, which makes introspection fall back to finding properties itself.
		try {
			PropertyDescriptor _stroke = new PropertyDescriptor("stroke", beanClass, "getStroke", "setStroke");
			PropertyDescriptor _fromX = new PropertyDescriptor("fromX", beanClass, "getFromX", "setFromX");
			PropertyDescriptor _fromY = new PropertyDescriptor("fromY", beanClass, "getFromY", "setFromY");
			PropertyDescriptor _toX = new PropertyDescriptor("toX", beanClass, "getToX", "setToX");
			PropertyDescriptor _toY = new PropertyDescriptor("toY", beanClass, "getToY", "setToY");

			pds = new PropertyDescriptor[] { _stroke, _fromX, _fromY, _toX, _toY, };

		} catch (IntrospectionException ex) {
			ex.printStackTrace();
		}

		return pds;
	}

	@Override
	public Image getIcon(int iconKind) {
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
		return null;
	}

	@Override
	public BeanInfo[] getAdditionalBeanInfo() {
		Class superclass = beanClass.getSuperclass();
		try {
			// The superclass's full BeanInfo is returned so its properties are combined with the
			// ones above; on failure the trace is printed and null means no additional info.
			BeanInfo superBeanInfo = Introspector.getBeanInfo(superclass);
			return new BeanInfo[] { superBeanInfo };
		} catch (IntrospectionException ex) {
			ex.printStackTrace();
			return null;
		}
	}
}
