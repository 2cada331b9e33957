package editor;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

import util.DialogHelper;

/**
 * Modal dialog showing a widget with OK and Cancel; Escape and closing the window cancel.
 */
public class StateChangeDialog extends JDialog{
	private boolean ok;
	public StateChangeDialog(Window owner,String title){
		// Being application modal, setVisible in go blocks until the dialog is disposed.
		super(owner,title,ModalityType.APPLICATION_MODAL);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}
	/**
	 * Shows the widget until the dialog is closed.
	 * @return true for OK, false for Cancel
	 */
	public boolean go(JComponent widget){
		Action cancel=new AbstractAction("Cancel"){
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		};
		JButton okb=new JButton(new AbstractAction("OK"){
			public void actionPerformed(ActionEvent e) {
				ok=true;
				dispose();
			}
		});
		JPanel buttons=new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(okb);
		buttons.add(new JButton(cancel));
		getContentPane().add(widget,BorderLayout.CENTER);
		getContentPane().add(buttons,BorderLayout.SOUTH);
		// Enter presses OK.
		getRootPane().setDefaultButton(okb);
		DialogHelper.performOnEscapeKey(this,cancel);
		pack();
		setLocationRelativeTo(getOwner());
		// Blocks until OK, Cancel, Escape or the window's close box disposes the dialog; only OK
		// sets ok.
		setVisible(true);
		return ok;
	}
}
