/*
 * Renders a rounded rectangle form, falling back to its plain bounds when either arc is zero. Hit
 * distance is zero inside a filled shape and otherwise the distance to the outline, found by
 * region: rounded corners use the ellipse distance and straight edges the axis distance. Four
 * control points edit the top-left corner, the bottom-right corner and the two rounding radii,
 * each invalidating the node after it changes the peer.
 */
package databinding.render;

import databinding.forms.RoundRect;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Point2D;
import java.awt.geom.RoundRectangle2D;
import java.util.Collection;

public class RoundRectRenderNode extends ShapeRenderNode<RoundRect> {

	public RoundRectRenderNode(RoundRect peer) {
		super(peer);
	}

	@Override
	public Shape getShape() {
		RoundRectangle2D r=peer.getShape();
		return r.getArcHeight()!=0 && r.getArcWidth()!=0?r:r.getBounds2D();
	}

	@Override
	public double getDistance(Point2D p, Graphics2D g) {
		RoundRectangle2D r=peer.getShape();
		if (peer.getFill()!=null && r.contains(p)) return 0;
		return minDist(r,p);
	}

	/**
	 * Computes the minimum distance between the point p and the boundary of r
	 */
	public static double minDist(RoundRectangle2D r, Point2D p) {
		// Arc sizes are full widths and heights, so they are halved into radii.
		return minDist(p.getX(),p.getY(),r.getX(),r.getY(),r.getWidth(),r.getHeight(),r.getArcWidth()/2,r.getArcHeight()/2);
	}

	public static double minDist(double px, double py, double x, double y, double width, double height, double radiusX, double radiusY) {
		// First check the rounded corner regions
		if (px<x+radiusX) {
			if (py<y+radiusY)
				return EllipseRenderNode.dist(px, py, x+radiusX, y+radiusY, radiusX, radiusY);
			if (py>y+height-radiusY)
				return EllipseRenderNode.dist(px, py, x+radiusX, y+height-radiusY, radiusX, radiusY);
		}
		if (px>x+width-radiusX) {
			if (py<y+radiusY)
				return EllipseRenderNode.dist(px, py, x+width-radiusX, y+radiusY, radiusX, radiusY);
			if (py>y+height-radiusY)
				return EllipseRenderNode.dist(px, py, x+width-radiusX, y+height-radiusY, radiusX, radiusY);
		}
		assert x+radiusX<=px && px<=x+width-radiusX || y+radiusY<=py && py<=y+height-radiusY;
		if (x+radiusX<=px && px<=x+width-radiusX) {
			if (py<y+radiusY) return Math.abs(y-py);
			if (py>y+height-radiusY) return Math.abs(py-y-height);
		}
		assert y+radiusY<=py && py<=y+height-radiusY;
		if (px<x+radiusX) return Math.abs(x-px);
		if (px>x+width-radiusX) return Math.abs(px-x-width);
		assert x+radiusX<=px && px<=x+width-radiusX && y+radiusY<=py && py<=y+height-radiusY;
		// Inside the straight cross the nearest side wins; for a 10x10 box at the origin with
		// radius 2 and p at (5,4) this is min(5,5,4,6)=4.
		return Math.min(Math.min(Math.abs(x-px), Math.abs(x+width-px)),Math.min(Math.abs(y-py), Math.abs(y+height-py)));
	}

	@Override
	public void collectControlPoints(Collection<ControlPoint> cps) {
		cps.add(new RegularControlPoint() {
			public RoundRect getAffected() {return peer;}
			public Point2D getPoint() {return new Point2D.Double(peer.getX(),peer.getY());}
			public String getDescription() {return "top left";}
			public void setPoint(Point2D t) {
				double x2=peer.getX()+peer.getWidth();
				double y2=peer.getY()+peer.getHeight();
				// Coordinates are truncated to whole numbers and clamped to the fixed bottom-right
				// corner, so width and height never go negative.
				double x1=Math.min((int)t.getX(),x2);
				double y1=Math.min((int)t.getY(),y2);
				assert x1<=x2 && y1<=y2;
				peer.setX(x1);
				peer.setY(y1);
				peer.setWidth(x2-x1);
				peer.setHeight(y2-y1);
				RoundRectRenderNode.this.invalidate();
			}
		});
		cps.add(new RegularControlPoint() {
			public RoundRect getAffected() {return peer;}
			public Point2D getPoint() {return new Point2D.Double(peer.getX()+peer.getWidth(),peer.getY()+peer.getHeight());}
			public String getDescription() {return "bottom right";}
			public void setPoint(Point2D t) {
				// Clamped at zero, so dragging past the top-left corner collapses the rectangle
				// instead of flipping it.
				peer.setWidth(Math.max(0,t.getX()-peer.getX()));
				peer.setHeight(Math.max(0,t.getY()-peer.getY()));
				RoundRectRenderNode.this.invalidate();
			}
		});
		cps.add(new RegularControlPoint() {
			public RoundRect getAffected() {return peer;}
			public Point2D getPoint() {return new Point2D.Double(peer.getX()+peer.getWidth()-peer.getRadiusX(),peer.getY());}
			public String getDescription() {return "horizontal rounding";}
			public void setPoint(Point2D t) {
				// Dragging left from the right edge grows the radius: with x 0, width 10 and t.x
				// 7, rx is 3, and it is limited to half the width.
				double rx=clip(peer.getWidth()+peer.getX()-t.getX(),0,peer.getWidth()/2);
				peer.setRadiusX(rx);
				RoundRectRenderNode.this.invalidate();
			}
		});
		cps.add(new RegularControlPoint() {
			public RoundRect getAffected() {return peer;}
			public Point2D getPoint() {return new Point2D.Double(peer.getX()+peer.getWidth(),peer.getY()+peer.getRadiusY());}
			public String getDescription() {return "vertical rounding";}
			public void setPoint(Point2D t) {
				// The handle sits radiusY below the top, so the drag offset from the top becomes
				// the radius, limited to half the height.
				double ry=clip(t.getY()-peer.getY(),0,peer.getHeight()/2);
				peer.setRadiusY(ry);
				RoundRectRenderNode.this.invalidate();
			}
		});
	}

	static double clip(double v, double min, double max) {
		return Math.max(min, Math.min(max, v));
	}
	
}
