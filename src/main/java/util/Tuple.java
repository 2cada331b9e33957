/*
 * Wraps a varargs array of one element type, kept as passed.
 */
package util;

/**
 * A Tuple
 */
public class Tuple<T> {
    public final T[] elems;
    public Tuple(T... elems){
        this.elems = elems;
    }
}
