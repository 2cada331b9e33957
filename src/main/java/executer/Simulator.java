package executer;

import compiler.wisent.DataSource;
import compiler.wisent.DataSource_Direct;
import compiler.wisent.Namespace;
import compiler.wisent.Scope;
import compiler.wisent.Type_Simple;
import compiler.wisent.Type_Struct;
import compiler.wisent.UndefinedIdentifierException;

import databinding.Complex;
import databinding.Component;
import databinding.HPL;
import databinding.Pin;
import databinding.ResolutionException;
import databinding.Simple;
import databinding.SubComponent;
import databinding.SubPinStub;
import databinding.compiled.CompilationMessage;
import databinding.compiled.Compiled;
import databinding.forms.HAlignment;
import databinding.forms.VAlignment;
import databinding.wires.MainPinStub;
import databinding.wires.Node;
import databinding.wires.SubPinNode;
import databinding.wires.Wire;

import executer.timetable.ContentChangeEvent;
import executer.timetable.TimeTable;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nbit.NumberFormat;

import util.ExceptionHandler;

/**
 * Runs a component: one instance per occurrence of a component (the root and every nested
 * subcomponent), one Instance_Wire per wire of each complex instance. Each instance is the
 * Effector of its own node.
 * <p>
 * A simple instance runs its action code on a scratch copy of its namespace at initialisation, at
 * each rising clock flank and whenever an input changes; what the code leaves in its outputs and
 * storages is written the component's delay later, through the time table.
 */
public class Simulator
{
	final Component component;
	final Compiled.CompiledComponent<?> compiled;
	/**
	 * Keyed by complex instance and wire, so one wire of a component has a value per instance of
	 * it.
	 */
	final Map<Location<Wire>,Instance_Wire> wires=new HashMap<Location<Wire>,Instance_Wire>();
	final Occurrence root;

	/**
	 * @param file where c was read from, or null; the root instance is named after it.
	 * @throws Exception the first error met compiling c.
	 */
	public Simulator(Component c,File file) throws Exception
	{
		List<CompilationMessage> msgs=new ArrayList<CompilationMessage>();
		// Every message is collected first; only the first error is thrown, and warnings are
		// dropped.
		compiled=Compiled.compile(c,msgs);
		for ( CompilationMessage m : msgs )
			if ( m.error )
				throw new Exception(m.toString());
		component=c;
		// The root is named after the file without its last extension: "alu.cmp" gives "alu",
		// "a.b.c" gives "a.b".
		root=create(null,file==null ? "top" : file.getName().replaceFirst("\\.[^.]*$",""),compiled,file,new HashMap<String,Instance_Wire>());
		// The second phase needs a time table, so it runs when a TimeTable is made for this
		// simulator.
		root.initPhaseOne();
	}

	/** The root instance; always the same object. */
	public Instance getInstance()
	{ return root; }

	public Effector getEffector()
	{ return root; }

	public Component getComponent()
	{ return component; }

	public Compiled.CompiledComponent<?> getCompiledComponent()
	{ return compiled; }

	/** The value of wire w in complex instance i. */
	public Instance_Wire getWire(Instance i,Wire w)
	{ return wires.get(new Location<Wire>(i,w)); }

	private Occurrence create(Occurrence parent,String name,Compiled.CompiledComponent<?> cc,File file,Map<String,Instance_Wire> outer) throws Exception
	{
		return cc.peer instanceof Complex ? new Instance_Complex(parent,name,cc,file,outer) : new Instance_Leaf(parent,name,cc,file,outer);
	}

	/**
	 * What both kinds of instance share: names, the namespace (a pin on a wire of the parent is
	 * bound to that wire, every other name to a value of its own) and the type.
	 */
	abstract class Occurrence implements Instance,Effector
	{
		final Occurrence parent;
		final String name;
		final File file;
		final Compiled.CompiledComponent<?> cc;
		final Namespace<String,DataSource> namespace=new Namespace<String,DataSource>();

		/**
		 * outer maps pin names to the parent's wires; such a pin shares the wire object, every
		 * other name gets a fresh value of its type.
		 */
		Occurrence(Occurrence parent,String name,Compiled.CompiledComponent<?> cc,File file,Map<String,Instance_Wire> outer) throws Exception
		{
			this.parent=parent; this.name=name; this.cc=cc; this.file=file;
			for ( String id : cc.type.getIdentifiers() )
				namespace.set(id,outer.containsKey(id) ? outer.get(id) : new DataSource_Direct(cc.type.get(id).type.createInstance()));
		}

