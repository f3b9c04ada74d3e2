/*
 * A Runnable that scrolls the given console to its bottom when run.
 */
package lt.selmera.swing;

class TaskRunnable implements Runnable {

    private final TextConsole console;

    TaskRunnable(TextConsole console) {
		this.console = console;
	}

	public void run()
	{
		console.scrollToBottom();
	}
}
