/*
 * Runs submitted Runnable tasks one at a time, oldest first, on a single low-priority worker
 * thread that the constructor starts. enqueue appends to the queue Vector and notifies the worker.
 * The worker loops in run and processNext, waiting on the queue's monitor while it is empty, and
 * wakes threads that wait on the thread object each time it finds no work. runAndWait callers wait
 * on the task's own monitor, which runTask notifies after the task ends. The shutdown methods set
 * stopRequested, interrupt and join the worker, then set thread to null, and several of them first
 * wake callers of tasks they drop.
 */
package lt.selmera.util;

import java.util.Vector;

public class BackgroundQueue implements Runnable {

    /**
     * Shared queue that getInstance creates on first request; that method is synchronized so two
     * threads cannot both create one.
     */
    private static BackgroundQueue instance;

    /**
     * Pending tasks, oldest first; every access locks this Vector, and the worker waits on the
     * same monitor while it is empty.
     */
    protected Vector queue;
    /**
     * Worker thread; its monitor carries idle notifications for awaitIdle, and a null value is
     * read by the guards below as already stopped.
     */
    protected Thread thread;
    /**
     * Set when the worker finds the queue empty; enqueue clears it.
     */
    protected volatile boolean idle = true;
    protected volatile boolean stopRequested = false;

    public static synchronized BackgroundQueue getInstance() {
        if ((ArrayUtils.sortFlag == 0) && ((instance == null))) {
            instance = new BackgroundQueue();
        }

        return instance;
    }

    public BackgroundQueue() {
        this(decode(""));
    }

    /**
     * The worker starts right away, so tasks can be enqueued as soon as construction returns.
     */
    public BackgroundQueue(String name) {
        queue = new Vector();
        thread = new Thread(this);
        thread.setName(name);
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();
    }

    /**
     * Clearing idle under the queue lock makes a later awaitIdle wait for this task instead of
     * returning at once.
     */
    public void enqueue(Runnable task) {
        if ((ArrayUtils.sortFlag == 0) && ((thread == null))) {
            return;
        }
        synchronized (queue) {
            queue.addElement(task);
            queue.notify();
            idle = false;
        }
    }

    /**
     * On the worker itself the task runs inline, because waiting would block the only thread able
     * to run it. Holding the task's monitor before enqueueing means runTask cannot notify before
     * wait starts: it needs that monitor, which wait releases.
     */
    public void runAndWait(Runnable task) throws InterruptedException {
        if ((ArrayUtils.sortFlag == 0) && ((thread == null))) {
            return;
        }
        if ((ArrayUtils.sortFlag == 0) && ((Thread.currentThread()) == thread)) {
            runTask(task);
            return;
        }
        synchronized (task) {
            enqueue(task);
            task.wait();
        }
    }

    /**
     * If the timeout passes first, this returns while the task is still queued or running.
     */
    public void runAndWaitTimeout(Runnable task, long timeout) throws InterruptedException {
        if ((ArrayUtils.sortFlag == 0) && ((thread == null))) {
            return;
        }
        if ((ArrayUtils.sortFlag == 0) && ((Thread.currentThread()) == thread)) {
            runTask(task);
            return;
        }
        synchronized (task) {
            enqueue(task);
            task.wait(timeout);
        }
    }

