package lt.selmera.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.util.Arrays;
import org.junit.jupiter.api.Test;

class ArrayUtilsTest
{
    /**
     * Sorts n "k:i" entries by their key k alone. Natural string order (key, then the original
     * index i) is the stable result.
     */
    private static void assertSortsStably(int n, boolean descendingKeys)
    {
        String[] a = new String[n];
        for (int i = 0; i < n; i++)
            a[i] = (descendingKeys ? 4 - i % 5 : i % 5) + ":" + (1000 + i);
        String[] stable = a.clone();
        Arrays.sort(stable);
        ArrayUtils.sort(a, (p1, p2) -> ((String) p1).charAt(0) - ((String) p2).charAt(0));
        assertArrayEquals(stable, a, "n=" + n);
    }

    @Test
    void sortIsStable()
    {
        assertSortsStably(60, false);
    }

    @Test
    void emptyShortAndDescendingArraysSortStably()
    {
        for (int n : new int[] {0, 1, 6, 7, 33})
            assertSortsStably(n, true);
    }
}
