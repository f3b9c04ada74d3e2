package lt.selmera.swing;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A style holds local settings and inherits the remaining ones from a parent
 * stylesheet.
 */
public class Style extends Stylesheet {

    private String tag;

    private final Hashtable localSettings = new Hashtable();

    private Stylesheet parentStylesheet;

    // registered as a weak listener on the parent stylesheet
    private final StylesheetListener parentListener = new StyleStylesheetListener(
            this);

    /**
     * Creates stylesheet relative to specific parent stylesheet.
     */
    public Style(Stylesheet parentStylesheet, String name) {
        this.parentStylesheet = parentStylesheet;
        if (parentStylesheet != null)
            parentStylesheet.addWeakListener(parentListener);
        this.setTag(name);
    }

    /**
     * Default constructor. Creates a style relative to the default stylesheet.
     */
    public Style() {
        this(Stylesheet.defaultStylesheet, ".");
    }

    /**
     * Sets parent stylesheet. This method forces changed event.
     */
    public void setParentStylesheet(Stylesheet parentStylesheet) {
        this.parentStylesheet.removeWeakListener(parentListener);
        this.parentStylesheet = parentStylesheet;
        this.parentStylesheet.addWeakListener(parentListener);
        refreshStylesheetCache();
        fireStylesheetChanged();
    }

    /**
     * Returns parent stylesheet.
     */
    public Stylesheet getParentStylesheet() {
        return parentStylesheet;
    }

    public void setTag(String tag) {
        if (tag == ".")
            tag = "";
        this.tag = tag;
        refreshStylesheetCache();
    }

    /**
     * Returns a style with the given tag whose parent is this style.
     */
    public Style getSubStyle(String tag) {
        return new Style(this, tag);
    }

    public Object getComposite() {
        return getComposite(".");
    }

    public Object getStroke() {
        return getStroke(".");
    }

    public Object getRenderingHints() {
        return getRenderingHints(".");
    }

    public int getFlag(String name) {
        return getFlag(".", name);
    }

    public Font getFont() {
        return getFont(".");
    }

    public Color getForeground() {
        return getForeground(".");
    }

    public Color getBackground() {
        return getBackground(".");
    }

    public Color getColor(String name) {
        return getColor(".", name);
    }

    public Object getObject(String name) {
        return getObject(".", name);
    }

    public void setComposite(Composite value) {
        setComposite(".", value);
    }

    public void setStroke(Stroke value) {
        setStroke(".", value);
    }

    public void setRenderingHints(RenderingHints value) {
        setRenderingHints(".", value);
    }

    public void setFlag(String name, int value) {
        setFlag(".", name, value);
    }

    public void setFont(Font value) {
        setFont(".", value);
    }

    public void setForeground(Color value) {
        setForeground(".", value);
    }

    public void setBackground(Color value) {
        setBackground(".", value);
    }

    public void setColor(String name, Color value) {
        setColor(".", name, value);
    }

    public void setObject(String name, Object value) {
        setObject(".", name, value);
    }

    protected void generateStylesheetCache() {
        String path = tag + ".";
        Stylesheet parent = getParentStylesheet();
        // local settings come first
        for (Enumeration enumeration = localSettings.keys(); enumeration.hasMoreElements();) {
            StyleKey key = (StyleKey) enumeration.nextElement();
            if (settings.containsKey(key))
                continue;
            settings.put(key, localSettings.get(key));
        }
        // parent settings below this tag, with the tag prefix stripped
        if (path.length() != 0) {
            for (Enumeration enumeration = parent.settings.keys(); enumeration.hasMoreElements();) {
                StyleKey key = (StyleKey) enumeration.nextElement();
                String name = key.path + ".";
                if (!name.startsWith(path))
                    continue;
                String subPath = "";
                if (name.length() > path.length())
                    subPath = key.path.substring(path.length());
                StyleKey subKey = new StyleKey(subPath, key.property);
                if (settings.containsKey(subKey))
                    continue;
                settings.put(subKey, parent.settings.get(key));
            }
        }
        // remaining parent settings as they are
        for (Enumeration enumeration = parent.settings.keys(); enumeration.hasMoreElements();) {
            StyleKey key = (StyleKey) enumeration.nextElement();
            if (settings.containsKey(key))
                continue;
            settings.put(key, parent.settings.get(key));
        }
    }

    protected void refreshStylesheetCache() {
        settings.clear();
        generateStylesheetCache();
    }

    protected boolean refreshStylesheetCacheKey(StyleKey key) {
        if (localSettings.contains(key))
            return false;
        Object oldValue = settings.get(key);
        settings.remove(key);
        generateStylesheetCache();
        return oldValue != settings.get(key);
    }

    protected void setValue(String path, String property, Object value) {
        if (path == ".")
            path = "";
        StyleKey key = new StyleKey(path, property);
        if (value == Stylesheet.inheritedValue) {
            localSettings.remove(key);
            refreshStylesheetCacheKey(key);
            return;
        }
        localSettings.put(key, value == null ? Stylesheet.nullValue : value);
        super.setValue(path, property, value);
    }

    public String getContext() {
        return parentStylesheet.getContext() + "." + tag;
    }

    static String getTagOf(Style style) {
        return style.tag;
    }
}
