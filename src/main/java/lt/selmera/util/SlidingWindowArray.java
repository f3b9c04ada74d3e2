/*
 * Maps int indices to objects over a window lowIndex..highIndex, backed by one array that keeps
 * spare slots on both sides so the window can grow either way without copying each time. put goes
 * through ensureIndex, which widens the bounds, slides the data inside the array or reallocates
 * it. get reads only inside the bounds. removeRange and insertRange renumber every index after a
 * range, closing or opening a hole, and move offset instead of data when the change sits at or
 * below the low end.
 */
package lt.selmera.util;

public class SlidingWindowArray {

  // Value for index i is stored at elements[i - offset]; lowIndex..highIndex is the used range.
  protected Object[] elements;
  protected int offset;
  protected int lowIndex;
  protected int highIndex;
  /**
   * Spare room added on each reallocation; a reallocated array puts its low end gapSize/2 = 25
   * slots in.
   */
  protected int gapSize = 50;

  public SlidingWindowArray() {
    reset();
  }

  public int getLowIndex() {
    return lowIndex;
  }

  public int getHighIndex() {
    return highIndex;
  }

  /**
   * An empty window is marked by lowIndex > highIndex, which ensureIndex tests before touching
   * elements, since elements is null here.
   */
  private void reset() {
    offset = Integer.MAX_VALUE;
    elements = null;
    lowIndex = Integer.MAX_VALUE;
    highIndex = Integer.MIN_VALUE;
  }

  public void clear() {
    reset();
  }

  public void put(int index, Object value) {
    ensureIndex(index);
    elements[index - offset] = value;
  }

  public Object get(int index) {
    // A slot inside the bounds can still be null if nothing was put there.
    if (index < lowIndex || index > highIndex) return null;
    return elements[index - offset];
  }

  public void removeRange(int from, int to) {
    int n = to - from + 1;

    if (from > highIndex) return;
    // When the range reaches the top, only nulling the slots and lowering highIndex is needed;
    // with from <= lowIndex this leaves lowIndex > highIndex, the empty state.
    if (to >= highIndex) {
      for (int i = Math.max(lowIndex, from); i <= highIndex; i++)
        elements[i - offset] = null;

      highIndex = from - 1;
      return;
    }

    if (from > lowIndex) {
      System.arraycopy(elements, to + 1 - offset,
        elements, from - offset, highIndex - to);

      for (int i = highIndex - n + 1; i <= highIndex; i++)
        elements[i - offset] = null;

      highIndex -= n;
      return;
    }

    // When the range starts at or below lowIndex, the survivors keep their slots and offset drops
    // by n to renumber them; e.g. low 10, high 20, removeRange(5, 12): n is 8, slots 10..12 are
    // cleared and the value at 13 becomes index 5.
    for (int i = Math.max(from, lowIndex); i <= to; i++)
      elements[i - offset] = null;

    lowIndex = Math.max(to + 1, lowIndex) - n;
    highIndex -= n;
    offset -= n;
  }

  public void insertRange(int from, int to) {
    int n = to - from + 1;

    if (from > highIndex) return;
    // The whole window moves up by n through offset alone, with no copying.
    if (from <= lowIndex) {
      lowIndex += n;
      highIndex += n;
      offset += n;
      return;
    }

    int size = highIndex - lowIndex + 1;

    // If the shifted tail would not fit, a new array is made with lowIndex at slot 25 and the
    // n-slot gap already open.
    if (highIndex + n - offset >= elements.length) {
      int location = gapSize / 2;
      Object[] temp = new Object[size + n + gapSize];

      System.arraycopy(elements, lowIndex - offset, temp, location, from - lowIndex);
      System.arraycopy(elements, from - offset, temp, n + location + from - lowIndex, highIndex - from + 1);

      elements = temp;
      offset = lowIndex - location;
    } else
      System.arraycopy(elements, from - offset, elements, to + 1 - offset, highIndex - from + 1);

    // After an in-place copy the gap still holds the moved values, so it is nulled.
    for (int i = from; i <= to; i++)
      elements[i - offset] = null;

    highIndex += n;
  }

  private void ensureIndex(int index) {
      if (lowIndex > highIndex) {
        elements = new Object[gapSize + 1];
        offset = index - gapSize / 2;
        lowIndex = highIndex = index;
        return;
      } else if (index < offset) {
        int size = highIndex - lowIndex + 1;
        int headSize = highIndex - index + 1;
        int location = gapSize / 2;
        int minSize = headSize + gapSize / 3;

        if (minSize < elements.length) {
          // Slide in place so index lands at slot gapSize/4; e.g. offset 75, length 51, low = high
          // = 100, put(70): headSize 31, minSize 47 < 51, newOffset 58, and the value moves from
          // slot 25 to 42.
          int newOffset = index - gapSize / 4;

          System.arraycopy(elements, lowIndex - offset, elements,
            lowIndex - newOffset, size);

          // The slots the slide vacated would still hold old values, so they are nulled.
          for (int i = lowIndex - offset; i < lowIndex - newOffset; i++)
            elements[i] = null;

          offset = newOffset;

          lowIndex = index;
          return;
        }

        Object[] temp = new Object[minSize + gapSize];

        System.arraycopy(elements, lowIndex - offset, temp,
          lowIndex - index + location, size);

        elements = temp;
        offset = index - location;

        lowIndex = index;
        return;
      } else if (index >= offset + elements.length) {
        int size = highIndex - lowIndex + 1;
        int tailSize = index - lowIndex + 1;
        int location = gapSize / 2;
        int minSize = tailSize + gapSize / 3;

        if (minSize < elements.length) {
          // This puts lowIndex at slot gapSize/4 + 1 and index at slot tailSize + gapSize/4.
          int newOffset = index - tailSize - gapSize / 4;

          System.arraycopy(elements, lowIndex - offset, elements,
            lowIndex - newOffset, size);

          for (int i = highIndex - newOffset + 1; i <= highIndex - offset; i++)
            elements[i] = null;

          offset = newOffset;

          highIndex = index;
          return;
        }

        Object[] temp = new Object[minSize + gapSize];

        System.arraycopy(elements, lowIndex - offset, temp,
          location, size);

        elements = temp;
        offset = lowIndex - location;

        highIndex = index;
        return;
      } else {
        // The index already falls inside the array, so only the bounds widen.
        lowIndex = Math.min(lowIndex, index);
        highIndex = Math.max(highIndex, index);
        return;
      }
  }
}
