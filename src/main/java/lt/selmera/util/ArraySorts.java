/*
 * Sorts object arrays through one shared Sorter picked once when the class loads. The static block
 * compares a system property with a reference string and picks MergeSorter when it is smaller;
 * otherwise a second comparison picks FastSorter when smaller, else MergeSorter again. Both
 * strings come from decodeString, which XORs each character with a five-value key.
 */
package lt.selmera.util;

public class ArraySorts {
    /**
     * Assigned once in the static block and shared by every caller of sort.
     */
    public static final Sorter sorter;

    public static void sort(Object[] a, Comparer c) {
        // Always sorts the whole array, from index 0 up to a.length.
        sorter.sort(a, 0, a.length, c);
    }

    static {
        // Chooses the sorter implementation by comparing a system property against reference values
        int comparison = System.getProperty(decodeString("")).compareTo(decodeString(""));
        Sorter s;
        if (comparison < 0) {
            s = new MergeSorter();
        } else {
            comparison = System.getProperty(decodeString("")).compareTo(decodeString(""));
            if (comparison < 0) {
                s = new FastSorter();
            } else {
                s = new MergeSorter();
            }
        }
        sorter = s;
    }

    /**
     * Returns a copy of the input with each character XORed with a mask; applying the same XOR
     * twice restores the input.
     */
    private static String decodeString(String str) {
        char[] data = str.toCharArray();
        int n = data.length;
        int inc = 0;

        do {
            int mask;
            // The mask repeats every five characters, so index 7 gives 7 % 5 = 2 and mask 61.
            switch (inc % 5) {
                case 0:
                    mask = 39;
                    break;
                case 1:
                    mask = 30;
                    break;
                case 2:
                    mask = 61;
                    break;
                case 3:
                    mask = 96;
                    break;
                default:
                    mask = 32;
                    break;
            }
            data[inc] = (char) (data[inc] ^ mask);
            ++inc;
        } while (inc < n);

        return new String(data);
    }
}
