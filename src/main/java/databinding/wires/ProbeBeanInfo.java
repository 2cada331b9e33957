/*
 * Supplies JavaBeans metadata for Probe, exposing exactly four properties, x, y, halign and
 * valign, each with a getter and a setter, plus colour icons.
 */
package databinding.wires;

import icons.IconManager;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class ProbeBeanInfo extends SimpleBeanInfo {

  private final Class beanClass = Probe.class;

  private final java.awt.Image iconColor16x16  = IconManager.loadImage(Probe.class, "Probe_small.png");
  private final java.awt.Image iconColor32x32  = IconManager.loadImage(Probe.class, "Probe_large.png" );
  private final java.awt.Image iconMono16x16  = null;
  private final java.awt.Image iconMono32x32  = null;
  @Override
  public PropertyDescriptor[] getPropertyDescriptors()
  {
    try {
      // Each descriptor names its getter and setter explicitly, and the constructor throws
      // IntrospectionException if Probe lacks a method of that name.
      PropertyDescriptor _x = new PropertyDescriptor("x", beanClass, "getX", "setX");
      PropertyDescriptor _y = new PropertyDescriptor("y", beanClass, "getY", "setY");
      PropertyDescriptor _halign = new PropertyDescriptor("halign", beanClass, "getHalign", "setHalign");
      PropertyDescriptor _valign = new PropertyDescriptor("valign", beanClass, "getValign", "setValign");
      PropertyDescriptor[] pds = {_x,  _y, _halign, _valign};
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
