package databinding.forms;

/**
 * Horizontal placement of a text against its anchor point.
 */
public enum HAlignment {
	/**
	 * TextRenderNode.box shifts x by none, half or all of the text width.
	 */
	left, center, right
}
