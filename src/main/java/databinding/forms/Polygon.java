package databinding.forms;

import java.util.ArrayList;

/**
 * Closed polygon through its points.
 */
public class Polygon extends AreaForm {

	final ArrayList<PPoint> points = new ArrayList<>();

	@Override
	public String toString() {
		return "Polygon";
	}

	/**
	 * The vertices, the same list as getChildren.
	 */
	public ArrayList<PPoint> getPoints() {
		return points;
	}

	public ArrayList<PPoint> getChildren() {
		return points;
	}

	/**
	 * Moves every vertex in place; getPoints and getChildren both see the change.
	 */
	public void move(int dx, int dy) {
		for (PPoint p : points)
			p.setLocation(p.x + dx, p.y + dy);
	}
}
