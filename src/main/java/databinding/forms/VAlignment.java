package databinding.forms;

/**
 * Vertical placement of a text against its anchor point.
 */
public enum VAlignment {
	/**
	 * TextRenderNode.box shifts y by none, half or all of the text height.
	 */
	top, center, bottom
}
