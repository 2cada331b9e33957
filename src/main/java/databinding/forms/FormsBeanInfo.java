/*
 * Bean metadata for Forms: no properties, color icons loaded through IconManager relative to the
 * Forms class, and no monochrome icons.
 */
package databinding.forms;

import icons.IconManager;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * BeanInfo class for Forms
 */
public class FormsBeanInfo extends SimpleBeanInfo {
	private final Class beanClass = Forms.class;
	private final Image iconColor16x16 = IconManager.loadImage(Forms.class, "Forms_small.png");
	private final Image iconColor32x32 = IconManager.loadImage(Forms.class, "Forms_large.png");
	private final Image iconMono16x16 = null;
	private final Image iconMono32x32 = null;

	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		// An empty array reports no editable properties instead of letting introspection discover
		// the getForms/setForms pair.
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
		// Unknown icon kinds give no icon, and so do both monochrome kinds through their null
		// fields.
		return null;
	}
}
