/*
 * Holder of an Instance that is always readable and, when isValueEditable reports so, writable.
 */
package compiler.wisent;

import executer.Instance_Wire;

import java.util.Set;

public interface DataSource {
  Instance getValue();
  
  void setValue(Instance newValue, Set<Instance_Wire> cw, Set<executer.Instance> ca);
  
  boolean isValueEditable();
  
  DataSource createDirectCopy();
  
  void setToAllOnes();
}
