/*
 * Wraps a PropertyProvider so that its value is read and written as text. Reads format the
 * underlying value with a PropertyStringer; writes parse the text first and pass the result to the
 * wrapped provider.
 */
package lt.selmera.forms.stringable;

import lt.selmera.forms.pattern.Pattern;
import lt.selmera.forms.property.InvalidPropertyException;
import lt.selmera.forms.property.PropertyProvider;
import lt.selmera.forms.property.SimplePropertyFilter;

public class StringProvider extends SimplePropertyFilter implements PropertyProvider {
    private PropertyStringer stringer;
    private PropertyProvider provider;

    public StringProvider(PropertyProvider provider, PropertyStringer stringer) {
        super(provider);
        boolean flag = NumberStringer.toggle;

        this.provider = provider;
        this.stringer = stringer;

        if (flag) Pattern.guard ++;
    }

    public String getAsString() {
        return stringer.formatProperty(provider.get());
    }

    public Object get() {
        return getAsString();
    }

    public void setAsString(String property) throws InvalidPropertyException {
        // If parsing fails, the InvalidPropertyException propagates before set is called, so the
        // wrapped value stays unchanged.
        provider.set(stringer.parseProperty(property));
    }

    public void set(Object o) throws InvalidPropertyException {
        setAsString((String)o);
    }
}
