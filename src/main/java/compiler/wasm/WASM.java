package compiler.wasm;

import antlr.TokenStreamSelector;
import antlr.collections.AST;

import compiler.ComponentCompiler;
import compiler.ComponentProgram;
import compiler.wisent.DataSource;

import executer.Instance;
import executer.timetable.AliasResolver;
import executer.timetable.ContentChangeEvent;
import executer.timetable.Highlight;
import executer.timetable.HighlightManager;
import executer.timetable.InstanceAliasResolver;
import executer.timetable.LocatedTextRun;
import executer.timetable.TimeTable;

import java.awt.Color;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import log.Logger;

import nbit.NumberFormat;
import nbit.nBit;

import util.ExtensionAddingFilter;

/**
 * The assembler: reads a processor description and its code and data sections from a .wasm file
 * (and the files it includes) and assembles them into the memories of a simulated component.
 */
public class WASM implements ComponentCompiler {

	public ComponentProgram compile(String name, File file, Instance ifor, Logger logger) throws Exception
	{
		L l = new L(new FileReader(file));
		l.setFilename(file.getPath());
		TokenStreamSelector tss = new TokenStreamSelector();
		tss.addInputStream(l, "main");
		tss.select(l);
		// The lexer gets the selector so it can switch input streams, as for included files.
		l.setSelector(tss);
		ProcessorParser parser = new ProcessorParser(tss, true);
		parser.program();
		AST ast = parser.getAST();
		// A single table is shared by all passes, which add sections to it or read them.
		SymbolTable<Context> id2segment = new SymbolTable<Context>();
		// The passes must run in this order, each walking the tree the previous one produced.
		Pass1 p1 = new Pass1(id2segment);
		log(logger, p1.passInfo);
		p1.program(ast);
		Pass2 p2 = new Pass2(id2segment);
		log(logger, p2.passInfo);
		p2.program(p1.getAST());
		Pass3 p3 = new Pass3(id2segment, ifor);
		log(logger, p3.passInfo);
		p3.program(p2.getAST());
		Pass4 p4 = new Pass4(id2segment);
		log(logger, p4.passInfo);
		p4.program(p3.getAST());
		Pass5 p5 = new Pass5(id2segment);
		log(logger, p5.passInfo);
		p5.program(p4.getAST());
		Pass6 p6 = new Pass6(id2segment);
		log(logger, p6.passInfo);
		p6.program(p5.getAST());
		return new Program(id2segment);
	}

	static void log(Logger logger, String s)
	{
		if(logger != null) logger.append(s + "\n");
	}

	public ExtensionAddingFilter getFileFilter()
	{
		return new ExtensionAddingFilter("Assembler programs", ".wasm");
	}

	/**
	 * The assembled words of every code and data section, the names of their addresses and the
	 * highlight rules of the processors.
	 */
	static class Program implements ComponentProgram, AliasResolver, HighlightManager {
		List<RealTargetContext> segments = new ArrayList<RealTargetContext>();
		List<HighlightDef> highlightDefs = new ArrayList<HighlightDef>();
		List<Highlight> highlights = new ArrayList<Highlight>();

		Program(SymbolTable<Context> id2segment)
		{
			for(Map.Entry<String, Context> e: id2segment) {
				if(e.getValue() instanceof RealTargetContext) segments.add((RealTargetContext) e.getValue());
				// Highlight rules are collected from every context, not only from sections placed
				// in memory.
				highlightDefs.addAll(e.getValue().highlights);
			}
		}

		/**
		 * Writes the words into their memories at time 0, one update per memory, so sections that
		 * share a memory both arrive.
		 */
		public void execute(TimeTable tt) throws Exception
		{
			// Keyed by owner and storage name, so sections sharing a memory write into one copy;
			// insertion order fixes the update order.
			Map<List<Object>, compiler.wisent.Instance> memories = new LinkedHashMap<List<Object>, compiler.wisent.Instance>();
			for(RealTargetContext s: segments) {
				List<Object> key = List.of(s.owner, s.storage);
				compiler.wisent.Instance m = memories.get(key);
				if(m == null) {
					DataSource ds = s.owner.getNamespace().get(s.storage);
					// The memory's value is cloned, so the component is changed only through the
					// time-0 update.
					memories.put(key, m = ds.getValue().klone());
				}
				// The memory's value joins its words, word 0 in the lowest bits; it is rebuilt as
				// binary text with the assembled words put in.
				nBit all = m.getValue();
				int w = s.elemType.bits;
				StringBuilder bits = new StringBuilder();
				// The text is written most significant bit first, so memory bit k sits at index
				// all.bits - 1 - k.
				for(int i = all.bits - 1; i >= 0; i--) bits.append(all.getBit(i) ? '1' : '0');
				for(Map.Entry<Integer, nBit> e: s.values.entrySet())
					for(int b = 0; b < w; b++)
						bits.setCharAt(all.bits - 1 - (e.getKey() * w + b), e.getValue().cast(w).getBit(b) ? '1' : '0');
				// m is reused, so a later section in the same memory starts from the words already
				// put in.
				m.overwriteWith(NumberFormat.parse_nBit("0b" + bits, NumberFormat.DECIMAL, all.bits));
			}
			for(Map.Entry<List<Object>, compiler.wisent.Instance> e: memories.entrySet()) {
				Instance owner = (Instance) e.getKey().get(0);
				// One namespace update per memory at time 0 replaces its data source with the
				// assembled copy.
				tt.getNamespaceUpdate(new ContentChangeEvent(owner, 0)).setDataSource((String) e.getKey().get(1), e.getValue());
			}
		}

		public AliasResolver getAliasResolver() { return this; }

		public HighlightManager getHighlightManager() { return this; }

		/** The labels and variable names of the addresses of a memory, null for other instances. */
		public InstanceAliasResolver getAliases(Instance instance)
		{
			final List<RealTargetContext> mine = new ArrayList<RealTargetContext>();
			// Owners are compared by identity.
			for(RealTargetContext s: segments) if(s.owner == instance) mine.add(s);
			if(mine.isEmpty()) return null;
			return new InstanceAliasResolver() {
				public List<String> resolveAliases(int address) {
					List<String> r = new ArrayList<String>();
					for(RealTargetContext s: mine) if(s.names.containsKey(address)) r.addAll(s.names.get(address));
					return r;
				}
			};
		}

		/**
		 * Each highlight rule's expression, evaluated on its component, gives an address; the
		 * source line that filled that address is highlighted in the rule's colour.
		 */
		public void recomputeHighlights(TimeTable table)
		{
			highlights = new ArrayList<Highlight>();
			for(HighlightDef d: highlightDefs) {
				int address;
				try { address = d.e.evaluate(d.i.getNamespace()).getValue().toInt(); }
				catch(Exception ex) { continue; }
				for(RealTargetContext s: segments) {
					WAST w = s.sources.get(address);
					if(w == null) continue;
					// The whole source line is marked, from column 1 to column 1 of the next line,
					// in yellow when the rule has no colour; the first section with a source for
					// the address wins.
					highlights.add(new Highlight(d.c != null ? d.c : Color.yellow, new LocatedTextRun(w.getFilename(), w.getLine(), 1, w.getLine() + 1, 1)));
					break;
				}
			}
		}

		public List<Highlight> getHighlights() { return highlights; }
	}
}