		public String getFullName()
		{ return parent==null ? name : parent.getFullName()+"."+name; }

		/** The path of suffix from the root instance, so that it reads back against the root. */
		public String getHybridName(String suffix)
		{ return parent==null ? suffix : parent.getHybridName(name)+"."+suffix; }

		public Namespace<String,DataSource> getNamespace()
		{ return namespace; }

		public Component getComponent()
		{ return cc.peer; }

		public Compiled.CompiledComponent<?> getCompiledComponent()
		{ return cc; }

		public Instance getInstance()
		{ return this; }

		public File getComponentFile()
		{ return file; }

		public Type_Struct getType()
		{ return cc.type; }

		/** An instance for a path of subcomponents, or the DataSource a last name names. */
		public Object resolve(HPL globalName) throws ResolutionException
		{
			String head=globalName.getHead();
			// A subcomponent's name is tried before the namespace, so it hides a pin or storage of
			// the same name.
			Occurrence sub=this instanceof Instance_Complex ? ((Instance_Complex)this).subs.get(head) : null;
			if ( sub!=null )
				return globalName.getTail()==null ? sub : sub.resolve(globalName.getTail());
			if ( globalName.getTail()==null )
				try { return namespace.get(head); } catch ( UndefinedIdentifierException ex ) {}
			throw new ResolutionException(this,head);
		}

		public void initPhaseOne() throws Exception
		{
			// Every value starts with all bits set, before any code of the component has run.
			for ( DataSource d : namespace.getValues() )
				d.setToAllOnes();
		}

		public void initPhaseTwo(TimeTable fillin) throws Exception
		{ onInit(fillin); }

		/**
		 * Only the values are reset here; the time table keeps or drops its queued writes itself.
		 */
		public void clear() throws Exception
		{ initPhaseOne(); }

		public void onClose()
		{
			// The instance holds nothing outside the simulator.
		}

		/** A probe above each pin, showing the value of owner's pin. */
		void pinProbes(AffineTransform transform,List<Probe> probes,Instance owner)
		{
			// Each probe sits two units above its pin and is aligned by its bottom, so the text
			// ends just above the pin.
			for ( Pin p : cc.pin2cpin.keySet() )
				probes.add(new ValueProbe(transform.transform(new Point2D.Double(p.getX(),p.getY()-2),null),HAlignment.center,VAlignment.bottom,new ValuedObject()
				{
					public String getLocalName()
					{ return p.getName(); }

					public String getFullName()
					{ return owner.getFullName()+"."+p.getName(); }

					public compiler.wisent.Instance_Simple getValue()
					{
						// A pin's value is taken to be simple.
						try { return (compiler.wisent.Instance_Simple)owner.getNamespace().get(p.getName()).getValue(); }
						catch ( UndefinedIdentifierException ex ) { throw new ExceptionHandler(ex); }
					}
				}));
		}

		@Override
		public String toString()
		{ return getFullName(); }
	}

	/**
	 * A complex instance: its subcomponents' instances and its wires. It computes nothing itself;
	 * its wires carry the values between its subcomponents.
	 */
	public class Instance_Complex extends Occurrence
	{
		final Map<String,Occurrence> subs=new LinkedHashMap<String,Occurrence>();

