package compiler.wasm;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import compiler.wisent.Type;
import compiler.wisent.Type_Array;
import compiler.wisent.Type_Simple;

import databinding.HPL;

import executer.Instance;

import nbit.nBit;

/**
 * A section whose words are placed in a real memory: the storage that its "memory" setting names,
 * a path from the simulated component such as "ram" or "cpu.ram".
 */
abstract class RealTargetContext extends Context {
	/** The running word address. */
	int offset;
	Type_Simple elemType;
	/** Occurrence owning the memory, the memory's name there and its size in words. */
	Instance owner;
	String storage;
	int size;
	/**
	 * Keyed by word offset and sorted, so words are iterated in address order.
	 */
	TreeMap<Integer, nBit> values = new TreeMap<Integer, nBit>();
	TreeMap<Integer, WAST> sources = new TreeMap<Integer, WAST>();
	TreeMap<Integer, List<String>> names = new TreeMap<Integer, List<String>>();

	public RealTargetContext(String name) { super(name); }

	int getBits() { return elemType.bits; }

	/** Several names may alias one word. */
	void setName(int offset, String name)
	{
		List<String> l = names.get(offset);
		if(l == null) names.put(offset, l = new ArrayList<String>());
		l.add(name);
	}

	void setValue(int offset, nBit value, WAST where) throws WASMException
	{
		// A word may be set only once, and a repeat is reported before the range check.
		if(values.containsKey(offset)) throw new OffsetDoubleInitializedException(offset);
		// size is set by resolveComponent, which must run first; until then it is 0 and every
		// offset fails.
		if(offset >= size) throw new WASMException("Offset " + offset + " beyond the end of " + storage + " (" + size + " words)");
		values.put(offset, value);
		sources.put(offset, where);
	}

	void resolveComponent(Instance ifor) throws WASMException
	{
		String path = resolveExists("memory", SettingResolver.R);
		try {
			// A path without a dot names a memory of ifor itself; "cpu.ram" resolves "cpu" from
			// ifor and takes "ram" there.
			int dot = path.lastIndexOf('.');
			owner = dot < 0 ? ifor : (Instance) ifor.resolve(new HPL(path.substring(0, dot)));
			storage = path.substring(dot + 1);
			Type t = owner.getNamespace().get(storage).getValue().getType();
			// Only an array of simple-typed elements counts as a memory; the element type fixes
			// getBits.
			if(!(t instanceof Type_Array) || !(((Type_Array) t).type instanceof Type_Simple))
				throw new WASMException(path + " is not a memory");
			size = ((Type_Array) t).size;
			elemType = (Type_Simple) ((Type_Array) t).type;
		}
		catch(WASMException ex) { throw ex; }
		catch(Exception ex) { throw new WASMException(path + ": " + ex.getMessage()); }
	}
}
