/*
 * Named, keyed node that loads from Properties and can copy itself.
 */
package lt.selmera.model;

import java.util.Properties;

public interface Node {
	
	String getName();
	String getKey();
	
	void load(Properties p);
	
	Node copy();
}
