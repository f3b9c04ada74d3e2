package lt.selmera.swing;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.util.Enumeration;
import java.util.Hashtable;

import lt.selmera.util.FallbackWeakListenerList;
import lt.selmera.util.ListenerList;
import lt.selmera.util.PreferredWeakListenerList;
import lt.selmera.util.WeakListenerList;

/**
 * Holds style settings.
 * Values are stored per path and property; a value not found for a path
 * is looked up in its parent paths.
 */
 
public class Stylesheet
{
	/**
	 * Special value signifying default null value.
	 * Needed because Hashtable does not support null values.
	 */
	protected final static Object nullValue = unscramble("");

	/**
	 * Special value signifying an inherited value.
	 */
	public final static Object inheritedValue = unscramble("");

	
	public final static Stylesheet defaultStylesheet = new Stylesheet();
	

	/**
	 * Hashtable of style values.
	 * <br>The keys are of type {@link StyleKey}.
	 * <br>The values are of various types; null values are stored as {@link #nullValue}.
	 */
	protected final Hashtable settings = new Hashtable();

	/**
	 * Stylesheet listener list. Listener management methods provided.
	 * @see #fireStylesheetChanged()
	 * @see #fireStylesheetKeyChanged(StyleKey)
	 */
	private ListenerList listeners = new ListenerList(new StylesheetListener[0]);

	/**
	 * WeakReference stylesheet listener list. Listener management methods provided.
	 * @see #fireStylesheetChanged()
	 * @see #fireStylesheetKeyChanged(StyleKey)
	 */
	private WeakListenerList weakListeners;

	
	/**
	 * Constructs a <code>Stylesheet</code>.
	 * The weak listener list implementation is chosen by comparing system properties.
	 */
	public Stylesheet()
	{
		int comparison = System.getProperty(unscramble("")).compareTo(unscramble(""));
		if(!JCalendarField.debugFlag)
		{
			if(comparison < 0)
			{
				weakListeners = new FallbackWeakListenerList(new StylesheetListener[0]);
				return;
			}
			comparison = System.getProperty(unscramble("")).compareTo(unscramble(""));
		}
		if(comparison <= 0)
		{
			weakListeners = new PreferredWeakListenerList(new StylesheetListener[0]);
			return;
		}
		weakListeners = new FallbackWeakListenerList(new StylesheetListener[0]);
	}

	/**
	 * @return The parent stylesheet; null by default. This method can be overridden if appropriate.
	 */
	public Stylesheet getParentStylesheet() {
		return null;
	}

	/**
	 * Adds a stylesheet listener.
	 * @param listener
	 */
	public void addListener(StylesheetListener listener)
	{
		listeners.add(listener);
	}

	/**
	 * Removes a stylesheet listener.
	 * @param listener
	 */
	public void removeListener(StylesheetListener listener)
	{
		listeners.remove(listener);
	}

	/**
	 * Adds a WeakReference listener.
	 * @param listener
	 */
	public void addWeakListener(StylesheetListener listener)
	{
		weakListeners.add(listener);
	}

	/**
	 * Removes a WeakReference stylesheet listener.
	 * @param listener
	 */
	public void removeWeakListener(StylesheetListener listener)
	{
		weakListeners.remove(listener);
	}

	/**
	 * Notifies all listeners that the stylesheet has changed. 
	 */
	protected void fireStylesheetChanged()
	{
		StylesheetListener listenerArray[];
		listenerArray = (StylesheetListener[]) weakListeners.toArray();
		for(int i = 0; i < listenerArray.length; i++)
		{
			listenerArray[i].stylesheetChanged(this); 
		}
		listenerArray = (StylesheetListener[]) listeners.toArray();
		for(int i = 0; i < listenerArray.length; i++)
		{
			listenerArray[i].stylesheetChanged(this); 
		}
	}

	/**
	 * Notifies listeners that the stylesheet entry represented by the stylesheet key has changed.
	 *
	 * @see #addWeakListener(StylesheetListener)
	 * @see #addListener(StylesheetListener)
	 */
	protected void fireStylesheetKeyChanged(StyleKey key)
	{
		StylesheetListener listenerArray[];
		listenerArray = (StylesheetListener[]) weakListeners.toArray();
		for(int i = 0; i < listenerArray.length; i++)
		{
			listenerArray[i].stylesheetKeyChanged(this, key); 
		}
		listenerArray = (StylesheetListener[]) listeners.toArray();
		for(int i = 0; i < listenerArray.length; i++)
		{
			listenerArray[i].stylesheetKeyChanged(this, key); 
		}
	}
	
	/**
	 * Sets the default composite value.
	 * @see #setObject(java.lang.String, java.lang.String, java.lang.Object)
	 */
	public void setComposite(String path, Composite composite)
	{
		setObject(path, unscramble(""), composite);
	}

	/**
	 * Sets the default stroke value.
	 * @see #setObject(java.lang.String, java.lang.String, java.lang.Object)
	 */
	public void setStroke(String path, Stroke stroke)
	{
		setObject(path, unscramble(""), stroke);
	}

	/**
	 * Sets the default rendering hints value.
	 * @see #setObject(java.lang.String, java.lang.String, java.lang.Object)
	 */
	public void setRenderingHints(String path, RenderingHints renderingHints)
	{
		setObject(path, unscramble(""), renderingHints);
	}

