/*
 * Renderer for an Output, relying wholly on PinRenderNode's behavior.
 */
package databinding.render;

import databinding.Output;

/**
 * Renderer for Output
 * 
 */
public class OutputRenderNode extends PinRenderNode {

	public OutputRenderNode(Output peer) {
		super(peer);
	}

}
