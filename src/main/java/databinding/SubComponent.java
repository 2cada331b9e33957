package databinding;

import java.awt.geom.Point2D;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * A component placed inside a Complex: the file it comes from, where it sits, the values of its
 * parameters and the stubs of its wired pins.
 */
public class SubComponent extends FixedList<SubComponents, BasicEditorNode<?>> implements NameDeclaringNode, IPositioned, IMoveable
{
	String name;
	File file;
	double x, y;
	final ParameterVals parameterVals = new ParameterVals();
	final SubPinStubs subPinStubs = new SubPinStubs();
	/**
	 * Declared after its two children so both are set when the list is built. The list has a fixed
	 * size.
	 */
	private final List<BasicEditorNode<?>> children = Arrays.asList(parameterVals, subPinStubs);
	/**
	 * The component read from file; not stored, ComponentTable sets it on loading.
	 */
	Component component;

	@Override
	public String toString()
	{
		return name;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public Class getType()
	{
		return SubComponent.class;
	}

	public File getFile()
	{
		return file;
	}

	public void setFile(File file)
	{
		this.file = file;
	}

	public Component getComponent()
	{
		return component;
	}

	public void setComponent(Component component)
	{
		this.component = component;
	}

	public double getX()
	{
		return x;
	}

	public void setX(double x)
	{
		this.x = x;
	}

	public double getY()
	{
		return y;
	}

	public void setY(double y)
	{
		this.y = y;
	}

	public ParameterVals getParameterVals()
	{
		return parameterVals;
	}

	public SubPinStubs getSubPinStubs()
	{
		return subPinStubs;
	}

	public List<BasicEditorNode<?>> getChildren()
	{
		return children;
	}

	/**
	 * Position of the placed component's pin named pin in the drawing of the Complex; the
	 * placement itself while the component is not loaded or has no such pin.
	 */
	public Point2D getPinPos(String pin)
	{
		// Pin positions are relative to the placed component: placed at (100, 50), a pin at (10,
		// 0) gives (110, 50).
		Pin p = component == null ? null : component.getIO().get(pin);
		return p == null ? new Point2D.Double(x, y) : new Point2D.Double(x + p.getX(), y + p.getY());
	}

	@Override
	public boolean isWellFormed()
	{
		// component is not required, since it is set on loading and not stored.
		return name != null && file != null;
	}

	/**
	 * Integer offsets are added to double coordinates.
	 */
	public void move(int dx, int dy)
	{
		x += dx;
		y += dy;
	}

	public void collectAffected(Set<BasicEditorNode> nodes)
	{
		// The wire ends at its pins move along.
		nodes.add(this);
		// Stubs without a wire node are skipped.
		for (SubPinStub s : subPinStubs.getChildren())
			if (s.getNode() != null)
			{
				nodes.add(s.getNode());
				nodes.addAll(s.getNode().getSpans());
			}
	}

	@Override
	public void collectInvolvedInMove(Set<BasicEditorNode> involved, Set<IMoveable> doMove)
	{
		// The children move with the placement; they are not moved themselves.
		doMove.add(this);
		// Neither super nor the children are called, so parameter values and stubs are never
		// collected on their own.
		collectAffected(involved);
	}
}