		Instance_Complex(Occurrence parent,String name,Compiled.CompiledComponent<?> cc,File file,Map<String,Instance_Wire> outer) throws Exception
		{
			super(parent,name,cc,file,outer);
			// The pins of each subcomponent collected over all wires, so each subcomponent is
			// created with its full map.
			Map<SubComponent,Map<String,Instance_Wire>> subPins=new HashMap<SubComponent,Map<String,Instance_Wire>>();
			for ( Wire w : ((Complex)cc.peer).getWires().getChildren() )
			{
				Pin first=null;
				// The first node that meets a pin decides the wire's sign; nodes without a pin
				// give null and are passed over.
				for ( Node n : w.getNodes().getChildren() )
					if ( first==null )
						first=pin(n);
				// A wire of no bits still gets one bit; a wire that meets no pin is unsigned.
				Instance_Wire iw=new Instance_Wire(this,w,new Type_Simple(Math.max(1,cc.wire2bits.get(w)),first!=null && first.isSigned()));
				wires.put(new Location<Wire>(this,w),iw);
				for ( Node n : w.getNodes().getChildren() )
					if ( n instanceof MainPinStub )
					{
						// A pin the parent wired already joins the parent's wire; another is bound to this one.
						String p=((MainPinStub)n).getPinName();
						if ( namespace.get(p) instanceof Instance_Wire )
							iw.join((Instance_Wire)namespace.get(p));
						else
							namespace.reset(p,iw);
					}
					else if ( n instanceof SubPinNode )
					{
						SubPinStub st=((SubPinNode)n).getStub();
						// The subcomponent the stub belongs to keys its pin map.
						subPins.computeIfAbsent(st.getParent().getParent(),s -> new HashMap<String,Instance_Wire>()).put(st.getPin(),iw);
					}
			}
			// Subcomponents are made only after all wires, so that every wire a pin meets is in
			// its map.
			for ( Map.Entry<SubComponent,Compiled.CompiledComponent<?>> e : cc.sub2csub.entrySet() )
			{
				SubComponent s=e.getKey();
				// A subcomponent with no wired pin gets an empty map, so all its names get values
				// of their own.
				Map<String,Instance_Wire> pins=subPins.getOrDefault(s,new HashMap<String,Instance_Wire>());
				Occurrence sub=create(this,s.getName(),e.getValue(),s.getFile(),pins);
				subs.put(s.getName(),sub);
				// An output pin marks its wire driven; an input pin makes a leaf a reader of the
				// wire. A complex subcomponent binds the pin to its own wires inside and reads
				// nothing itself.
				for ( Map.Entry<String,Instance_Wire> p : pins.entrySet() )
					if ( s.getComponent().getIO().get(p.getKey()).isOutput() )
						p.getValue().driven=true;
					else if ( sub instanceof Instance_Leaf )
						p.getValue().readers.add(sub);
			}
		}

		/** The pin a node of a wire meets, or null. */
		private Pin pin(Node n)
		{
			if ( n instanceof MainPinStub )
				return ((MainPinStub)n).getPin();
			if ( n instanceof SubPinNode )
			{
				SubPinStub st=((SubPinNode)n).getStub();
				// The pin is looked up in the IO of the component the subcomponent places, by the
				// stub's pin name.
				return st.getParent().getParent().getComponent().getIO().get(st.getPin());
			}
			return null;
		}

		/** @throws ResolutionException when no subcomponent is named id. */
		public Instance getSubComponentInstance(String id) throws ResolutionException
		{
			Instance i=subs.get(id);
			if ( i==null )
				throw new ResolutionException(this,id);
			return i;
		}

		public Collection<? extends Instance> getSubComponentInstances()
		{ return subs.values(); }

		@Override
		public void initPhaseOne() throws Exception
		{
			super.initPhaseOne();
			// Wires are set as well, since a wire need not be bound to any name of the namespace.
			for ( Wire w : ((Complex)cc.peer).getWires().getChildren() )
				getWire(this,w).setToAllOnes();
			// The parent is set before its subcomponents, in the order they were created.
			for ( Occurrence s : subs.values() )
				s.initPhaseOne();
		}

		public void onInit(TimeTable fillin) throws Exception
		{
			for ( Occurrence s : subs.values() )
				s.initPhaseTwo(fillin);
		}

		public void onClockRising(TimeTable fillin) throws Exception
		{
			for ( Occurrence s : subs.values() )
				s.onClockRising(fillin);
		}

		public void onClockFalling(TimeTable fillin) throws Exception
		{
			for ( Occurrence s : subs.values() )
				s.onClockFalling(fillin);
		}

		/**
		 * Nothing is queued here, so a complex instance never produces writes of its own.
		 */
		public void recalculateForComponent(Instance self,TimeTable fillin)
		{
			// Nothing to compute: the wires have passed the values on already.
		}