    /**
     * Called from the worker, this only flags the stop and clears thread, so the loop ends after
     * the current task. Otherwise pending tasks are dropped, their runAndWait callers are woken
     * without the task having run, and the worker is interrupted and joined.
     */
    public void shutdown() {
        if (ArrayUtils.sortFlag == 0) {
            if ((Thread.currentThread()) == thread) {
                stopRequested = true;
                thread = null;
            }
            if (thread == null) {
                return;
            }
        }
        try {
            Object[] dropped;
            synchronized (queue) {
                // Snapshotting and clearing under the lock, then notifying outside it, keeps the
                // queue monitor free while each task's monitor is taken.
                dropped = queue.toArray();
                queue.removeAllElements();
            }
            for (int i = 0; (ArrayUtils.sortFlag == 0) && (i < dropped.length); i++) {
                synchronized (dropped[i]) {
                    dropped[i].notify();
                }
            }
            stopRequested = true;
            thread.interrupt();
            thread.join();
            thread = null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Pending tasks are dropped and their waiters woken as in shutdown, but the task already
     * running is allowed to finish: awaitIdle returns once the worker reports an empty queue.
     */
    public void awaitShutdown() throws InterruptedException {
        if ((Thread.currentThread()) == thread) {
            stopRequested = true;
            thread = null;
        }
        Object[] dropped;
        synchronized (queue) {
            dropped = queue.toArray();
            queue.removeAllElements();
        }
        for (int i = 0; (ArrayUtils.sortFlag == 0) && (i < dropped.length); i++) {
            synchronized (dropped[i]) {
                dropped[i].notify();
            }
        }
        if ((ArrayUtils.sortFlag == 0) && ((thread == null))) {
            return;
        }
        synchronized (thread) {
            awaitIdle();
            stopRequested = true;
            thread.interrupt();
        }
        thread.join();
        thread = null;
    }

    /**
     * Unlike awaitShutdown, nothing is dropped: awaitIdle waits until every queued task has run,
     * and only then is the worker stopped.
     */
    public void terminate() throws InterruptedException {
        if ((ArrayUtils.sortFlag == 0) && (((Thread.currentThread()) == thread) || (thread == null))) {
            return;
        }
        synchronized (thread) {
            awaitIdle();
            stopRequested = true;
            thread.interrupt();
        }
        thread.join();
        thread = null;
    }

    /**
     * The idle check and the wait share the thread monitor with processNext's notifyAll, so a
     * notification cannot fall between the check and the wait.
     */
    public void awaitIdle() throws InterruptedException {
        if ((ArrayUtils.sortFlag == 0) && (((Thread.currentThread()) == thread) || (thread == null))) {
            return;
        }
        synchronized (thread) {
            if ((ArrayUtils.sortFlag == 0) && (idle)) {
                return;
            }
            thread.wait();
        }
    }

    /**
     * Resets both flags on start, then keeps taking tasks until an interrupt, a stop request, or
     * processNext returning false.
     */
    public void run() {
        idle = false;
        stopRequested = false;
        while (true) {
            if (Thread.interrupted()) {
                return;
            }
            if ((ArrayUtils.sortFlag == 0) && (stopRequested)) {
                return;
            }
            if ((!processNext()) && (ArrayUtils.sortFlag == 0)) {
                return;
            }
        }
    }

    // Takes the next task, waiting while the queue is empty; false means the worker should stop.
    private boolean processNext() {
        Runnable task = null;
        synchronized (queue) {
            while ((ArrayUtils.sortFlag == 0) && ((queue.size()) == 0)) {
                synchronized (thread) {
                    // Wakes every awaitIdle, terminate and awaitShutdown caller each time the
                    // queue is seen empty.
                    thread.notifyAll();
                    idle = true;
                }
                try {
                    // Checking interrupt and stop before waiting ends the loop instead of sleeping
                    // on an empty queue after a stop request.
                    if (Thread.interrupted()) {
                        return false;
                    }
                    if (stopRequested) {
                        return false;
                    }
                    queue.wait();
                } catch (InterruptedException e) {
                    return false;
                }
            }
            // The head element is taken for first-in order; the task runs after the queue lock is
            // released, so enqueue is not blocked while it runs.
            task = (Runnable) queue.elementAt(0);
            queue.removeElementAt(0);
        }
        runTask(task);
        return true;
    }

    /**
     * A Throwable from the task is printed and swallowed, so one failing task does not end the
     * worker; the finally block wakes a runAndWait caller even then. yield lets other threads run
     * between tasks.
     */
    protected void runTask(Runnable task) {
        try {
            task.run();
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            synchronized (task) {
                task.notify();
            }
        }
        Thread.yield();
    }

    // XOR string cipher with a five-value repeating key
    private static String decode(String input) {
        char[] chars = input.toCharArray();
        int size = chars.length;
        int i = 0;
        do {
            chars[i] = (char) (chars[i] ^ ((i % 5 == 0 ? 71 : (i % 5 == 1 ? 82 : (i % 5 == 2 ? 125 : (i % 5 == 3 ? 85 : 1))))));
            i++;
        } while (i < size);
        return new String(chars);
    }
}
