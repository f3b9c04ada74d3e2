package lt.selmera.swing;

class TaskRunnable implements Runnable {

    private final TextConsole task;

    TaskRunnable(TextConsole task) {
		this.task = task;
	}

	public void run()
	{
		task.scrollToBottom();
	}
}
