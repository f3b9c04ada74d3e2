/*
 * Writer that appends every write to a text console. Flushing repaints the console, and closing
 * only flushes.
 */
package lt.selmera.swing;

import java.io.IOException;
import java.io.Writer;

class TextConsoleWriter extends Writer {
    
    private final JTextConsole console;
    
    public TextConsoleWriter(JTextConsole console) {
        // Passing the console to Writer's constructor makes it the lock object that Writer's own
        // methods synchronize on.
        super(console);
        this.console = console;
    }
    
    public void write(char[] ch, int offset, int length) throws IOException {
        // Only the requested slice of the array, from offset for length characters, is appended.
        console.appendText(new String(ch, offset, length));
    }
    
    public void write(String str) throws IOException {
    	console.appendText(str);
    }

    public void close() {
        flush();
    }

    public void flush() {
        // Flush has no buffer to empty; it repaints so that appended text becomes visible.
        console.repaint();
    }
    
}
