package editor;

import java.awt.BasicStroke;
import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Controls for the width, cap and join of a stroke; the frame around them is a StateChangeDialog.
 */
public class StrokeDialog {
	/**names in the order of the BasicStroke constants CAP_BUTT.. and JOIN_MITER..*/
	private static final String caps[]={"Butt","Round","Square"},joins[]={"Miter","Round","Bevel"};
	/**
	 * The width runs from 0 to 100 in steps of 0.5, starting at 1.
	 */
	private final JSpinner width=new JSpinner(new SpinnerNumberModel(1.0,0.0,100.0,0.5));
	private final JComboBox<String> cap=new JComboBox<String>(caps),join=new JComboBox<String>(joins);
	private final JPanel widget=new JPanel(new GridLayout(0,2,4,4));
	/**the stroke last set, whose miter limit and dashes are kept*/
	private BasicStroke s;
	public StrokeDialog(){
		widget.add(new JLabel("Width"));
		widget.add(width);
		widget.add(new JLabel("Cap"));
		widget.add(cap);
		widget.add(new JLabel("Join"));
		widget.add(join);
	}
	public void setStroke(BasicStroke s){
		this.s=s;
		// Cast to double so the spinner's model keeps holding Double values.
		width.setValue((double)s.getLineWidth());
		// The combo indices are the BasicStroke constants because caps and joins list them in that
		// order.
		cap.setSelectedIndex(s.getEndCap());
		join.setSelectedIndex(s.getLineJoin());
	}
	/**
	 * setStroke must have been called first, since s supplies the miter limit and the dashes.
	 */
	public BasicStroke getStroke(){
		return new BasicStroke(((Number)width.getValue()).floatValue(),cap.getSelectedIndex(),
				join.getSelectedIndex(),s.getMiterLimit(),s.getDashArray(),s.getDashPhase());
	}
	public JComponent getWidget(){
		return widget;
	}
}
