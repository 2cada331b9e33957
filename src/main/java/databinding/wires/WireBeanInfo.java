/*
 * Supplies JavaBeans metadata for Wire, exposing Color, Stroke and Name through explicitly named
 * getters and setters, with colour cable icons.
 */
package databinding.wires;

import icons.IconManager;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class WireBeanInfo extends SimpleBeanInfo {

  private final Class beanClass = Wire.class;

  private final java.awt.Image iconColor16x16  = IconManager.loadImage(Wire.class, "Cable_small.png");
  private final java.awt.Image iconColor32x32  = IconManager.loadImage(Wire.class, "Cable_large.png");
  private final java.awt.Image iconMono16x16  = null;
  private final java.awt.Image iconMono32x32  = null;
  @Override
  public PropertyDescriptor[] getPropertyDescriptors()
  {
    try {
      // The property names are used as written, capitalised. The accessor names are passed
      // explicitly, so nothing is derived from the property name. Each named method must still
      // exist on Wire, or IntrospectionException is thrown.
      PropertyDescriptor _Color = new PropertyDescriptor("Color", beanClass, "getColor", "setColor");
      PropertyDescriptor _Stroke = new PropertyDescriptor("Stroke", beanClass, "getStroke", "setStroke");
      PropertyDescriptor _Name = new PropertyDescriptor("Name", beanClass, "getName", "setName");
      PropertyDescriptor[] pds = {_Color,  _Stroke, _Name};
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
