/*
 * A hash key made of a style path and a property name. Both strings are interned, so equals
 * compares them by identity, and the hash is cached as the XOR of their hash codes.
 */
package lt.selmera.swing;

public class StyleKey
{
	String path;
	String property;
	int hash;
	
	StyleKey(String path, String property)
	{
		this.path = path.intern();
		this.property = property.intern();
		hash = path.hashCode() ^ property.hashCode();
	}
	
	public String getPath()
	{
		return path;
	}

	public String getProperty()
	{
		return property;
	}

	/**
	 * The hash is recomputed here, so a key whose path changes while it sits in a hash map no
	 * longer matches its bucket.
	 */
	void setPath(String path)
	{
		this.path = path.intern();
		hash = path.hashCode() ^ property.hashCode();
	}

	public String toString()
	{
		return path + '/' + property;
	}

	public int hashCode()
	{
		return hash;
	}

	public boolean equals(Object k)
	{
		StyleKey testkey = (StyleKey) k;
		
		if(testkey.path == path)
		{
			if(testkey.property == property)
			{
				return true;
			}
		}
		return false;
	}
}
