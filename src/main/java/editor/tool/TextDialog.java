/*
 * Asks for a text and its font by filling the fields from a given FontText, laying them out in a
 * two-column grid and showing it through the inherited modal go. On OK it builds a new FontText
 * from the fields; on Cancel it returns null.
 */
package editor.tool;

import editor.FTEditor;
import editor.StateChangeDialog;

import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

/**
 * Modal dialog asking for a text and its font.
 */
public class TextDialog extends StateChangeDialog{
	final JTextField text=new JTextField(20);
	/**
	 * Offers only the locally available families, so an initial family that is not among them
	 * leaves the combo box's selection unchanged.
	 */
	final JComboBox<String> family=new JComboBox<String>(
			GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
	final JSpinner size=new JSpinner(new SpinnerNumberModel(12,1,500,1));
	final JCheckBox bold=new JCheckBox("Bold"),italic=new JCheckBox("Italic");
	public TextDialog(String title,Frame owner){
		super(owner,title);
	}
	/**
	 * @return the text and font entered, or null if cancelled
	 */
	public FTEditor.FontText edit(FTEditor.FontText initial){
		text.setText(initial.text);
		family.setSelectedItem(initial.f.getFamily());
		// getSize gives an int, boxed to the Integer the spinner model holds, which the cast when
		// reading the size relies on.
		size.setValue(initial.f.getSize());
		bold.setSelected(initial.f.isBold());
		italic.setSelected(initial.f.isItalic());
		JPanel p=new JPanel(new GridLayout(0,2,4,4));
		p.add(new JLabel("Text"));
		p.add(text);
		p.add(new JLabel("Font"));
		p.add(family);
		p.add(new JLabel("Size"));
		p.add(size);
		p.add(bold);
		p.add(italic);
		// go blocks until the dialog closes and is false for Cancel, Escape or closing the window.
		if(!go(p))return null;
		// Neither box ticked gives 0, a plain font; both give Font.BOLD|Font.ITALIC.
		int style=(bold.isSelected()?Font.BOLD:0)|(italic.isSelected()?Font.ITALIC:0);
		return new FTEditor.FontText(new Font((String)family.getSelectedItem(),style,(Integer)size.getValue()),text.getText());
	}
}
