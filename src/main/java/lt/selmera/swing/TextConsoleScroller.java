package lt.selmera.swing;

/**
 * Runnable form of scrollToBottom, for deferred execution.
 */
class TextConsoleScroller implements Runnable {
	private final JTextConsole console;

	TextConsoleScroller(JTextConsole console) {
		this.console = console;
	}

	public void run() {
		console.scrollToBottom();
	}
}
