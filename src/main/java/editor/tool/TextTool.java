/*
 * Text tool: each press opens a TextDialog preset with the current font. If the user confirms, the
 * chosen font becomes the current font and a Text node is added undoably at the grid-snapped press
 * point among the root's forms.
 */
package editor.tool;

import databinding.forms.Text;

import editor.ComponentPanel;
import editor.FTEditor;

import java.awt.Frame;
import java.awt.event.MouseEvent;

public class TextTool extends Tool{
	protected State getDefaultState(){
		return new TextDefaultState();
	}
	class TextDefaultState extends DefaultState{
		TextDefaultState() {}

		public String getToolTipText() {
			return null;
		}

		public void press(ComponentPanel.CPPoint p,MouseEvent e){
			CurrentProperties cps=CurrentProperties.getProps();
			TextDialog td=new TextDialog("New Text",(Frame)cp.getTopLevelAncestor());
			FTEditor.FontText ft = td.edit(new FTEditor.FontText(cps.getFont(),""));
			// A null result means the dialog was cancelled, so nothing is added.
			if(ft!=null){
				cps.setFont(ft.f);
				Text text=new Text(ft.text,ft.f,p.grid,cps.getColor(),cps.getHalign(),cps.getValign());
				edc.addNodeUndoable(edc.getRoot().getForms(),text,false);
			}
		}
	}
}
