/*
 * Keeps a list of objects through weak references, so being listed does not keep an object alive,
 * and returns the live ones as a typed array. Each add, remove and toArray drops entries whose
 * referent has been cleared, and all three are synchronized on the list.
 */
package lt.selmera.util;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.util.Vector;

public class WeakReferenceList implements ElementList {

  private Vector refs;
  private Class componentType;

  /**
   * Takes an array whose component type fixes the type of the arrays toArray returns, and each of
   * its elements is added in order.
   */
  public WeakReferenceList(Object elements) {
    refs = new Vector();
    if (elements == null)
      throw new IllegalArgumentException(decryptString(""));

    componentType = elements.getClass().getComponentType();

    for (int i = 0; i < ((Object[]) elements).length; i++)
      add(((Object[]) elements)[i]);
  }

  public synchronized final void add(Object o) {
    for (int i = refs.size() - 1; i >= 0; i--) {
      if (((WeakReference) refs.elementAt(i)).get() == null)
        refs.removeElementAt(i);
    }

    refs.addElement(new WeakReference(o));
  }

  public synchronized final void remove(Object o) {
    for (int i = refs.size() - 1; i >= 0; i--) {
      Object elem = ((WeakReference) refs.elementAt(i)).get();
      if (elem == null)
        refs.removeElementAt(i);
      else if (elem == o) {
        refs.removeElementAt(i);
        return;
      }
    }
  }

  public synchronized final Object toArray() {
    Object[] saveElements = new Object[refs.size()];
    int cnt = 0;
    // Walking from the end keeps removeElementAt from shifting unvisited entries, but fills the
    // result newest first: with a, b, c added and b cleared, the result is c, a.
    for (int i = refs.size() - 1; i >= 0; i--) {
      Object elem = ((WeakReference) refs.elementAt(i)).get();

      if (elem != null)
        saveElements[cnt++] = elem;
      else
        refs.removeElementAt(i);
    }

    // The result array has the constructor's component type and is sized to the live count.
    Object resultElements = Array.newInstance(componentType, cnt);
    System.arraycopy(saveElements, 0, resultElements, 0, cnt);

    return resultElements;
  }

  private static String decryptString(String str) {
    char[] chars = str.toCharArray();
    int len = chars.length;

    int i = 0;
    do {
      // Each character is XORed with one of five constants picked by its position modulo 5.
      switch (i % 5) {
        case 0:
          chars[i] ^= 0x34;
          break;
        case 1:
          chars[i] ^= 0x66;
          break;
        case 2:
          chars[i] ^= 0x39;
          break;
        case 3:
          chars[i] ^= 0x68;
          break;
        case 4:
          chars[i] ^= 0x2d;
          break;
      }
      i++;
    } while (i < len);

    return new String(chars);
  }
}
