/*
 * Supplies JavaBeans metadata for Span, exposing three properties, wireColor, wireStroke and
 * wireName, each bound to explicitly named accessors, plus colour cable icons.
 */
package databinding.wires;

import icons.IconManager;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class SpanBeanInfo extends SimpleBeanInfo {

  private final Class beanClass = Span.class;

  private final java.awt.Image iconColor16x16  = IconManager.loadImage(Span.class, "Cable_small.png");
  private final java.awt.Image iconColor32x32  = IconManager.loadImage(Span.class, "Cable_large.png");
  private final java.awt.Image iconMono16x16  = null;
  private final java.awt.Image iconMono32x32  = null;
  @Override
  public PropertyDescriptor[] getPropertyDescriptors()
  {
    try {
      // Each constructor call fails with IntrospectionException when Span has no method of the
      // given name, so renaming an accessor means updating its string here.
      PropertyDescriptor _wireColor = new PropertyDescriptor("wireColor", beanClass, "getWireColor", "setWireColor");
      PropertyDescriptor _wireStroke = new PropertyDescriptor("wireStroke", beanClass, "getWireStroke", "setWireStroke");
      PropertyDescriptor _wireName = new PropertyDescriptor("wireName", beanClass, "getWireName", "setWireName");
      PropertyDescriptor[] pds = {_wireColor,  _wireStroke, _wireName};
      return pds;
    } catch (IntrospectionException ex) {
      ex.printStackTrace();
    }
    return null;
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
}
