/*
 * Sorts object arrays with a caller-supplied Comparator by handing the whole range to a
 * SortStrategy that is chosen once, at class load, from the java.version property.
 */
package lt.selmera.util;

public class ArrayUtils
{
    public static interface Comparator
    {
        int compare(Object p1, Object p2);

                   }

    /**
     * Versions are compared as strings: "1.8.0" selects Java12SortStrategy, while "1.9" and "11"
     * both compare at or above "1.9" and get the fallback.
     */
    public static final SortStrategy strategy = System.getProperty("java.version").compareTo("1.2") >= 0 &&
            System.getProperty("java.version").compareTo("1.9") < 0 ? new Java12SortStrategy() : new FallbackSortStrategy();
        public static void sort(Object[] objects, Comparator comparator)
        {
        strategy.sort(objects, 0, objects.length, comparator);

                   }

public static int sortFlag;

                   }
