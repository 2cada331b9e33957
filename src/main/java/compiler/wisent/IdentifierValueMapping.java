/*
 * Mapping from identifiers to values; set may reject duplicates, and get may reject unknown
 * identifiers.
 */
package compiler.wisent;

import java.util.Collection;

public interface IdentifierValueMapping<I, V> {
  Collection<V> getValues();
  
  void set(I identifier, V value) throws IdentifierAlreadyDefined;
  
  V get(I identifier) throws UndefinedIdentifierException;
}
