package databinding.compiled;

import compiler.wisent.IdentifierAlreadyDefined;
import compiler.wisent.Statement;
import compiler.wisent.Type;
import compiler.wisent.Type_Array;
import compiler.wisent.Type_Simple;
import compiler.wisent.Type_Struct;
import compiler.wisent.Wisent;

import databinding.BasicEditorNode;
import databinding.Complex;
import databinding.Component;
import databinding.IntResolver;
import databinding.ParameterDecl;
import databinding.ParameterVal;
import databinding.Pin;
import databinding.Simple;
import databinding.Storage;
import databinding.SubComponent;
import databinding.SubPinStub;
import databinding.wires.MainPinStub;
import databinding.wires.Node;
import databinding.wires.SubPinNode;
import databinding.wires.Wire;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import namespace.ParameterContext;

/**
 * The compiled form of a component tree, made by {@link #compile}: one CompiledComponent per
 * occurrence of a component (the root and, recursively, every subcomponent of a Complex), with
 * the parameter values in force there. It holds
 * <ul>
 * <li>params: the values of the component's parameters;</li>
 * <li>pin2cpin: each pin, in IO order, with its width (CompiledPin.bits);</li>
 * <li>type: the names of the occurrence's namespace with their Wisent types, pins first, then
 * storages; inputs are read-only, outputs and storages read and written; a storage of size 1 is
 * a simple value, a larger one an array;</li>
 * <li>Simple: action, the action code parsed against type (null if it does not parse);</li>
 * <li>Complex: sub2csub, the compiled occurrence of each subcomponent, and wire2bits, the width
 * of each wire (0 for a wire that meets no pin).</li>
 * </ul>
 * Every problem is added to the message list as a CompilationMessage naming its node; a tree
 * whose messages hold an error must not be run.
 */
public class Compiled {

	/**
	 * One compiled occurrence; all maps keep insertion order, so pins, storages, subcomponents and
	 * wires appear in model order.
	 */
	public static class CompiledComponent<T extends Component> implements CompiledNode {
		public final T peer;
		public final Map<String, Integer> params = new LinkedHashMap<>();
		public final Map<Pin, CompiledPin> pin2cpin = new LinkedHashMap<>();
		public final Type_Struct type = new Type_Struct();
		public final Statement action;
		public final Map<SubComponent, CompiledComponent<?>> sub2csub = new LinkedHashMap<>();
		public final Map<Wire, Integer> wire2bits = new LinkedHashMap<>();

		/**
		 * compiles peer with the given parameter values; those it declares but that are not given
		 * take their defaults. outer holds the components that contain this occurrence.
		 */
		CompiledComponent(T peer, Map<String, Integer> values, List<CompilationMessage> msgs, Set<Component> outer) {
			this.peer = peer;
			// Parameters are resolved in declaration order against the values collected so far, so
			// a default can only use parameters declared before it.
			for (ParameterDecl d : peer.getParameters().getParameters()) {
				Integer v = values.get(d.getName());
				// A given value wins over the default; a parameter with neither is left out of
				// params and reported.
				if (v == null && d.getDefault() != null)
					v = resolve(d, d.getDefault(), params, msgs);
				else if (v == null)
					msgs.add(new CompilationMessage(d, "parameter " + d.getName() + " has no value", true));
				if (v != null)
					params.put(d.getName(), v);
			}
			for (Pin p : peer.getIO().getPins()) {
				// A pin whose width does not resolve gets no CompiledPin and no name in type, so
				// wires do not see it.
				Integer bits = width(p, p.getBits(), params, msgs);
				if (bits == null)
					continue;
				pin2cpin.put(p, new CompiledPin(p, bits));
				declare(p, p.getName(), new Type.Access(!p.isInput(), true, new Type_Simple(bits, p.isSigned())), msgs);
			}
			if (peer instanceof Simple) {
				Simple s = (Simple) peer;
				for (Storage st : s.getMemory().getStorages()) {
					// Both are resolved before the check, so each failure gets its own message.
					// Example: bits 8 and size 4 declare an array of four 8-bit values; size 1
					// declares a plain 8-bit value.
					Integer bits = width(st, st.getBits(), params, msgs), size = width(st, st.getSize(), params, msgs);
					if (bits == null || size == null)
						continue;
					Type t = new Type_Simple(bits, st.isSigned());
					declare(st, st.getName(), new Type.Access(true, true, size == 1 ? t : new Type_Array(size, t)), msgs);
				}
				Statement a = null;
				try {
					// Parsed against type, so the action sees exactly the pins and storages
					// declared above.
					a = Wisent.compiler.parseStatements(type, s.getInternals().getAction().getCodeBlock(), "action");
				} catch (Exception e) {
					msgs.add(new CompilationMessage(s.getInternals().getAction(), e.getMessage(), true));
				}
				action = a;
			} else {
				action = null;
				// outer holds only the chain of enclosing components and is emptied again
				// afterwards, so a component used twice side by side is not taken as containing
				// itself.
				outer.add(peer);
				compileComplex((Complex) peer, msgs, outer);
				outer.remove(peer);
			}
		}

