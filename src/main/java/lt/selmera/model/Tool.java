package lt.selmera.model;

import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;

public abstract class Tool {
	
	public static boolean enabled;
	
	public abstract void deselect(Node n);
	public void onClick(Node n, Point p){}
	public abstract void selectInPolygon(Node n, Polygon polygon);
	public abstract void selectInRectangle(Node n, Rectangle rectangle);
	
	// true if n equals m or a node reached from m through repeated copy()
	protected boolean containsNode(Node n, Node m) {
		for(Node c = m; c != null; c = c.copy()){
			if(n.equals(c)) return true;
		}
		return false;
	}
	
	public Node findAt(Point p) {
		return null;
	}
	public Point locate(Node n) {
		return null;
	}
}
