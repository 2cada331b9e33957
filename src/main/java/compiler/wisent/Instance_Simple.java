package compiler.wisent;

import nbit.NumberFormat;
import nbit.nBit;

/**
 * Instance of a simple bit type, holding one nBit whose width and sign follow the type.
 */
public class Instance_Simple extends Instance {
  public Type_Simple type;
  
  public nBit value;
  
  public Instance_Simple(Type_Simple type) {
    this.type = type;
    // A new value is built from the type, so the width always matches the type from the start.
    this.value = new nBit(type);
  }
  
  public Instance_Simple(Type_Simple type, nBit value) {
    this.type = type;
    // Casting here keeps the stored value fitted to the type whatever width the argument has.
    this.value = value.cast(type);
  }
  
  public void overwriteWith(nBit value) {
  	// Assigns into the existing nBit rather than replacing it, so anyone holding this.value sees
  	// the change.
  	this.value.ASSIGN(value);
  }
  
  public Type getType() {
  	return type;
  }
  
  public nBit getValue() {
    return this.value;
  }
  
  public void setValue(nBit value) {
    // Unlike overwriteWith, this replaces the nBit object with a cast result instead of writing
    // into the old one.
    this.value = value.cast(this.type);
  }
  
  public String toFormattedString(NumberFormat representation) {
    return this.value.toString(representation, this.type.signed, false);
  }
  
  public Instance klone() {
    return new Instance_Simple(this.type, new nBit(this.value));
  }
  
  public boolean changeInto(Instance newI) {
    // The argument must also be an Instance_Simple; any other Instance raises ClassCastException
    // here.
    Instance_Simple newIs = (Instance_Simple)newI;
    // Returns false when the values already compare equal, so callers learn whether anything
    // actually changed.
    if (this.value.compareTo(newIs.value) == 0)
      return false; 
    this.value.ASSIGN(newIs.value);
    return true;
  }
  
  public void setToAllOnes() {
    this.value.ASSIGN(this.value.allOnes());
  }
}