		private void compileComplex(Complex c, List<CompilationMessage> msgs, Set<Component> outer) {
			for (SubComponent s : c.getSubComponents().getSubcomponents()) {
				// Such a subcomponent gets no entry in sub2csub, and wires to its pins find no
				// width.
				if (s.getComponent() == null || outer.contains(s.getComponent())) {
					msgs.add(new CompilationMessage(s, s.getComponent() == null ? "component " + s.getFile() + " is not loaded"
						: "component " + s.getFile().getName() + " contains itself", true));
					continue;
				}
				Map<String, Integer> vals = new LinkedHashMap<>();
				for (ParameterVal v : s.getParameterVals().getChildren()) {
					if (s.getComponent().getParameters().get(v.getName()) == null)
						msgs.add(new CompilationMessage(v, "unknown parameter " + v.getName(), true));
					else {
						// Resolved with this component's parameters, the scope of the enclosing
						// occurrence.
						Integer i = resolve(v, v.getValue(), params, msgs);
						if (i != null)
							vals.put(v.getName(), i);
					}
				}
				// Compiled even if some values failed; those parameters then take their defaults
				// or are reported as missing.
				CompiledComponent<?> cs = new CompiledComponent<>(s.getComponent(), vals, msgs, outer);
				sub2csub.put(s, cs);
				for (SubPinStub st : s.getSubPinStubs().getChildren())
					if (s.getComponent().getIO().get(st.getPin()) == null)
						msgs.add(new CompilationMessage(st, s.getName() + " has no pin " + st.getPin(), true));
			}
			for (Wire w : c.getWires().getChildren()) {
				// the widths of the pins the wire meets, by the pins' names
				Map<String, Integer> widths = new TreeMap<>();
				for (Node n : w.getNodes().getChildren()) {
					CompiledPin cp = null;
					String name = null;
					if (n instanceof MainPinStub) {
						Pin p = ((MainPinStub) n).getPin();
						cp = pin2cpin.get(p);
						name = p.getName();
					} else if (n instanceof SubPinNode) {
						SubPinStub st = ((SubPinNode) n).getStub();
						SubComponent s = st.getParent().getParent();
						CompiledComponent<?> cs = sub2csub.get(s);
						// Null when the subcomponent was not compiled, has no such pin, or that
						// pin's width failed.
						cp = cs == null ? null : cs.pin2cpin.get(s.getComponent().getIO().get(st.getPin()));
						name = s.getName() + "." + st.getPin();
					}
					if (cp != null)
						widths.put(name, cp.bits);
				}
				// Unlike every other message here, a wire that meets no pin is flagged false.
				if (widths.isEmpty())
					msgs.add(new CompilationMessage(w, "wire " + w.getName() + " joins no pin", false));
				else if (widths.values().stream().distinct().count() > 1)
					msgs.add(new CompilationMessage(w, "wire " + w.getName() + " joins pins of different widths: " + widths, true));
				// The width of the pin whose name sorts first is kept. Example: {a=4, s.b=8}
				// stores 4, next to the error.
				wire2bits.put(w, widths.isEmpty() ? 0 : widths.values().iterator().next());
			}
		}

		/**
		 * Pins and storages share one namespace, so a storage named like a pin is reported here.
		 */
		private void declare(BasicEditorNode n, String name, Type.Access a, List<CompilationMessage> msgs) {
			try {
				type.set(name, a);
			} catch (IdentifierAlreadyDefined e) {
				msgs.add(new CompilationMessage(n, "name " + name + " is used twice", true));
			}
		}
	}

	public static class CompiledPin implements CompiledNode {
		public final Pin peer;
		public final int bits;

		public CompiledPin(Pin peer, int bits) {
			this.peer = peer;
			this.bits = bits;
		}
	}

	/**
	 * compiles component c and the components below it, with the defaults of its parameters.
	 */
	public static <T extends Component> CompiledComponent<T> compile(T c, List<CompilationMessage> msgs) {
		// The root gets no values, so every parameter takes its default, and nothing encloses it.
		return new CompiledComponent<>(c, new LinkedHashMap<>(), msgs, new HashSet<>());
	}

	/**
	 * @return the value of r with the parameter values vals, or null after an error message for n
	 */
	static Integer resolve(BasicEditorNode n, IntResolver r, Map<String, Integer> vals, List<CompilationMessage> msgs) {
		// A null value is taken to mean a name not in vals.
		Integer i = r.getValue(new ParameterContext<>(vals));
		if (i == null)
			msgs.add(new CompilationMessage(n, "unknown parameter in " + r, true));
		return i;
	}

	/**
	 * @return the value of r, a width or size, which must be at least 1; or null after an error
	 *         message for n
	 */
	static Integer width(BasicEditorNode n, IntResolver r, Map<String, Integer> vals, List<CompilationMessage> msgs) {
		Integer i = resolve(n, r, vals, msgs);
		// Zero and negatives are rejected. Example: size n-1 with n=1 gives 0, so an error and
		// null.
		if (i != null && i < 1) {
			msgs.add(new CompilationMessage(n, r + " is less than 1", true));
			return null;
		}
		return i;
	}
}
