/*
 * Text field that edits an Instance_Simple value in a chosen NumberFormat and checks the text on
 * every document change. Each edit reparses the text against the stored type and keeps the parsed
 * value. It then classifies the text as OK, OVERFLOW or INVALID, recolours it by that state and
 * tells the single change listener when the state changes.
 */
package executer.instanceeditor;

import compiler.wisent.Instance_Simple;
import compiler.wisent.Type_Simple;

import java.awt.Color;

import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import nbit.NumberFormat;
import nbit.nBit;

public class JDataField extends JTextField
{
	/** The text represents a valid and in-range integer. */
	public static final int
		OK=0,
		/** The text represents a valid but out-of-range integer. */
		OVERFLOW=1,
		/** The text does not represent a valid integer. */
		INVALID=2;
	/**
	 * Indexed by the state constants: OK is black, OVERFLOW cyan and INVALID red.
	 */
	private static final Color[] colors=
		{Color.black,Color.cyan,Color.red};

	Instance_Simple value=null;
	Type_Simple type=null;
	NumberFormat representation=NumberFormat.DECIMAL;
	/**
	 * Starting as INVALID means the first valid text changes the state, so it triggers a recolour
	 * and a listener call.
	 */
	int state=INVALID;

	public JDataField()
	{
		super();
		this.setHorizontalAlignment(SwingConstants.LEFT);
		getDocument().addDocumentListener(new DocumentListener()
		{
			public void insertUpdate(DocumentEvent e)
			{ updateColor(); }
			public void removeUpdate(DocumentEvent e)
			{ updateColor(); }
			public void changedUpdate(DocumentEvent e)
			{ updateColor(); }
		});
	}
	
	/** Sets the number display mode. */
	public void setRepresentation(NumberFormat representation)
	{
		this.representation=representation;
		if ( value!=null )
			super.setText(value.toFormattedString(representation));
	}
	
	/** Sets a value and its type, and shows it in the current representation. */
	public void setValue(Instance_Simple value)
	{
		this.value=value;
		// The type must be set before setText, because the text change fires updateColor, which
		// asserts a type.
		type=value.type;
		super.setText(value.toFormattedString(representation));
	}
	
	public Instance_Simple getValue()
	{
		// The value is only defined while the text parses; otherwise updateColor has set it to
		// null.
		assert state!=INVALID;
		return value;
	}

	public int getState()
	{ return state; }
	
	private void updateColor()
	{
		assert type!=null;
		int state=OK;
		try
		{
			nBit fullValue=NumberFormat.parse_nBit(getText(),representation);
			value=new Instance_Simple(type,fullValue);
			if ( type.signed )
			{
				// For signed types, a negative pattern (top bit set) is checked by its negation
				// against maxValue, and a non-negative one must stay below maxValue.
				nBit maxValue=nBit.allOnes(type.bits-1).cast(type.bits).NOT_BIT();
				if ( fullValue.getBit(fullValue.bits-1) )
					{ if ( fullValue.NEG().compareTo(maxValue)>0 ) state=OVERFLOW; }
				else
					{ if ( fullValue.compareTo(maxValue)>=0 ) state=OVERFLOW; }
			}
			else
			{
				// For unsigned types, overflow means the value stored in the new Instance_Simple
				// differs from the parsed full value.
				if ( fullValue.compareTo(value.value)!=0 ) state=OVERFLOW;
			}
		}
		catch ( Exception ex) { value=null; state=INVALID; }
		// The local state shadows the field, so colour and listener are only touched when the
		// state actually changes.
		if ( this.state!=state )
		{
			setForeground(colors[this.state=state]);
			if ( cl!=null )
				cl.stateChanged(new ChangeEvent(this));
		}
		assert (state==INVALID) == (value==null);
	}
	
	ChangeListener cl;

	public void addChangeListener(ChangeListener cl)
	{
		// Only one listener can be registered.
		assert this.cl==null;
		this.cl=cl;
	}
} // class JDataField
