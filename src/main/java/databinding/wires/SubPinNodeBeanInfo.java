/*
 * Supplies JavaBeans metadata for SubPinNode. It declares no properties here and supplies
 * SubPinNode icons. The superclass's BeanInfo is also provided, so inherited properties are still
 * reported.
 */
package databinding.wires;

import icons.IconManager;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class SubPinNodeBeanInfo extends SimpleBeanInfo {

  private final Class beanClass = SubPinNode.class;

  private final java.awt.Image iconColor16x16  = IconManager.loadImage(SubPinNode.class, "SubPinNode_small.png");
  private final java.awt.Image iconColor32x32  = IconManager.loadImage(SubPinNode.class, "SubPinNode_large.png");
  /**
   * No monochrome icons exist, so those kinds return null just like an unknown kind.
   */
  private final java.awt.Image iconMono16x16  = null;
  private final java.awt.Image iconMono32x32  = null;
  @Override
  public PropertyDescriptor[] getPropertyDescriptors()
  {
    return new PropertyDescriptor[]{};
  }

  @Override
  public java.awt.Image getIcon(int iconKind) {
    switch (iconKind) {
    case ICON_COLOR_16x16:
      return iconColor16x16;
    case ICON_COLOR_32x32:
      return iconColor32x32;
    case ICON_MONO_16x16:
      return iconMono16x16;
    case ICON_MONO_32x32:
      return iconMono32x32;
    default:
      return null;
    }
  }

  @Override
  public BeanInfo[] getAdditionalBeanInfo() {
    // Introspector.getBeanInfo on the superclass supplies what the empty descriptor list omits; if
    // it throws, the trace is printed and null means no additional BeanInfo.
    Class superclass = beanClass.getSuperclass();
    try {
      BeanInfo superBeanInfo = Introspector.getBeanInfo(superclass);
      return new BeanInfo[] { superBeanInfo };
    } catch (IntrospectionException ex) {
      ex.printStackTrace();
    }
    return null;
  }
}
