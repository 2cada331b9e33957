/*
 * Bean metadata for Polygon: no properties of its own, color icons loaded through IconManager, and
 * the superclass's BeanInfo chained as additional info.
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
 * BeanInfo class for Polygon
 */
public class PolygonBeanInfo extends SimpleBeanInfo {

	private final Class beanClass = Polygon.class;
	private final Image iconColor16x16 = IconManager.loadImage(Polygon.class, "Polygon_small.png");
	private final Image iconColor32x32 = IconManager.loadImage(Polygon.class, "Polygon_large.png");
	private final Image iconMono16x16 = null;
	private final Image iconMono32x32 = null;

	/**
	 * there are no properties to show
	 */
	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		// Empty rather than null, so automatic discovery of Polygon's own accessors is skipped and
		// only properties from the chained superclass info appear.
		PropertyDescriptor[] pds = new PropertyDescriptor[0];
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
		// Chaining the superclass BeanInfo keeps inherited properties visible; an introspection
		// failure is printed, and null means there is nothing to add.
		Class superclass = beanClass.getSuperclass();
		try {
			BeanInfo superBeanInfo = Introspector.getBeanInfo(superclass);
			return new BeanInfo[] { superBeanInfo };
		} catch (IntrospectionException ex) {
			ex.printStackTrace();
			return null;
		}
	}
}
