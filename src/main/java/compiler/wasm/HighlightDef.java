package compiler.wasm;

import compiler.wisent.Expression;
import compiler.wisent.Type;
import compiler.wisent.Type_Struct;
import compiler.wisent.Wisent;

import databinding.HPL;

import executer.Instance;

import java.awt.Color;

import util.Converter;

/** Factory for creating
 *  {@link executer.timetable.Highlight Highlight}
 *  instance providing it with the {@link compiler.wisent.Expression Expression}
 *  and sometimes a {@link java.awt.Color Color}.
 */
public class HighlightDef {
    /**
     * Component that the highlight expression is evaluated against.
     */
    Instance i;
    Expression e;
    /**
     * Stays null when no color is given.
     */
    Color c;

    /** The color is only set when one is passed.
     */
    public HighlightDef(Instance ifor, String hplstr, String wsdl, String color) throws WASMException
    {
        try {
            HPL hpl = new HPL(hplstr);
            Object o = ifor.resolve(hpl);
            if(!(o instanceof Instance)) {
                throw new WASMException(hplstr + " does not resolve to a component");
            }
            this.i = (Instance) o;
            Type_Struct t = i.getType();
            // Read-only copy of the component's type, so the expression can read every field but
            // write none.
            Type_Struct read_all = new Type_Struct();
            for(String id: t.getIdentifiers()) {
                read_all.set(id, new Type.Access(false, true, t.get(id).type));
            }
            e = Wisent.compiler.parseExpression(read_all, wsdl);
            if(color != null) this.c = Converter.toColor(color);
        }
        catch(WASMException ex) { throw ex; }
        catch(Exception ex) { throw new WASMException(ex); }
    }
}
