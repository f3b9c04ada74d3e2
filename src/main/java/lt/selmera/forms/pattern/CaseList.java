package lt.selmera.forms.pattern;

/**
 * Abstracts classes that hold lists of cases.  The purpose is
 * to have a common set of cases with some implementations that
 * are not simple lists.
 */
abstract public class CaseList {
    /**
      * Answer with the case list's cases.
      */
    abstract public Case[] cases();

    /**
     * Looks in the current cases() result. This answers null when no case matches.
     */
    public Case caseWithValue(Object value) {
        return caseWithValue(cases(), value);
    }

    /**
      * Answer with cases descriptions.
      */
    public String[] descriptions() {
        return descriptionsOf(cases());
    }

    /**
      * Answer with cases values.
      */
    public Object[] values() {
        return valuesOf(cases());
    }

    // utilities:

    /**
      * Answer with the case in cases carrying value or null if none
      */
    public static Case caseWithValue(Case[] cases, Object value) {
        // A null array is treated as empty. This answers null rather than throwing.
        if (cases != null) {
            // When several cases carry the same value, the first one in array order wins.
            for (int i = 0; i < cases.length; i++) {
                if (cases[i].valueIs(value)) {
                    return cases[i];
                }
            }
        }
        return null;
    }

    /**
      * Answer with an array of descriptions of the cases array.
      */
    public static String[] descriptionsOf(Case[] cases) {
        // Unlike caseWithValue, a null array is not accepted here. Results line up with the cases
        // array by index.
        String[] strings = new String[cases.length];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = cases[i].description();
        }
        return strings;
    }

    /**
      * Answer with an array of values of the cases array.
      */
    public static Object[] valuesOf(Case[] cases) {
        // Results line up with the cases array by index, so values()[i] belongs to
        // descriptions()[i].
        Object[] values = new Object[cases.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = cases[i].value();
        }
        return values;
    }

    // definitions: 

    /**
      * A simple choice with a description and a value.
      */
    public static interface Case {
        /**
         * Answer with the choice value
         */
        Object value();

        /**
         * Answer true if the value is the reciever's choice value
         */

        boolean valueIs(Object o);

        /**
         * Answer with the choice description
         */
        String description();

    }

    // generic class for implementing genered choices:

    static public class ObjectCase implements Case, java.io.Serializable {
        Object objectValue;
        String label;

        public ObjectCase(Object val, String desc) {
            objectValue = val;
            label = desc;
        }

        /**
         * Answer with the choice value
         */
        public Object value() {
            return objectValue;
        }

        /**
         * Answer with the choice description
         */
        public String description() {
            return label;
        }

        public String toString() {
            return description();
        }

        /**
         * Answer true if the value is the reciever's choice value
         */

        public boolean valueIs(Object o) {
            // A null value matches only a null argument. Otherwise equals decides, so distinct but
            // equal objects match.
            return (objectValue == o) || ((o != null) && (objectValue != null) && objectValue.equals(o));
        }
    }

    static public class IntCase implements Case, java.io.Serializable {
        int intValue;
        String label;

        public IntCase(int val, String desc) {
            intValue = val;
            label = desc;
        }

        /**
         * Answer with the choice value
         */
        public Object value() {
            // A new wrapper is built on each call, so compare results with equals, never ==.
            return new Integer(intValue);
        }

        /**
         * Answer with the choice description
         */
        public String description() {
            return label;
        }

        public String toString() {
            return description();
        }

        /**
         * Answer true if the value is the reciever's choice value
         */

        public boolean valueIs(Object o) {
            // Null never matches. Any other argument must be an Integer, or the cast throws
            // ClassCastException.
            return (o != null) && (((Integer) o).intValue() == intValue);
        }
    }

    static public class StringCase implements Case, java.io.Serializable {
        String stringValue;
        String label;

        /**
         * The value doubles as its own description.
         */
        public StringCase(String val) {
            stringValue = val;
            label = val;
        }

        public StringCase(String val, String desc) {
            label = desc;
            stringValue = val;
        }

        /**
         * Answer with the choice value
         */
        public Object value() {
            return stringValue;
        }

        /**
         * Answer with the choice description
         */
        public String description() {
            return label;
        }

        public String toString() {
            return description();
        }

        /**
         * Answer true if the value is the reciever's choice value
         */

        public boolean valueIs(Object o) {
            // Calls equals on the argument, so the argument's type decides whether it matches the
            // string. A null stringValue matches only null.
            return (stringValue == o) || ((o != null) && o.equals(stringValue));
        }
    }
}
