package databinding.render;

import databinding.BasicEditorNode;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * defines a point to adjust ("grab") in a renderer.
 * implementations adjust the affected node in setPoint according to the
 * new position.
 * 
 */
public interface ControlPoint {

	/**
	 * @return the distance to the ControlPoint from a viewport point.
	 */
	public double distance(Point2D p);

	/**
	 * renders the control point.
	 */
	public void render(Graphics2D g);

	/**
	 * renders the control point as hovered.
	 */
	public void renderHover(Graphics2D g);

	/**
	 * renders the control point as selected.
	 */
	public void renderSelected(Graphics2D g);

	/**
	 * sets the point.
	 */
	public void setPoint(Point2D v);

	/**
	 * returns the point.
	 */
	public Point2D getPoint();

	/**
	 * @return a clipping rectangle or null if none needed.
	 */
	public Rectangle2D getBound();

	/**
	 * @return a human readable description of the control point.
	 */
	public String getDescription();

	/**
	 * @return the editor node that is affected by moving this control
	 *         point.
	 */
	public BasicEditorNode getAffected();

}
