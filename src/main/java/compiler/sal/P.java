/*
 * Parses a stimulus listing in which each line is a decimal time, a colon and zero or more
 * assignments of numbers to dotted paths of writable, simple-typed data sources below the instance
 * ifor. Each assignment is resolved and checked while parsing and kept as a FutureAction, and the
 * assignments of each line are grouped into a TimedFutureAction held in tfas. No TimeTable is
 * touched until finish is called after lines() returns. lines() also returns the listing rendered
 * again in hexadecimal with aligned columns, and t2hls collects each line's text span keyed by its
 * time.
 */
package compiler.sal;

import antlr.LLkParser;
import antlr.NoViableAltException;
import antlr.ParserSharedInputState;
import antlr.RecognitionException;
import antlr.SemanticException;
import antlr.Token;
import antlr.TokenBuffer;
import antlr.TokenStream;
import antlr.TokenStreamException;

import compiler.wisent.DataSource;
import compiler.wisent.Instance_Simple;
import compiler.wisent.Type;
import compiler.wisent.Type_Simple;
import compiler.wisent.UndefinedIdentifierException;

import executer.Instance;
import executer.NamespaceUpdate;
import executer.Simulator;
import executer.timetable.ContentChangeEvent;
import executer.timetable.LocatedTextRun;
import executer.timetable.TimeTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.TreeMap;

import nbit.IntConversionException;
import nbit.NumberFormat;
import nbit.ParseException;
import nbit.ZeroBitException;
import nbit.nBit;

import util.ExceptionHandler;
import util.MyFormatter;

public class P extends LLkParser implements PTokenTypes {

    /**
     * Root instance where resolve starts walking each path; only the P(Instance, L) constructor
     * sets it.
     */
    Instance ifor;

    /** Records future changes.
     */
    TimedFutureActions tfas = new TimedFutureActions();

    public P(Instance ifor, L l) {
        this(l);
        this.ifor = ifor;
    }

    /** For compiling textAreas (no file name set) just return "Unknown file".
     */
    public String getFilename() { return super.getFilename() != null ? super.getFilename() : "Unknown file"; }

    /**
     * Every id but the last names a subcomponent, walked from ifor through Instance_Complex
     * instances; the last names a data source in the namespace of the instance reached. For a.b.c
     * = 5 the walk goes ifor, a, b, and then c is looked up in b's namespace. Any lookup,
     * writability, type or width failure becomes a SemanticException at LT(1).
     */
    FutureAction resolve(ArrayList<String> ids, nBit number)
        throws SemanticException, TokenStreamException
    {
        Instance i = ifor;
        /* Resolves ids except last. */
        for(int j = 0; j < ids.size() - 1; j++) {
            String id = ids.get(j);
            if(!(i instanceof Simulator.Instance_Complex)) {
                throw new SemanticException(
                    i.getFullName()
                    + " has no subcomponent"
                    , getFilename()
                    , LT(1).getLine()
                    , LT(1).getColumn()
                );
            }
            Simulator.Instance_Complex ic
                = (Simulator.Instance_Complex) i;
            try {
                i = ic.getSubComponentInstance(id);
            }
            catch(Exception ex) {
                throw new SemanticException(
                    ex.getMessage()
                    , getFilename()
                    , LT(1).getLine()
                    , LT(1).getColumn()
                );
            }
        }
        /* Resolves last and creates content change event. */
        String id = ids.get(ids.size()-1);
        DataSource d;
        // A failed lookup, or an entry that is not a DataSource, ends in this catch and is
        // reported with the exception's message.
        try { d = (DataSource) i.getNamespace().get(id); }
        catch(Exception ex) {
            throw new SemanticException(
                ex.getMessage()
                , getFilename()
                , LT(1).getLine()
                , LT(1).getColumn()
            );
        }
        if(!d.isValueEditable()) {
            throw new SemanticException(
                i.getFullName() + "." + id + " is not writable"
                , getFilename()
                , LT(1).getLine()
                , LT(1).getColumn()
            );
        }
        /* Checks type of value change. */
        compiler.wisent.Instance is = d.getValue();
        // The type of the current value decides what the new value is cast to.
        Type t = is.getType();
        if(!(t instanceof Type_Simple)) {
            throw new SemanticException(
                i.getFullName() + "." + id + " is of a composite type"
                , getFilename()
                , LT(1).getLine()
                , LT(1).getColumn()
            );
        }
        Type_Simple ts = (Type_Simple) t;
        /* Casts it. */
        Instance_Simple iss = new Instance_Simple(ts, number.cast(ts));
        // A number whose value changes when cast to ts is rejected as too wide, not stored
        // altered.
        if(!iss.getValue().equals(number)) {
            throw new SemanticException(
                number + " too wide for type " + ts
                , getFilename()
                , LT(1).getLine()
                , LT(1).getColumn()
            );
        }
        return new FutureAction(iss, i, id);
    }

    /** Apply all timed future actions to the passed TimeTable.
     */
    public void finish(TimeTable tt)
    {
        // Run this after lines() has succeeded, so that a failed parse leaves tt untouched; lines
        // are applied in the order they were parsed.
        tfas.finish(tt);
    }

