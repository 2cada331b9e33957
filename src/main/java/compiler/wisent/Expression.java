package compiler.wisent;

import compiler.LocatedException;
import compiler.ParseException;
import compiler.Token;
import compiler.TokenList;

import java.util.LinkedList;

import nbit.nBit;

/**
 * An expression tree; getType checks it against typed names, evaluate computes it against data
 * sources, and toString gives source text.
 */
public abstract class Expression {
	/**
	 * An expression with the precedence of its outermost operator; operands count as 0.
	 */
	public static class PrecedentedExpression {
		final Expression e;
		
		/**
		 * Operands and parenthesised expressions carry 0, so no operator finds them in conflict.
		 */
		final int precedence;
		
		public PrecedentedExpression(Expression e, int precedence) {
			this.e = e;
			this.precedence = precedence;
		}
	}
	
	public abstract Type.Access getType(IdentifierValueMapping<String, Type.Access> namespace) throws Exception;
	
	public abstract Instance evaluate(IdentifierValueMapping<String, DataSource> namespace) throws Exception;
	
	/**
	 * Reads one expression by operator precedence and stops, without consuming it, at the first token
	 * that cannot continue it. Declarations are registered in globalTypeSpace as they are read, and
	 * the whole is type-checked at the end, so undefined names and wrong access are reported here.
	 */
	public static Expression parse(Scope<String, Type.Access> globalTypeSpace, TokenList tokens) throws LocatedException {
		LinkedList<Operator> operatorStack = new LinkedList<Operator>();
		LinkedList<PrecedentedExpression> expressionStack = new LinkedList<PrecedentedExpression>();
		boolean operandExpected = true;
		// first is kept for errors found after reading; at tracks the token being read, for errors
		// during reading.
		Token first = tokens.size() == 0 ? null : tokens.getFirst(), at = first;
		try {
			while (tokens.size() > 0) {
				Token o = at = tokens.getFirst();
				if (operandExpected) {
					if (Type.starts(o.token)) {
						Type type = Type.parse(tokens);
						Identifier id = Type.identifier(tokens);
						// The name is bound with L- and R-access before the rest is read, so later
						// operands can use it; a second declaration of a bound name throws.
						globalTypeSpace.set(id.name, new Type.Access(true, true, type));
						expressionStack.addFirst(new PrecedentedExpression(new Expression_VarDec(type, id), 0));
						operandExpected = false;
						// Type.parse and Type.identifier have consumed the tokens, so nothing is
						// removed here.
						continue;
					}
					tokens.removeFirst();
					if (o.token instanceof Identifier || o.token instanceof nBit) {
						Expression e = o.token instanceof nBit ? new Expression_Constant((nBit) o.token) : (Identifier) o.token;
						expressionStack.addFirst(new PrecedentedExpression(e, 0));
						operandExpected = false;
					} else if (o.token == Interpunction.braceOpen && tokens.size() > 0 && Type.starts(tokens.getFirst().token)) {
						Type type = Type.parse(tokens);
						Type.expect(tokens, Interpunction.braceClose);
						new OperatorSymbol_Cast(type).getPrefixOperator().account(operatorStack, expressionStack);
					} else if (o.token == Interpunction.braceOpen) {
						// The inner expression is read whole, and it is pushed at precedence 0, so
						// "(a = b) + c" raises no conflict.
						Expression e = parse(globalTypeSpace, tokens);
						Type.expect(tokens, Interpunction.braceClose);
						expressionStack.addFirst(new PrecedentedExpression(e, 0));
						operandExpected = false;
					} else if (o.token instanceof OperatorSymbol_Prefix)
						((OperatorSymbol_Prefix) o.token).getPrefixOperator().account(operatorStack, expressionStack);
					else
						throw new ParseException("expression", o);
				} else if (o.token instanceof OperatorSymbol_Postfix) {
					tokens.removeFirst();
					((OperatorSymbol_Postfix) o.token).getPostfixOperator().account(operatorStack, expressionStack);
				} else if (o.token == Interpunction.period) {
					tokens.removeFirst();
					new OperatorSymbol_Member(Type.identifier(tokens)).getPostfixOperator().account(operatorStack, expressionStack);
				} else if (o.token instanceof OperatorSymbol_Infix) {
					tokens.removeFirst();
					((OperatorSymbol_Infix) o.token).getInfixOperator().account(operatorStack, expressionStack);
					operandExpected = true;
				} else
					break;
			}
			// An incomplete expression is reported at the token after it, or with no location when
			// input ran out.
			at = tokens.size() == 0 ? null : tokens.getFirst();
			if (operandExpected)
				throw new ParseException("expression", at);
			// Conflicts and type errors are reported where the expression begins.
			at = first;
			// The remaining operators are resolved top first, the most recently stacked first.
			while (!operatorStack.isEmpty())
				expressionStack.addFirst(operatorStack.removeFirst().resolve(expressionStack));
			if (expressionStack.size() != 1)
				throw new Exception("Operator conflict");
			Expression e = expressionStack.getFirst().e;
			// The type is computed only for its exceptions; the result is not kept.
			e.getType(globalTypeSpace);
			return e;
		} catch (LocatedException ex) {
			// A LocatedException already has its own location and passes unchanged.
			throw ex;
		} catch (Exception ex) {
			throw new LocatedException(at == null ? null : at.location, ex.getMessage());
		}
	}
}
