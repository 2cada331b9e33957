/*
 * Supplies JavaBeans metadata for Node: an empty property list and a pair of colour cable icons,
 * with no monochrome variants.
 */
package databinding.wires;

import icons.IconManager;

import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class NodeBeanInfo extends SimpleBeanInfo {

  private final Class beanClass = Node.class;

  /**
   * Icons are loaded once at construction, and getIcon hands back these same instances.
   */
  private final java.awt.Image iconColor16x16  = IconManager.loadImage(Node.class, "Cable_small.png");
  private final java.awt.Image iconColor32x32  = IconManager.loadImage(Node.class, "Cable_large.png");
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
    // Both monochrome kinds yield null, as does any unrecognised kind, so callers must handle a
    // missing icon.
    case ICON_MONO_16x16:
      return iconMono16x16;
    case ICON_MONO_32x32:
      return iconMono32x32;
    default:
      return null;
    }
  }
}