    /** Keeps all the necessary bits for creating a ContentChangeEvent
     *  for a particular Instance.
     */
    class FutureAction {
        Instance_Simple iss;
        Instance i;
        String ds;
        public FutureAction(Instance_Simple iss, Instance i, String ds) {
            this.iss = iss; this.i = i; this.ds = ds;
        }
        /** Creates the actual ContentChangeEvent, well that and a NamespaceUpdate.
         */
        public void finish(TimeTable tt, int time) {
            // Each call builds a fresh ContentChangeEvent for i at time, asks tt for its
            // NamespaceUpdate, and sets ds in it to iss.
            try {
                ContentChangeEvent cce = new ContentChangeEvent(i, time);
                NamespaceUpdate nup = tt.getNamespaceUpdate(cce);
                nup.setDataSource(ds, iss);
            }
            catch(UndefinedIdentifierException ex) {
                // finish declares no checked exceptions, so the failure is rethrown wrapped.
                throw new ExceptionHandler(ex);
            }
        }
        public String toString() {
            // With its prefix, so that the listing reads back as the same stimuli.
            return i.getHybridName(ds) + " = " + iss.getValue().toString(NumberFormat.HEXADECIMAL, false, true) + ";";
        }
    }

    /** Represents all the future actions at one particular timeinstant.
     */
    class TimedFutureAction extends ArrayList<FutureAction> {
        int time;
        nBit time_nbit;
        public TimedFutureAction(int time) {
            super();
            this.time = time;
        }
        public void finish(TimeTable tt) {
            for(FutureAction fa: this) fa.finish(tt, time);
        }
        /**
         * One row of the listing: the time in hexadecimal on time_bits bits, padded to timew, then
         * a colon, then each assignment padded to cellw after a space.
         */
        public String toString(int timew, int cellw, int time_bits) {
            StringBuffer s = new StringBuffer();
            try {
                s.append(MyFormatter.pad(new nBit(time_bits, time).toString(NumberFormat.HEXADECIMAL, false, true), timew) + ":");
            }
            catch(ZeroBitException ex) { throw new ExceptionHandler(ex); }
            {  Iterator it = iterator();
               while(it.hasNext()) {
                 s.append(' ');
                 s.append(MyFormatter.pad(it.next(), cellw));
               }
            }
            return s.toString();
        }
    }

    /** Represents all the TimedFutureActions:
     *  all the future ContentChangeEvents to be registered on the TimeTable.
     *  These actions are registered after the parse has succesfully completed.
     */
    class TimedFutureActions extends ArrayList<TimedFutureAction> {
        /**
         * The widest FutureAction text and the most bits any recorded time needs; both only grow,
         * and together they fix the columns of toString.
         */
        int cellw = 0;
        int time_bits = 0;
        /**
         * Only this adder updates the widths, and it measures the cells at once, so tfa must
         * already hold all its assignments; lines() adds each line only after parsing it.
         */
        public boolean add(TimedFutureAction tfa) {
            super.add(tfa);
            time_bits = Math.max(time_bits, nBit.bitsUsed(tfa.time));
            {  Iterator it = tfa.iterator();
                while(it.hasNext()) {
                    cellw = Math.max(cellw, ((FutureAction) it.next()).toString().length());
                }
            }
            return true;
        }
        public void finish(TimeTable tt) {
            for(TimedFutureAction tfa: this) tfa.finish(tt);
        }
        public String toString() {
            // Every time is printed on the shared time_bits, so the rows line up; times 3 and 200
            // both use the bits that 200 needs. With no lines the result is the empty string.
            int timew = 0;
            try {
                for(TimedFutureAction tfa: this) {
                    timew = Math.max(timew,
                        new nBit(time_bits, tfa.time).toString(NumberFormat.HEXADECIMAL, false, true).length()
                    );
                }
            }
            catch(ZeroBitException ex) { throw new ExceptionHandler(ex); }
            StringBuffer s = new StringBuffer();
            for(TimedFutureAction tfa: this) {
                s.append(tfa.toString(timew, cellw, time_bits));
                s.append('\n');
            }
            return s.toString();
        }
    }

    /** The highlights for .sal with editable sources.
     */
    public TreeMap<Integer, Collection<LocatedTextRun>> t2hls
        = new TreeMap<Integer, Collection<LocatedTextRun>>();

    /**
     * Lines that share a time append to one list, created on first use.
     */
    public void addHighlight(int time, int b_line, int b_col, int e_line, int e_col) {
        Integer itime = new Integer(time);
        Collection<LocatedTextRun> hls = t2hls.get(itime);
        if(hls == null) {
            hls = new ArrayList<LocatedTextRun>();
            t2hls.put(itime, hls);
        }
        hls.add(new LocatedTextRun(null, b_line, b_col, e_line, e_col));
    }

/**
 * Each constructor stores _tokenNames so that antlr messages show its readable names; those given
 * only a buffer, stream or state use one token of lookahead.
 */
protected P(TokenBuffer tokenBuf, int k) {
  super(tokenBuf,k);
  tokenNames = _tokenNames;
}

public P(TokenBuffer tokenBuf) {
  this(tokenBuf,1);
}

protected P(TokenStream lexer, int k) {
  super(lexer,k);
  tokenNames = _tokenNames;
}

public P(TokenStream lexer) {
  this(lexer,1);
}

public P(ParserSharedInputState state) {
  super(state,1);
  tokenNames = _tokenNames;
}

