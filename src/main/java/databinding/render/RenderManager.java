/*
 * Wraps a root component in the render node matching its runtime type, Simple or Complex, throwing
 * an Error for any other type, and hands drawing to that node.
 */
package databinding.render;

import databinding.Complex;
import databinding.Component;
import databinding.Simple;

import java.awt.Graphics2D;

public class RenderManager {
	
	Component rootc;
	RenderNode<? extends Component> rootr;

	public RenderManager(Component rootc) {
		this.rootc=rootc;
		if (rootc instanceof Simple) this.rootr=new SimpleRenderNode((Simple)rootc);
		else if (rootc instanceof Complex) this.rootr=new ComplexRenderNode((Complex)rootc);
		else throw new Error("Unexpected component type: "+rootc.getClass());
	}
	
	public void render(Graphics2D g) {
		rootr.render(g);
	}

}
