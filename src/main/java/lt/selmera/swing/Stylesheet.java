/*
 * Store of drawing attributes keyed by a dot-separated tag plus an attribute name, with change
 * notification. Setters go through setValue, which stores explicit nulls as a marker, removes the
 * entry for the inherited marker and then fires a key change. Getters go through findValue, which
 * climbs the tag's prefixes up to the root tag "". Weak listeners are notified before strong ones.
 */
package lt.selmera.swing;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.util.Enumeration;
import java.util.Hashtable;

import lt.selmera.util.DefaultListenerList;
import lt.selmera.util.FixedListenerList;
import lt.selmera.util.ListenerList;
import lt.selmera.util.WeakListenerList;

public class Stylesheet {
	/**
	 * Stored for an explicit null so the lookup stops there, whereas a missing entry defers to the
	 * parent tag.
	 */
	protected final static Object nullValue = "<NULL>";
	/**
	 * Passing this to a setter removes the entry, so the value is taken from the nearest parent
	 * tag.
	 */
	public final static Object inheritedValue = "<INHERITED>";

	protected final Hashtable settings = new Hashtable();

	private DefaultListenerList strongListeners = new DefaultListenerList(new StylesheetListener[0]);
	/**
	 * The version strings are compared as text. For example, "1.8.0_292" falls in range and gets a
	 * WeakListenerList, while "17" sorts above "1.9" and gets a FixedListenerList.
	 */
	private ListenerList weakListeners =
		System.getProperty("java.version").compareTo("1.2") >= 0 &&
		System.getProperty("java.version").compareTo("1.9") <= 0 ? new WeakListenerList(new StylesheetListener[0]) : new FixedListenerList(new StylesheetListener[0]);

	public final static Stylesheet defaultStylesheet = new Stylesheet();

	public Stylesheet() {}

	public Stylesheet getParentStylesheet() {
		return null;
	}

	public void addListener(StylesheetListener l) {
		strongListeners.addListener(l);
	}

	public void removeListener(StylesheetListener l) {
		strongListeners.removeListener(l);
	}

	public void addWeakListener(StylesheetListener l) {
		weakListeners.addListener(l);
	}

	public void removeWeakListener(StylesheetListener l) {
		weakListeners.removeListener(l);
	}

	protected void fireStylesheetChanged() {
		for (StylesheetListener l : (StylesheetListener[]) weakListeners.getListeners())
			l.stylesheetChanged(this);
		for (StylesheetListener l : (StylesheetListener[]) strongListeners.getListeners())
			l.stylesheetChanged(this);
	}

	protected void fireStylesheetKeyChanged(Key key) {
		for (StylesheetListener l : (StylesheetListener[]) weakListeners.getListeners())
			l.stylesheetKeyChanged(this, key);
		for (StylesheetListener l : (StylesheetListener[]) strongListeners.getListeners())
			l.stylesheetKeyChanged(this, key);
	}

	public void setComposite(String tag, Composite composite) {
		setObject(tag, "composite", composite);
	}

	public void setStroke(String tag, Stroke stroke) {
		setObject(tag, "stroke", stroke);
	}

	public void setRenderingHints(String tag, RenderingHints hints) {
		setObject(tag, "renderingHints", hints);
	}

	public void setFlag(String tag, String key, int flag) {
		setObject(tag, key, new Integer(flag));
	}

	public void setFont(String tag, Font font) {
		setObject(tag, "font", font);
	}

	public void setForeground(String tag, Color color) {
		setColor(tag, "foreground", color);
	}

	public void setBackground(String tag, Color color) {
		setColor(tag, "background", color);
	}

	public void setColor(String tag, String key, Color color) {
		setObject(tag, key, color);
	}

	public void setObject(String tag, String key, Object value) {
		setValue(tag, key, value);
	}

	public Object getObject(String tag, String key) {
		return findValue(tag, key);
	}

