/*
 * Abstract runtime value of the language. Each subclass exposes its Type and its bits as an nBit,
 * and can be overwritten in place, copied with klone or set to all ones. toString defaults to
 * hexadecimal formatting.
 */
package compiler.wisent;

import nbit.NumberFormat;
import nbit.nBit;

public abstract class Instance {
  public abstract String toFormattedString(NumberFormat representation);
  
  public abstract Instance klone();
  
  public abstract boolean changeInto(Instance newI);
  
  public abstract void setToAllOnes();

  public abstract Type getType();
  
  public abstract nBit getValue();

  public abstract void overwriteWith(nBit value);
  
  public String toString() {
    return toFormattedString(NumberFormat.HEXADECIMAL);
  }
}
