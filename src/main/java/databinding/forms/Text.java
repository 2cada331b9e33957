/*
 * Model form for one line of text anchored at x, y, with a font, a colour and a horizontal and
 * vertical alignment that tell where the text sits against that point. The fields start with
 * defaults: empty text, 12-point plain sans-serif, black, left and centre. getFontText and
 * setFontText carry font and text together as one value, and move shifts only the anchor.
 */
package databinding.forms;

import databinding.IAligned;
import databinding.IColored;
import databinding.IPositioned;

import editor.FTEditor;

import java.awt.Color;
import java.awt.Font;
import java.awt.geom.Point2D;

/**
 * A text written at x, y with the given font, colour and alignment.
 */
public class Text extends Form implements IColored, IAligned, IPositioned {

	String text = "";
	Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 12);
	double x, y;
	Color color = Color.black;
	HAlignment halign = HAlignment.left;
	VAlignment valign = VAlignment.center;

	public Text() {
	}

	public Text(String text, Font font, Point2D pos, Color color, HAlignment halign, VAlignment valign) {
		this.text = text;
		this.font = font;
		x = pos.getX();
		y = pos.getY();
		this.color = color;
		this.halign = halign;
		this.valign = valign;
	}

	/**
	 * Shows the text itself, so an empty text gives an empty string.
	 */
	@Override
	public String toString() {
		return text;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public Font getFont() {
		return font;
	}

	public void setFont(Font font) {
		this.font = font;
	}

	/** The text with its font, one property for the editor's property table. */
	public FTEditor.FontText getFontText() {
		// A new pair is made on each call; assigning its fields does not change this form.
		return new FTEditor.FontText(font, text);
	}

	/**
	 * Replaces font and text together from the pair's fields.
	 */
	public void setFontText(FTEditor.FontText ft) {
		font = ft.f;
		text = ft.text;
	}

	public double getX() {
		return x;
	}

	public void setX(double x) {
		this.x = x;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public HAlignment getHalign() {
		return halign;
	}

	public void setHalign(HAlignment halign) {
		this.halign = halign;
	}

	public VAlignment getValign() {
		return valign;
	}

	public void setValign(VAlignment valign) {
		this.valign = valign;
	}

	public void move(int dx, int dy) {
		x += dx;
		y += dy;
	}
}
