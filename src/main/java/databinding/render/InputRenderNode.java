/*
 * Renderer for an Input, relying wholly on PinRenderNode's behavior.
 */
package databinding.render;

import databinding.Input;

/**
 * Renderer for Input
 * 
 */
public class InputRenderNode extends PinRenderNode {

	public InputRenderNode(Input peer) {
		super(peer);
	}

}
