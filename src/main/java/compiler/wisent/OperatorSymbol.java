package compiler.wisent;

/**
 * An operator token; which operators it stands for is told by the OperatorSymbol_Prefix,
 * _Postfix and _Infix interfaces it implements.
 */
public abstract class OperatorSymbol extends LanguageElement {
}
