/*
 * Abstract root with no members; Operator extends it here.
 */
package compiler.wisent;

public abstract class LanguageElement {}
