/*
 * A ResourceBundle whose lookups read a Hashtable held in memory, which is built either directly
 * or by reading one Java-serialized object through a zlib inflater. save writes the table back in
 * the same deflated serialized form, so its output can be read by the stream constructor, and both
 * methods close the stream they are given even on failure.
 */
package lt.selmera.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

public class CompressedResourceBundle extends ResourceBundle {
  public CompressedResourceBundle(Hashtable table) {
    this.table = table;
  }

  public CompressedResourceBundle(InputStream is)
    throws IOException, ClassNotFoundException {

    try {
      ObjectInputStream ois =
        new ObjectInputStream(new InflaterInputStream(is));
      table = (Hashtable) ois.readObject();
    } finally {
      is.close();
    }
  }

  public Object handleGetObject(String key) {
    return table.get(key);
  }

  public Enumeration getKeys() {
    return table.keys();
  }

  public void save(OutputStream os) throws IOException {
    try {
      ObjectOutputStream oos =
        new ObjectOutputStream(new DeflaterOutputStream(os));
      oos.writeObject(table);
      // Closing oos also finishes the deflater, so the compressed data is complete before os
      // itself is closed.
      oos.close();
    } finally {
      os.close();
    }
  }

  protected Hashtable table;
}