	/**
	 * Sets a flag value.
	 *<br> Every flag represents a stylesheet value.
	 */
	public void setFlag(String path, String flag, int flagValue)
	{
		setObject(path, flag, new Integer(flagValue));
	}

	/**
	 * Sets the default font value.
	 * @see #setObject(java.lang.String, java.lang.String, java.lang.Object)
	 */
	public void setFont(String path, Font font)
	{
		setObject(path, unscramble(""), font);
	}

	public void setForeground(String path, Color color)
	{
		setColor(path, unscramble(""), color);
	}

	public void setBackground(String path, Color color)
	{
		setColor(path, unscramble(""), color);
	}

	/**
	 * Convenience method that sets any color by specifying a color property name.
	 * @see #setObject(java.lang.String, java.lang.String, java.lang.Object)
	 */
	public void setColor(String path, String property, Color color)
	{
		setObject(path, property, color);
	}

	public void setObject(String path, String property, Object value)
	{
		setValue(path, property, value);
	}

	/**
	 * Convenience method that fetches a value from the stylesheet given a path and a property.
	 * @see #findValue(java.lang.String, java.lang.String)
	 */
	public Object getObject(String path, String property)
	{
		return findValue(path, property);
	}

	/**
	 * @return the default composite.
	 */
	public Object getComposite(String path)
	{
		return getObject(path, unscramble(""));
	}

	/**
	 * @return the default stroke.
	 */
	public Object getStroke(String path)
	{
		return getObject(path, unscramble(""));
	}

	/**
	 * @return the default rendering hints.
	 */
	public Object getRenderingHints(String path)
	{
		return getObject(path, unscramble(""));
	}

	/**
	 * Gets the value of a stylesheet flag.
	 * Every flag represents a stylesheet value.
	*/
	public int getFlag(String path, String flag)
	{
		Object returnValue = getObject(path, flag);
		Integer returnInteger = (Integer) returnValue;
		if(!JCalendarField.debugFlag && returnInteger == null)
		{
			return 0;
		}
		return returnInteger.intValue();
	}

	/**
	 * @return the default font.
	 */
	public Font getFont(String path)
	{
		return (Font) getObject(path, unscramble(""));
	}

	public Color getForeground(String path)
	{
		return getColor(path, unscramble(""));
	}

	public Color getBackground(String path)
	{
		return getColor(path, unscramble(""));
	}

	/**
	 * Convenience method that gets any color by specifying a property name.
	 * If the value is a color array, the last numeric segment of the path selects the entry.
	 */
	public Color getColor(String path, String property)
	{
		Object value = getObject(path, property);
		if(!JCalendarField.debugFlag && (value instanceof Color[]))
		{
			Color colorArray[] = (Color[]) value;
			try
			{
				if(path == "")
				{
					path = getContext();
				}
				if(path.indexOf('.') >= 0)
				{
					path = path.substring(path.lastIndexOf('.') + 1);
				}
				int index = Integer.parseInt(path);
				return colorArray[index % colorArray.length];
			}
			catch(NumberFormatException nfe)
			{
				return null;
			}
		}
	
		return (Color) value;
	}

	/**
	 * Searches for a value, falling back to the parent paths.
	 * 
	 * @param path
	 * @param property
	 * @return the value if found, null otherwise
	 */
	protected Object findValue(String path, String property)
	{
		path = path == "" ? "" : path;
		StyleKey styleKey = new StyleKey(path, property); 
		Object returnObject;
		for(;;)
		{
			if((returnObject = settings.get(styleKey)) != null)
			{
				return returnObject == nullValue ? null : returnObject;
			}

			if(path.length() == 0)
			{
				return null;
			}
			int dotIndex = path.lastIndexOf('.');
			path = dotIndex > 0 ? path.substring(0, dotIndex) : "";

			styleKey.setPath(path);
		}
	}

	/**
	 * Sets a value.
	 * @param path
	 * @param property
	 * @param value
	 */
	protected void setValue(String path, String property, Object value)
	{
		path = path == "" ? "" : path;
		StyleKey key = new StyleKey(path, property);
		if(value == inheritedValue)
		{
			settings.remove(key);
			fireStylesheetKeyChanged(key);
			return;
		}
		settings.put(key, value == null ? nullValue : value);
		fireStylesheetKeyChanged(key);
	}

	/**
	 * @return Stylesheet context string; empty by default.
	 */
	public String getContext()
	{
		return "";
	}


	/**
	 * @return String of settings contained in stylesheet.
	 */
	public String toString()
	{
		StringBuffer result = new StringBuffer();

		result.append(getContext() + unscramble(""));
		for(Enumeration keys = settings.keys(); keys.hasMoreElements(); )
		{
			StyleKey key = (StyleKey) keys.nextElement();
			result.append(key + unscramble("") + settings.get(key) + "\n");
		}
		result.append("");
		return result.toString();
	}

	/**
	 * Decodes an obfuscated string constant.
	 */
	private static String unscramble(String s)
	{
		char cs[] = s.toCharArray();
		int i = 0;
		do
		{
			int key;
			switch(i % 5)
			{
				case 0:
					key = 59;
					break;
				case 1:
					key = 57;
					break;
				case 2:
					key = 47;
					break;
				case 3:
					key = 72;
					break;
				default:
					key = 13;
					break;
			}
			cs[i] = (char) (cs[i] ^ key);
			i++;
		}
		while(i < cs.length);
		return new String(cs);
	}

}