	/**
	 * Start rule: it reads lines while the lookahead is a number, then requires end of input, so
	 * any other token fails the parse. The result is the listing that tfas renders.
	 */
	public final String  lines() throws RecognitionException, TokenStreamException {
		String s;
		
		{
		_loop3:
		do {
			if ((LA(1)==NBIT)) {
				TimedFutureAction tfa=line();
				
				tfas.add(tfa);
			}
			else {
				break _loop3;
			}
			
		} while (true);
		}
		match(Token.EOF_TYPE);
		
						s = tfas.toString();
						
		return s;
	}
	
	/**
	 * The position of the first token is taken before the number is consumed, to begin this line's
	 * highlight span.
	 */
	public final TimedFutureAction  line() throws RecognitionException, TokenStreamException {
		TimedFutureAction tfa;
		
		
						int b_line = LT(1).getLine();
						int b_col  = LT(1).getColumn();
						nBit t = nbit();
						
		int time;
						try {
							// The time must fit an int; a larger one is reported at the token
							// after the number.
							time = t.toInt();
						}
						catch(IntConversionException ex) {
							throw new SemanticException(
								"Time: " + t + " too large."
							  , getFilename()
							  , LT(1).getLine()
							  , LT(1).getColumn()
							);
						}
						
						tfa = new TimedFutureAction(time);
						
		
		match(COLON);
		{
		_loop7:
		do {
			// Either identifier kind starts an assignment; anything else, such as the next line's
			// number, ends the line.
			if ((LA(1)==NORMAL_ID||LA(1)==ESCAPED_ID)) {
				FutureAction a = assignment();
				
					tfa.add(a);
			}
			else {
				break _loop7;
			}
			
		} while (true);
		}
		// The span ends where the token after this line begins, which is the next number or end of
		// input.
		addHighlight(time, b_line, b_col, LT(1).getLine(), LT(1).getColumn());
		return tfa;
	}
	
	public final nBit  nbit() throws RecognitionException, TokenStreamException {
		nBit nB;
		
		Token  n = null;
		nB = null;
		
		n = LT(1);
		match(NBIT);
		try {
		
						// A failure becomes a SemanticException at the following token, without
						// the underlying message.
						nB = NumberFormat.parse_nBit(n.getText(), NumberFormat.DECIMAL);
						
		}
		catch(ParseException ex) {
			throw new SemanticException(
				"Error occurred"
			  , getFilename()
			  , LT(1).getLine()
			  , LT(1).getColumn()
			);
		}
		return nB;
	}
	
	public final FutureAction  assignment() throws RecognitionException, TokenStreamException {
		FutureAction fa;
		
		
						// Holds the dotted path, so a.b.c gives [a, b, c]; one id is required, so
						// it is never empty.
						ArrayList<String> ids = new ArrayList<String>();
						
		
		
		
		String head=id();
		
						ids.add(head);
						
		{
		_loop47:
		do {
			if ((LA(1)==PERIOD)) {
				match(PERIOD);
				String tail=id();
				
					ids.add(tail);
							
			}
			else {
				break _loop47;
			}
			
		} while (true);
		}
		match(EQUALS);
		nBit val=nbit();
		
		// Resolved at once, so unknown or invalid targets fail the parse before any action is
		// applied; the lookahead is then the semicolon of the same line.
		fa = resolve(ids, val);
		match(SEMICOL);
		
		return fa;
	}
	
	public final String  id() throws RecognitionException, TokenStreamException {
		String s;
		
		Token  i = null;
		Token  j = null;
		s = null;
		
		// Either identifier kind yields its token text unchanged; any other token is a
		// NoViableAltException.
		switch ( LA(1)) {
		case NORMAL_ID:
		{
			i = LT(1);
			match(NORMAL_ID);
			s = i.getText();
			break;
		}
		case ESCAPED_ID:
		{
			j = LT(1);
			match(ESCAPED_ID);
			s = j.getText();
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		return s;
	}
	
	
	/**
	 * Indexed by token type, so NBIT (10) shows as "a number constant"; the order must match
	 * PTokenTypes.
	 */
	public static final String[] _tokenNames = {
		"<0>",
		"EOF",
		"<2>",
		"NULL_TREE_LOOKAHEAD",
		"COLON",
		"PERIOD",
		"EQUALS",
		"SEMICOL",
		"an identifier",
		"an escaped identifier",
		"a number constant",
		"a decimal digit",
		"a hexadecimal digit",
		"a binary digit",
		"LETTER",
		"WS",
		"single-line comment"
	};
	
	}
