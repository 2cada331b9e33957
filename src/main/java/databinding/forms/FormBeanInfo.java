/*
 * Bean metadata for Form that exposes no properties and no icons: every icon field is null, so
 * getIcon yields null for each kind.
 */
package databinding.forms;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/** BeanInfo class for Form
 */
public class FormBeanInfo extends SimpleBeanInfo {

	private final Class beanClass = Form.class;

	private final Image iconColor16x16 = null;
	private final Image iconColor32x32 = null;
	private final Image iconMono16x16 = null;
	private final Image iconMono32x32 = null;

	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		// An empty array, unlike null, tells introspection there are no properties instead of
		// asking it to find them itself.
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

}
