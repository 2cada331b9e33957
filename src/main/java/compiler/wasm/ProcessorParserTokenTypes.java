package compiler.wasm;

/**
 * Token numbers of ProcessorParser: the same as PTokenTypes, from which the lexers take them.
 */
public interface ProcessorParserTokenTypes extends PTokenTypes {
}
