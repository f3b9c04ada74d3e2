/*
 * Adapts a TextConsole to a Writer. Every write appends text to the console, flush repaints it,
 * and close only flushes. Passing the console to super makes it the Writer's lock object.
 */
package lt.selmera.swing;

import java.io.IOException;
import java.io.Writer;

class RepaintingWriter extends Writer {
	private final TextConsole target;

	public RepaintingWriter(final TextConsole console) {
		super(console);
		this.target = console;
	}

	public void write(char[] cbuf, int off, int len) throws IOException {
		target.appendText(new String(cbuf, off, len));
	}

	public void write(String str) throws IOException {
		target.appendText(str);
	}

	public void close() {
		flush();
	}

	public void flush() {
		target.repaint();
	}
}
