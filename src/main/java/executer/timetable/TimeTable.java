package executer.timetable;

import compiler.ComponentProgram;

import executer.Effector;
import executer.Instance;
import executer.Instance_Wire;
import executer.NamespaceUpdate;
import executer.Simulator;
import executer.TimeTableListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.function.Consumer;

import javax.swing.event.EventListenerList;

/**
 * The pending value changes of a simulation, one NamespaceUpdate per instance and time. Times
 * count from the start of the cycle that runs next, so time 0 is always "at the next cycle".
 * <p>
 * A cycle starts with the rising clock flank, has its falling flank halfway, and applies the
 * changes due before its end in time order; the changes still to come move on to the next cycle.
 */
public class TimeTable
{
	/** Rounds of changes at one moment after which the values are taken never to settle. */
	static final int MAX_ROUNDS=1000;

	final Simulator simulator;
	/**
	 * pending and queue always hold the same events; an event found in pending is never added to
	 * the queue twice.
	 */
	final HashMap<ContentChangeEvent,NamespaceUpdate> pending=new HashMap<ContentChangeEvent,NamespaceUpdate>();
	final PriorityQueue<ContentChangeEvent> queue=new PriorityQueue<ContentChangeEvent>(TimeOrdening.order);
	final EventListenerList listeners=new EventListenerList();
	int cycleLength,now,elapsed,cycles;
	ComponentProgram program;

	/** Runs the second initialisation phase of the simulator's instances. */
	public TimeTable(Simulator s) throws Exception
	{
		simulator=s;
		// The cycle length starts as the component's preferred one.
		cycleLength=s.getComponent().getPreferredCycleLength();
		// Initialisation queues its first writes into this table, so every field must be set
		// before it runs.
		s.getInstance().initPhaseTwo(this);
	}

	public Simulator getSimulator()
	{ return simulator; }

	public void addTimeTableListener(TimeTableListener l)
	{ listeners.add(TimeTableListener.class,l); }

	public void removeTimeTableListener(TimeTableListener l)
	{ listeners.remove(TimeTableListener.class,l); }

	private void fire(Consumer<TimeTableListener> c)
	{
		for ( TimeTableListener l : listeners.getListeners(TimeTableListener.class) )
			c.accept(l);
	}

	public int getCycleLength()
	{ return cycleLength; }

	public void setCycleLength(int cycleLength)
	{
		this.cycleLength=cycleLength;
		fire(l -> l.cycleLengthChanged(this));
	}

	/** The moment being simulated, from the start of the current cycle. */
	public int getTime()
	{ return now; }

	/** The time simulated since the start, up to the next cycle. */
	public int getElapsedTime()
	{ return elapsed; }

	public int getCycles()
	{ return cycles; }

	/** The update of cce's instance at cce's time, queued if it is new. */
	public NamespaceUpdate getNamespaceUpdate(ContentChangeEvent cce)
	{
		NamespaceUpdate nsu=pending.get(cce);
		if ( nsu==null )
		{
			pending.put(cce,nsu=new NamespaceUpdate(cce.instance));
			queue.add(cce);
		}
		return nsu;
	}

	/** One clock cycle. */
	public void cycle() throws Exception
	{
		fire(l -> l.clockFlank(this,true));
		simulator.getInstance().onClockRising(this);
		// The falling flank comes at half the cycle, rounded down: 3 of a cycle of 7.
		run(cycleLength/2);
		fire(l -> l.clockFlank(this,false));
		simulator.getInstance().onClockFalling(this);
		// Writes due at the cycle's length or later wait for the next cycle.
		run(cycleLength);
		// Removed, shifted and put back, because the time takes part in the events' hash code.
		ContentChangeEvent[] rest=queue.toArray(new ContentChangeEvent[queue.size()]);
		NamespaceUpdate[] updates=new NamespaceUpdate[rest.length];
		for ( int i=0; i<rest.length; i++ )
			updates[i]=pending.remove(rest[i]);
		queue.clear();
		for ( int i=0; i<rest.length; i++ )
		{
			// A write due at 12 in a cycle of 10 becomes due at 2 of the next.
			rest[i].time-=cycleLength;
			pending.put(rest[i],updates[i]);
			queue.add(rest[i]);
		}
		now=0;
		elapsed+=cycleLength;
		cycles++;
		fire(l -> l.valuesChanged(this));
		fire(l -> l.eventSequenceCompleted(this));
	}

	/**
	 * Applies the changes due before limit, all those of one moment together, and recalculates the
	 * instances they reach.
	 */
	void run(int limit) throws Exception
	{
		int rounds=0;
		while ( !queue.isEmpty() && queue.peek().time<limit )
		{
			// Counts the rounds run at one moment; a later moment starts again at 1.
			rounds=queue.peek().time==now ? rounds+1 : 1;
			now=queue.peek().time;
			if ( rounds>MAX_ROUNDS )
				throw new Exception("The values do not settle at time "+(elapsed+now)+": "+pending.get(queue.peek()));
			Set<Instance_Wire> cw=new HashSet<Instance_Wire>();
			// Each instance recalculates once per round, in the order the changes reached it.
			Set<Instance> ca=new LinkedHashSet<Instance>();
			// Every write of the moment is applied before any instance recalculates, so one that
			// reads several changed values runs once.
			while ( !queue.isEmpty() && queue.peek().time==now )
				pending.remove(queue.poll()).apply(cw,ca);
			for ( Instance i : ca )
				((Effector)i).recalculateForComponent(i,this);
		}
		now=limit;
	}

	/** Applies an update at once, e.g. an edit, and queues what follows from it. */
	public void apply(NamespaceUpdate nsu) throws Exception
	{
		Set<Instance> ca=new LinkedHashSet<Instance>();
		nsu.apply(new HashSet<Instance_Wire>(),ca);
		// Recalculations after an edit are timed from the start of the next cycle.
		now=0;
		for ( Instance i : ca )
			((Effector)i).recalculateForComponent(i,this);
		fire(l -> l.valuesChanged(this));
	}

	/**
	 * Sets the program that fills the table at initialisation, e.g. the contents of a memory,
	 * and runs it; the changes it queues for time 0 take effect at once.
	 */
	public void setInitialisationProgram(ComponentProgram program) throws Exception
	{
		this.program=program;
		program.execute(this);
		// Applies only what is due at time 0; later writes stay queued.
		run(1);
		now=0;
		fire(l -> l.initialisationProgramChanged(this));
		fire(l -> l.valuesChanged(this));
	}

	public ComponentProgram getInitialisationProgram()
	{ return program; }

	/** Back to the start: both initialisation phases again, then the initialisation program. */
	public void reset() throws Exception
	{
		// Cleared first, so the writes the initialisation phases queue are the only ones left.
		pending.clear();
		queue.clear();
		now=elapsed=cycles=0;
		simulator.getInstance().initPhaseOne();
		simulator.getInstance().initPhaseTwo(this);
		if ( program!=null )
		{
			program.execute(this);
			run(1);
			now=0;
		}
		fire(l -> l.timeTableCleared(this));
		fire(l -> l.valuesChanged(this));
	}
}
