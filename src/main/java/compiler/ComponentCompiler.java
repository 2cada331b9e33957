package compiler;

import executer.Instance;

import java.io.File;

import log.Logger;

import util.ExtensionAddingFilter;

/** For compilers that compile an entire component description,
 *  i.e. a {@link executer.Simulator}.
 *  See {@link compiler.wisent.Wisent} and {@link compiler.wasm.WASM}.
 */
public interface ComponentCompiler extends Compiler {
    /**
     * Name used for sources that come from a text area rather than a file.
     */
    static final String INPUT_TEXT_NAME = "Input text";

    /**
     * Compiles the source into a runnable program bound to the given instance; failures propagate
     * as any Exception.
     */
    ComponentProgram compile(  String name
                             , File file
                             , Instance ifor
                             , Logger logger) throws Exception;

    /**
     * Filter for the file chooser, matching this compiler's source extension.
     */
    ExtensionAddingFilter getFileFilter();
}
