/*
 * Keeps a merged lookup cache in the inherited settings table, built from local values laid over a
 * parent Stylesheet. Keys combine a tag and an attribute, and the tag "." means this style's own
 * root and is stored as the empty tag. The cache is filled in three passes: local values first,
 * then parent entries whose tag lies under this style's tag, re-keyed relative to it, and last
 * every other parent entry unchanged. An earlier pass wins over a later one. Changing the parent
 * rebuilds the whole cache, and removing a local value refills only that key.
 */
package lt.selmera.swing;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * An overlay stylesheet over a parent {@link lt.selmera.swing.Stylesheet Stylesheet}. Values that are not set
 * locally are taken from the parent stylesheet, which can be changed.
 *
 * @see Stylesheet
 */
public class Style extends Stylesheet
{
    /**
     * Empty for the root style; otherwise it is the prefix used to pick the parent entries that
     * belong to this style.
     */
    private String tag;

    /**
     * Locally set values by Stylesheet.Key. Null is stored as nullValue because Hashtable rejects
     * null values.
     */
    private final Hashtable values = new Hashtable();

    /**
     * Can be null only through the constructor; setParentStylesheet uses its argument without
     * checking it, so it needs a non-null stylesheet.
     */
    private Stylesheet parent;

    /**
     * Kept in a field so that the same listener instance can be passed to removeWeakListener when
     * the parent changes.
     */
    private final StylesheetListener parentListener = new StyleStylesheetListener(this);


    public Style(Stylesheet subject, String tag)
    {
        this.parent = subject;
        if(subject != null)
            subject.addWeakListener(parentListener);

        setTag(tag);
    }

    public Style()
    {
        // Uses the default stylesheet as the parent and the root tag.
        this(Stylesheet.defaultStylesheet, ".");
    }

    public void setParentStylesheet(Stylesheet subject)
    {
        if(parent != null)
            parent.removeWeakListener(parentListener);

        parent = subject;
        parent.addWeakListener(parentListener);

        // The cache is rebuilt before listeners are told, so anything they read already reflects
        // the new parent.
        refreshStylesheetCache();
        fireStylesheetChanged();
    }

    public Stylesheet getParentStylesheet()
    {
        return parent;
    }

    public void setTag(String tag)
    {
        // Normalized the same way setValue normalizes its tag, so local and cached root keys
        // match.
        if(".".equals(tag))
            tag = "";

        this.tag = tag;

        refreshStylesheetCache();
    }

    public Style getSubStyle(String tag)
    {
        // The sub style uses this style as its parent, so this style's entries under the given tag
        // become the sub style's root entries.
        return new Style(this, tag);
    }

    public Object getComposite()
    {
        // These getters and setters all pass ".", which addresses this style's root entries.
        return getComposite(".");
    }

    public Object getStroke()
    {
        return getStroke(".");
    }

    public Object getRenderingHints()
    {
        return getRenderingHints(".");
    }

    public int getFlag(String attribute)
    {
        return getFlag(".", attribute);
    }

    public Font getFont()
    {
        return getFont(".");
    }

    public Color getForeground()
    {
        return getForeground(".");
    }

    public Color getBackground()
    {
        return getBackground(".");
    }

    public Color getColor(String attribute)
    {
        return getColor(".", attribute);
    }

    public Object getObject(String attribute)
    {
        return getObject(".", attribute);
    }

    public void setComposite(Composite value)
    {
        setComposite(".", value);
    }

    public void setStroke(Stroke value)
    {
        setStroke(".", value);
    }

    public void setRenderingHints(RenderingHints value)
    {
        setRenderingHints(".", value);
    }

    public void setFlag(String attribute, int flags)
    {
        setFlag(".", attribute, flags);
    }

    public void setFont(Font value)
    {
        setFont(".", value);
    }

    public void setForeground(Color value)
    {
        setForeground(".", value);
    }

    public void setBackground(Color value)
    {
        setBackground(".", value);
    }

    public void setColor(String attribute, Color value)
    {
        setColor(".", attribute, value);
    }

    public void setObject(String attribute, Object value)
    {
        setObject(".", attribute, value);
    }

    protected void generateStylesheetCache()
    {
        // local values first, then parent values below this style's tag, then all remaining parent values
        String roottag = new StringBuffer().append(tag).append(".").toString();
        Stylesheet subject = getParentStylesheet();
        for(Enumeration keys = values.keys(); keys.hasMoreElements();)
        {
            Stylesheet.Key key = (Stylesheet.Key)keys.nextElement();
            // Keys that are already present are skipped, so calling this without clearing the
            // cache fills in only missing keys; refreshStylesheetCacheKey depends on this.
            if(settings.containsKey(key))
                continue;
            settings.put(key, values.get(key));
        }
        // A style without a parent stylesheet has only its local values.
        if(subject == null)
            return;

        if(roottag.length() != 0)
        {
            for(Enumeration keys = subject.settings.keys(); keys.hasMoreElements();)
            {
                Stylesheet.Key key = (Stylesheet.Key)keys.nextElement();
                String objtag = new StringBuffer().append(key.tag).append(".").toString();
                if(!objtag.startsWith(roottag))
                    continue;
                String tag = "";
                if(objtag.length() > roottag.length())
                    tag = key.tag.substring(roottag.length());
                Stylesheet.Key mykey = new Stylesheet.Key(tag, key.attribute);
                if(settings.containsKey(mykey))
                    continue;
                // The relative key is set before the final pass, so it wins over an unchanged
                // parent key with the same tag and attribute.
                settings.put(mykey, subject.settings.get(key));
            }

        }

        for(Enumeration keys = subject.settings.keys(); keys.hasMoreElements();)
        {
            Stylesheet.Key key = (Stylesheet.Key)keys.nextElement();
            if(settings.containsKey(key))
                continue;
            settings.put(key, subject.settings.get(key));
        }
    }

    protected void refreshStylesheetCache()
    {
        settings.clear();
        generateStylesheetCache();
    }

    protected boolean refreshStylesheetCacheKey(Stylesheet.Key key)
    {
        if(values.contains(key))
            return false;
        // Only this key is dropped, and the regeneration fills it back in. The result reports
        // whether the cached object changed, compared by identity.
        Object oldValue = settings.get(key);
        settings.remove(key);
        generateStylesheetCache();
        return oldValue != settings.get(key);
    }

    protected void setValue(String tag, String attribute, Object value)
    {
        if(".".equals(tag))
            tag = "";
        Stylesheet.Key key = new Stylesheet.Key(tag, attribute);
        // The inheritedValue marker, compared by identity, removes the local override so that the
        // parent's value shows through again.
        if(value == inheritedValue)
        {
            values.remove(key);
            refreshStylesheetCacheKey(key);
            fireStylesheetKeyChanged(key);
            return;
        }
        // Stored locally with null wrapped as nullValue, and then passed to the superclass setter
        // unwrapped.
        values.put(key, value == null ? nullValue : value);
        super.setValue(tag, attribute, value);
    }

    public String getContext()
    {
        // Joins the parent's context and this tag with a dot; a root style therefore ends with a
        // trailing dot. A null parent is not handled.
        return new StringBuffer().append(parent.getContext()).append(".").append(tag).toString();
    }

    static String getTag(Style instance)
    {
        return instance.tag;
    }
}
