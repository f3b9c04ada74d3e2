/*
 * Comparer adds no members; it only re-exposes ArrayUtils.Comparator as its own interface.
 */
package lt.selmera.util;

public interface Comparer extends ArrayUtils.Comparator {
}
