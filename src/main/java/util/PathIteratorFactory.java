/*
 * Abstract Shape base in which every method here throws an Error, leaving only Shape's
 * one-argument getPathIterator abstract, so a subclass need supply just that method and any other
 * Shape query fails loudly.
 */
package util;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public abstract class PathIteratorFactory implements Shape {
    public Rectangle getBounds() {
        throw new Error("Not implemented");
    }
    public Rectangle2D getBounds2D() {
        throw new Error("Not implemented");
    }
    public boolean contains(double x, double y) {
        throw new Error("Not implemented");
    }
    public boolean contains(Point2D p) {
        throw new Error("Not implemented");
    }
    public boolean intersects(double x, double y, double w, double h) {
        throw new Error("Not implemented");
    }
    public boolean intersects(Rectangle2D r) {
        throw new Error("Not implemented");
    }
    public boolean contains(double x, double y, double w, double h) {
        throw new Error("Not implemented");
    }
    public boolean contains(Rectangle2D r) {
        throw new Error("Not implemented");
    }
    /**
     * Flattened iteration is not offered either; callers that ask for a flatness-limited path get
     * an Error instead.
     */
    public PathIterator getPathIterator(AffineTransform at, double flatness) {
        throw new Error("Not implented");
    }

}
