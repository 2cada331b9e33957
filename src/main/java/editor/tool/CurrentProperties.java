package editor.tool;

import databinding.SolidFill;
import databinding.StrokedOutline;
import databinding.forms.HAlignment;
import databinding.forms.VAlignment;
import databinding.myStroke;

import java.awt.Color;
import java.awt.Font;

import util.GUIHelper;

/**
 * The properties new nodes are made with, shared by all tools. Outline and fill are handed out
 * as new objects, since the forms change them in place.
 */
public class CurrentProperties {
	/**
	 * The single instance all tools share.
	 */
	private static final CurrentProperties props=new CurrentProperties();
	public static CurrentProperties getProps(){
		return props;
	}
	private myStroke stroke=new myStroke(GUIHelper.unitStroke);
	private Color color=Color.black;
	/**no fill: new shapes are outlines only*/
	private Color fill=null;
	private Font font=new Font(Font.SANS_SERIF,Font.PLAIN,12);

	public StrokedOutline getOutline(){
		// A new outline on each call, so a form changing it leaves these defaults alone.
		return new StrokedOutline(color,stroke);
	}
	public SolidFill getFill(){
		// Callers must handle null: with no fill colour set, new shapes are outlines only.
		return fill==null?null:new SolidFill(fill);
	}
	public Color getColor(){
		return color;
	}
	public Font getFont(){
		return font;
	}
	public void setFont(Font font){
		this.font=font;
	}
	public void setStroke(myStroke stroke){
		this.stroke=stroke;
	}
	/**
	 * The alignments are fixed; there are no setters for them.
	 */
	public HAlignment getHalign(){
		return HAlignment.left;
	}
	public VAlignment getValign(){
		return VAlignment.center;
	}
}
