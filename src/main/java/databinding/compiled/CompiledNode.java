package databinding.compiled;

/**
 * marker interface for compiled code
 */
public interface CompiledNode {

}