	public Object getComposite(String tag) {
		return getObject(tag, "composite");
	}

	public Object getStroke(String tag) {
		return getObject(tag, "stroke");
	}

	public Object getRenderingHints(String tag) {
		return getObject(tag, "renderingHints");
	}

	/**
	 * An unset or null flag reads as 0.
	 */
	public int getFlag(String tag, String key) {
		Integer i = (Integer) getObject(tag, key);
		return i == null ? 0 : i.intValue();
	}

	public Font getFont(String tag) {
		return (Font) getObject(tag, "font");
	}

	public Color getForeground(String tag) {
		return getColor(tag, "foreground");
	}

	public Color getBackground(String tag) {
		return getColor(tag, "background");
	}

	/**
	 * A Color[] value is a palette indexed by the tag's last segment, so tag "row.7" with three
	 * colors gives c[7 % 3] = c[1]. Tag "." uses getContext(), and a non-numeric segment gives
	 * null.
	 */
	public Color getColor(String tag, String key) {
		Object value = getObject(tag, key);
		if (value instanceof Color[]) {
			try {
				Color[] c = (Color[]) value;
				if (".".equals(tag)) {
					tag = getContext();
				}
				if (tag.indexOf('.') >= 0) {
					tag = tag.substring(tag.lastIndexOf('.') + 1);
				}
				int i = Integer.parseInt(tag);
				return c[i % c.length];
			} catch (NumberFormatException e) {
				return null;
			}
		} else
			return (Color) value;
	}

	/**
	 * For example, "a.b.c" is tried, then "a.b", "a" and finally "". A stored nullValue ends the
	 * climb with null. The single Key is retagged in place, and setTag keeps its hash valid.
	 */
	protected Object findValue(String tag, String attribute) {
		if (".".equals(tag))
			tag = "";

		Key key = new Key(tag, attribute);
		while (true) {
			Object value = settings.get(key);
			if (value == null && tag.length() > 0) {
				int lastPeriod = tag.lastIndexOf('.');
				if (lastPeriod > 0)
					tag = tag.substring(0, lastPeriod);
				else
					tag = "";
				key.setTag(tag);
			} else
				return value == nullValue ? null : value;
		}
	}

	protected void setValue(String tag, String attribute, Object value) {
		if (".".equals(tag))
			tag = "";

		Key key = new Key(tag, attribute);
		if (value == inheritedValue) {
			settings.remove(key);
		} else {
			settings.put(key, value == null ? nullValue : value);
		}

		// Fired even when the entry was removed or the value is unchanged.
		fireStylesheetKeyChanged(key);
	}

	public String getContext() {
		return "";
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(getContext() + " {\n");

		Enumeration keys = settings.keys();
		while (keys.hasMoreElements()) {
			Key key = (Key) keys.nextElement();
			sb.append(key + " = " + settings.get(key) + "\n");
		}

		sb.append("}");
		return sb.toString();
	}

	/**
	 * Tag and attribute are interned so equals can compare them by reference. equals casts without
	 * a check, so it expects Key arguments.
	 */
	public static class Key {
		String tag;
		String attribute;
		int hash;

		Key(String tag, String attribute) {
			this.tag = tag.intern();
			this.attribute = attribute.intern();
			this.hash = tag.hashCode() ^ attribute.hashCode();
		}

		public String getTag() {
			return tag;
		}

		public String getAttribute() {
			return attribute;
		}

		/**
		 * Recomputes the hash for the new tag. A Key already stored in settings must not be
		 * retagged, or it can no longer be found.
		 */
		void setTag(String tag) {
			this.tag = tag.intern();
			this.hash = tag.hashCode() ^ attribute.hashCode();
		}

		public String toString() {
			return tag + "/" + attribute;
		}

		public int hashCode() {
			return hash;
		}

		public boolean equals(Object o) {
			Key k = (Key) o;
			return k.tag == this.tag && k.attribute == this.attribute;
		}
	}
}