		/** A probe for every probe node on the wires of this component. */
		public void collectProbes(AffineTransform transform,List<Probe> probes,Instance owner)
		{
			for ( Wire w : ((Complex)cc.peer).getWires().getChildren() )
				for ( Node n : w.getNodes().getChildren() )
					if ( n instanceof databinding.wires.Probe )
					{
						databinding.wires.Probe pn=(databinding.wires.Probe)n;
						// The wire is looked up for owner, so the probes show owner's values.
						probes.add(new ValueProbe(transform.transform(pn.getPos(),null),pn.getHalign(),pn.getValign(),getWire(owner,w)));
					}
			pinProbes(transform,probes,owner);
		}
	}

	/** A simple instance, which runs the component's action code. */
	public class Instance_Leaf extends Occurrence
	{
		Instance_Leaf(Occurrence parent,String name,Compiled.CompiledComponent<?> cc,File file,Map<String,Instance_Wire> outer) throws Exception
		{ super(parent,name,cc,file,outer); }

		public void onInit(TimeTable fillin) throws Exception
		{ recalculateForComponent(this,fillin); }

		public void onClockRising(TimeTable fillin) throws Exception
		{ recalculateForComponent(this,fillin); }

		public void onClockFalling(TimeTable fillin)
		{
			// The action code runs at the rising flank only.
		}

		/**
		 * Runs the action code on copies of the values, and writes every output and storage the
		 * delay later; a write of an unchanged value changes nothing then.
		 */
		public void recalculateForComponent(Instance self,TimeTable fillin) throws Exception
		{
			// The action code works on copies, so the live values stay as they are until the time
			// table applies the update.
			Scope<String,DataSource> scratch=new Scope<String,DataSource>();
			for ( String id : cc.type.getIdentifiers() )
				scratch.set(id,namespace.get(id).createDirectCopy());
			cc.action.execute(scratch);
			// One update per instance and moment: recalculations that fall due at the same time
			// share it, and the last one's values win.
			NamespaceUpdate nsu=fillin.getNamespaceUpdate(new ContentChangeEvent(self,fillin.getTime()+((Simple)cc.peer).getInternals().getDelay()));
			for ( String id : cc.type.getIdentifiers() )
				if ( cc.type.get(id).isLValue )
					nsu.setDataSource(id,scratch.get(id).getValue());
		}

		public void collectProbes(AffineTransform transform,List<Probe> probes,Instance owner)
		{ pinProbes(transform,probes,owner); }
	}

	/** Shows a value at a point of the drawing, aligned against it. */
	static class ValueProbe implements Probe
	{
		final Point2D pos;
		final HAlignment halign;
		final VAlignment valign;
		final ValuedObject o;

		ValueProbe(Point2D pos,HAlignment halign,VAlignment valign,ValuedObject o)
		{
			this.pos=pos; this.halign=halign; this.valign=valign; this.o=o;
		}

		private Rectangle2D box(Graphics2D g,String s)
		{
			Rectangle2D r=g.getFontMetrics().getStringBounds(s,g);
			// left/top put the point at the box's start, center in its middle, right/bottom at its end.
			return new Rectangle2D.Double(pos.getX()-r.getWidth()*halign.ordinal()/2,pos.getY()-r.getHeight()*valign.ordinal()/2,r.getWidth(),r.getHeight());
		}

		public void render(Graphics2D g,NumberFormat nf)
		{
			String s=o.getValue().toFormattedString(nf);
			Rectangle2D b=box(g,s);
			g.setColor(Color.white);
			g.fill(b);
			g.setColor(Color.blue);
			// drawString takes the baseline, so the ascent is added to the box's top.
			g.drawString(s,(float)b.getX(),(float)b.getY()+g.getFontMetrics().getAscent());
		}

		public double getDist(Point2D p,Graphics2D g,NumberFormat nf)
		{
			Rectangle2D b=box(g,o.getValue().toFormattedString(nf));
			// Inside the box counts as -1, nearer than any point outside, which is at 0 or more.
			if ( b.contains(p) )
				return -1;
			// The gap to the box on each axis, 0 where the point lies within its range; 3 across
			// and 4 down give 5.
			double dx=Math.max(Math.max(b.getMinX()-p.getX(),p.getX()-b.getMaxX()),0);
			double dy=Math.max(Math.max(b.getMinY()-p.getY(),p.getY()-b.getMaxY()),0);
			return Math.hypot(dx,dy);
		}

		public ValuedObject getUnderlyingNode()
		{ return o; }
	}
}
