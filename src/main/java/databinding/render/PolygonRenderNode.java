/*
 * Renders a polygon form as a cached AWT polygon whose vertices are the peer's points rounded to
 * whole pixels, and invalidate drops that cache so the next getShape rebuilds it. Hit distance is
 * zero inside a filled polygon and otherwise the distance to the nearest edge, the closing edge
 * included. Each vertex is offered as a control point addressed by its list index. Adding or
 * removing a vertex goes through a mutator whose commit and rollback both invalidate the cache.
 */
package databinding.render;

import databinding.InternalNode;
import databinding.forms.PPoint;
import databinding.forms.Polygon;

import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.Collection;

public class PolygonRenderNode extends ShapeRenderNode<Polygon> implements ControlPointContainer {

	
	public PolygonRenderNode(Polygon peer) {
		super(peer);
	}
	
	@Override
	public void invalidate() {
		polygon=null;
	}
	
	/**
	 * Lazily built shape, where null means it must be rebuilt from the peer's points.
	 */
	java.awt.Polygon polygon=null;
	@Override
	public java.awt.Polygon getShape() {
		if (polygon==null) {
			polygon= new java.awt.Polygon();
			for (PPoint p:peer.getChildren())
				polygon.addPoint((int)Math.round(p.getX()),(int)Math.round(p.getY()));
		}
		return polygon;
	}

	@Override
	public double getDistance(Point2D p, Graphics2D g) {
		if (peer.getChildren().isEmpty())
			return Double.POSITIVE_INFINITY;
		if (peer.getFill()!=null && getShape().contains(p)) return 0;
		double r2=Double.POSITIVE_INFINITY;
		// Starting from the last point makes the first segment the closing edge back to the first
		// vertex; with a single point the segment collapses and the result is the plain distance
		// to that point.
		PPoint prev=peer.getChildren().get(peer.getChildren().size()-1);
		for (PPoint cur:peer.getChildren()) {
			r2=Math.min(r2, Line2D.ptSegDistSq(prev.getX(),prev.getY(),cur.getX(),cur.getY(),p.getX(),p.getY()));
			prev=cur;
		}
		// Squared distances are compared in the loop and the root is taken once at the end.
		return Math.sqrt(r2);
	}

	@Override
	public void collectControlPoints(Collection<ControlPoint> cps) {
		for (int i=0; i<peer.getChildren().size(); ++i)
			cps.add(new PolygonControlPoint(i));
	}
	
	// Index of the edge whose detour through p is the shortest
	private int bestIndex(Point2D p) {
		int besti=-1;
		double bestd=Double.POSITIVE_INFINITY;
		for (int i=0; i<peer.getPoints().size(); ++i) {
			PPoint left=i==0?peer.getPoints().get(peer.getPoints().size()-1):peer.getPoints().get(i-1);
			PPoint right=peer.getPoints().get(i);
			// By the triangle inequality this detour cost is zero when p lies on the edge; for
			// left (0,0), right (4,0) and p (2,1) it is about 2.24+2.24-4=0.47.
			double d=left.distance(p)+right.distance(p)-left.distance(right);
			if (d<bestd) {
				bestd=d;
				besti=i;
			}
		}
		return besti;
	}
	
	public InternalNode.Mutator addControlPoint(final Point2D p) {
		// Inserting at index i places the new point between points i-1 and i, and for i=0 between
		// the last point and the first.
		final int index=bestIndex(p);
		final PPoint pc=new PPoint(p);
		return new InternalNode.Mutator() {
			@Override
			public void pre() {
				assert !peer.getPoints().contains(pc);
			}
			@Override
			public void commit() {
				peer.getPoints().add(index, pc);
				PolygonRenderNode.this.invalidate();
			}
			@Override
			public void post() {
				assert peer.getPoints().get(index).equals(pc);
			}
			@Override
			public void rollback() {
				peer.getPoints().remove(index);
				PolygonRenderNode.this.invalidate();
			}
		}.perform();
	}
	
	public InternalNode.Mutator removeControlPoint(ControlPoint cp) {
		final PolygonControlPoint ecp=(PolygonControlPoint)cp;
		// The removed point is captured here so rollback can put the same object back at the same
		// index.
		final PPoint p=peer.getPoints().get(ecp.index);
		return new InternalNode.Mutator() {
			@Override
			public void pre() {
				assert peer.getPoints().get(ecp.index)==p;
			}
			@Override
			public void commit() {
				peer.getPoints().remove(ecp.index);
				PolygonRenderNode.this.invalidate();
			}
			@Override
			public void rollback() {
				peer.getPoints().add(ecp.index, p);
				PolygonRenderNode.this.invalidate();
			}
			@Override
			public void post() {
				assert !peer.getPoints().contains(p);
			}
		}.perform();
	}
	
	private class PolygonControlPoint extends RegularControlPoint {

		/**
		 * A positional index, so it refers to a different vertex once points before it are added
		 * or removed.
		 */
		public final int index;
		
		public PolygonControlPoint(int index) {
			this.index = index;
		}

		@Override public String getDescription() {return null;}

		@Override
		public Point2D getPoint() {
			return peer.getPoints().get(index).toPoint();
		}

		@Override
		public void setPoint(Point2D p) {
			peer.getPoints().set(index, new PPoint(p));
			PolygonRenderNode.this.invalidate();
		}

		@Override
		public Polygon getAffected() {
			return peer;
		}
		
	}

}
