package editor;

import databinding.BasicEditorNode;
import databinding.Component;
import databinding.InternalNode;
import databinding.NodeList;
import databinding.SubTreeListener;
import databinding.render.ControlPoint;
import databinding.render.RenderNode;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * The render tree of a document, as the editor sees it: the renderer of each model node, found
 * through an index kept in step with the model by listening to its lists. The root renderer
 * draws the whole component.
 */
public class RenderAdapter implements SubTreeListener{
	/**a node with its distance*/
	public static class NodeDist<T>{
		public final T node;
		public final double d;
		public NodeDist(T node,double d){
			this.node=node;
			this.d=d;
		}
	}
	private final BasicEditorNode<?> root;
	/**
	 * Keyed by identity, so each model node has its own renderer whatever its equals says.
	 */
	private final Map<BasicEditorNode<?>,RenderNode<?>> index=new IdentityHashMap<BasicEditorNode<?>,RenderNode<?>>();

	public RenderAdapter(Component root){
		this.root=root;
		// Indexes the whole tree and listens to every internal node in it.
		attach(root,RenderNode.create(root));
	}
	/**indexes n and its subtree, listening to its lists*/
	private void attach(BasicEditorNode<?> n,RenderNode<?> r){
		index.put(n,r);
		if(n instanceof InternalNode)((InternalNode<?,?>)n).addSubtreeListener(this);
		for(BasicEditorNode<?> c:r.getChildrenInRenderOrder())
			attach(c,r.getRenderNode(c));
	}
	private void detach(BasicEditorNode<?> n){
		// n must be indexed, or r is null and this throws.
		RenderNode<?> r=index.remove(n);
		if(n instanceof InternalNode)((InternalNode<?,?>)n).removeSubtreeListener(this);
		for(BasicEditorNode<?> c:r.getChildrenInRenderOrder())
			detach(c);
	}
	public void subTreeAttached(InternalNode<?,?> parent, BasicEditorNode<?> n, int i) {
		// The parent must already be indexed, and its renderer supplies the one for n.
		attach(n,index.get(parent).getRenderNode(n));
	}
	public void subTreeDetached(InternalNode<?,?> parent, BasicEditorNode<?> n, int i) {
		detach(n);
	}

	public void render(Graphics2D g){
		index.get(root).render(g);
	}
	/**drops the cached geometry of every renderer*/
	public void invalidate(){
		for(RenderNode<?> r:index.values())r.invalidate();
	}
	public void renderSelectionMark(Graphics2D g,BasicEditorNode<?> n){
		RenderNode<?> r=index.get(n);
		// Nodes with no renderer get no mark.
		if(r!=null)r.renderSelectionMark(g);
	}
	public Rectangle2D getSelectionMarkBound(Graphics2D g,BasicEditorNode<?> n){
		RenderNode<?> r=index.get(n);
		return r==null?null:r.getSelectionMarkBound(g);
	}
	public void collectControlPoints(BasicEditorNode<?> n,Collection<ControlPoint> cps){
		RenderNode<?> r=index.get(n);
		if(r!=null)r.collectControlPoints(cps);
	}

	/**
	 * @return the node nearest to p, the topmost of equally near ones, leaving out the floating
	 *         nodes flns and their subtrees; node null and d infinite if nothing can be picked.
	 */
	public NodeDist<BasicEditorNode<?>> getNode(Point2D p,Graphics2D g,Collection<BasicEditorNode<?>> flns){
		return getNode(root,p,g,flns,new NodeDist<BasicEditorNode<?>>(null,Double.POSITIVE_INFINITY));
	}
	private NodeDist<BasicEditorNode<?>> getNode(BasicEditorNode<?> n,Point2D p,Graphics2D g,Collection<BasicEditorNode<?>> flns,NodeDist<BasicEditorNode<?>> best){
		// A floating node and its whole subtree are skipped.
		if(flns.contains(n))return best;
		RenderNode<?> r=index.get(n);
		// An infinite distance means n cannot be picked itself, but its children are still
		// searched.
		double d=r.getDistance(p,g);
		// later nodes are drawn on top, so they win ties
		if(d<=best.d&&d<Double.POSITIVE_INFINITY)best=new NodeDist<BasicEditorNode<?>>(n,d);
		for(BasicEditorNode<?> c:r.getChildrenInRenderOrder())
			best=getNode(c,p,g,flns,best);
		return best;
	}
	/**
	 * Adds the nodes whose bound lies in r, each as a whole: the nodes inside it are not added
	 * again. The component and its lists only hold nodes and are never added themselves.
	 */
	public void collectEnclosedNodes(Graphics2D g,Rectangle2D r,Collection<? super BasicEditorNode<?>> nodes){
		collectEnclosedNodes(root,g,r,nodes);
	}
	private void collectEnclosedNodes(BasicEditorNode<?> n,Graphics2D g,Rectangle2D r,Collection<? super BasicEditorNode<?>> nodes){
		RenderNode<?> rn=index.get(n);
		// The root and the lists only hold nodes, so they are searched but never added.
		if(n!=root&&!(n instanceof NodeList)){
			Rectangle2D b=rn.getBound(g);
			// A null bound never counts as enclosed. A fully enclosed node is added whole, and its
			// children are not visited.
			if(b!=null&&r.contains(b)){
				nodes.add(n);
				return;
			}
		}
		for(BasicEditorNode<?> c:rn.getChildrenInRenderOrder())
			collectEnclosedNodes(c,g,r,nodes);
	}
}
