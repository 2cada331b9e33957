package namespace;

/**
 * Names a component's nodes refer to, which BasicEditorNode.collectRefs resolves to identifiers.
 */
public class ComponentNamespace
{
}
