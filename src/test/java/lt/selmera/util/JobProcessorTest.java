/*
 * Tests JobProcessor, which runs queued Runnables in order on its own worker thread, and
 * BackgroundQueue. The cases cover waiting for a job, shutdown, abort with and without interrupt,
 * and a job that waits on its own queue. Each job records its thread and logs a mark or
 * "interrupted" into a synchronized list, since the worker writes that list while the test thread
 * reads it. Helpers poll with bounded sleeps until the worker has started or a job is queued, and
 * timeouts turn a hang into a failure.
 */
package lt.selmera.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class JobProcessorTest
{
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh processor and log.
     */
    private final JobProcessor processor = new JobProcessor();
    private final List<Object> log = Collections.synchronizedList(new ArrayList<>());
    /**
     * Each job sets this as it starts, so the test can see which thread ran it and whether that
     * thread has ended.
     */
    private volatile Thread worker;

    @AfterEach
    void stop()
    {
        // Stops any long-sleeping job that a failed test left behind.
        processor.interruptAndAbort();
    }

    private Runnable job(Object mark, long sleepMillis)
    {
        return () -> {
            worker = Thread.currentThread();
            try
            {
                Thread.sleep(sleepMillis);
                log.add(mark);
            }
            catch (InterruptedException e)
            {
                // The mark is skipped when the sleep is interrupted, so the log shows which jobs
                // were cut short.
                log.add("interrupted");
            }
        };
    }

    @Test
    void jobsRunInOrderOnItsThreadAndAddAndWaitWaits() throws Exception
    {
        for (int i = 0; i < 5; i++)
            processor.add(job(i, 0));
        processor.addAndWait(job(5, 0));
        // addAndWait returns only after its job has run, and every earlier job ran before it.
        assertEquals(List.of(0, 1, 2, 3, 4, 5), log);
        assertNotSame(Thread.currentThread(), worker);
    }

    @Test
    void shutdownRunsQueuedJobsThenStops() throws Exception
    {
        for (int i = 0; i < 3; i++)
            processor.add(job(i, 50));
        processor.shutdown();
        // shutdown returns once the three 50 ms jobs are done and the worker has ended.
        assertEquals(List.of(0, 1, 2), log);
        assertFalse(worker.isAlive());
        // After shutdown the job does not run, yet the call must still return instead of blocking.
        assertTimeoutPreemptively(Duration.ofSeconds(10), () -> processor.addAndWait(job(3, 0)));
        assertEquals(3, log.size());
    }

    /** Waits (10 s at most) until the first sleeping job has started on the worker. */
    private void awaitWorker() throws InterruptedException
    {
        // 1000 tries of 10 ms each, about 10 seconds in all.
        for (int i = 0; i < 1000 && worker == null; i++)
            Thread.sleep(10);
    }

    @Test
    void interruptAndAbortStopsRunningJobAndDropsQueue() throws Exception
    {
        processor.add(job("first", 60_000));
        processor.add(job("second", 0));
        awaitWorker();
        // The 60-second sleep is interrupted, "second" is dropped, and the worker ends.
        processor.interruptAndAbort();
        assertEquals(List.of("interrupted"), log);
        assertFalse(worker.isAlive());
    }

    /** Calls addAndWait on another thread and returns once that job is queued. */
    private Thread addAndWaitElsewhere(Runnable job) throws InterruptedException
    {
        Thread waiter = new Thread(() -> {
            try
            {
                // The empty catch below lets the waiter thread end quietly if it is interrupted.
                processor.addAndWait(job);
            }
            catch (InterruptedException e)
            {
            }
        });
        waiter.start();
        // Polls the processor's queue so the caller knows the wait has begun before it aborts.
        for (int i = 0; i < 1000 && !processor.jobs.contains(job); i++)
            Thread.sleep(10);
        return waiter;
    }

    @Test
    void interruptAndAbortWakesCallerWaitingForDroppedJob() throws Exception
    {
        processor.add(job("first", 60_000));
        awaitWorker();
        Thread waiter = addAndWaitElsewhere(job("second", 0));
        processor.interruptAndAbort();
        // The waiter must return even though its job was dropped and never ran.
        assertTimeoutPreemptively(Duration.ofSeconds(10), () -> waiter.join());
        assertEquals(List.of("interrupted"), log);
    }

    @Test
    void abortOnTheWorkerWakesCallerWaitingForDroppedJob() throws Exception
    {
        // This job runs on the worker, waits until the waiter's job is queued, then aborts from
        // the worker itself.
        processor.add(() -> {
            try
            {
                while (processor.jobs.isEmpty())
                    Thread.sleep(10);
                processor.abort();
            }
            catch (InterruptedException e)
            {
            }
        });
        Thread waiter = addAndWaitElsewhere(job("second", 0));
        assertTimeoutPreemptively(Duration.ofSeconds(10), () -> waiter.join());
        // The dropped job never logged anything.
        assertEquals(List.of(), log);
    }

    @Test
    void jobWaitingForAnotherOnItsOwnProcessorRunsIt()
    {
        // A job calling addAndWait on its own processor would wait on itself, so the inner jobs
        // are expected to run, in order, before it goes on.
        assertTimeoutPreemptively(Duration.ofSeconds(10), () -> processor.addAndWait(() -> {
            try
            {
                processor.addAndWait(job("inner", 0));
                // The form with an extra argument of 0 must behave the same way here.
                processor.addAndWait(job("timed", 0), 0);
                log.add("outer");
            }
            catch (InterruptedException e)
            {
            }
        }));
        assertEquals(List.of("inner", "timed", "outer"), log);
    }

    @Test
    void backgroundQueueRunsNestedWaitAndWakesCallerOfDroppedTask() throws Exception
    {
        BackgroundQueue queue = new BackgroundQueue("queue");
        try
        {
            assertTimeoutPreemptively(Duration.ofSeconds(10), () -> queue.runAndWait(() -> {
                try
                {
                    // The same nested wait, this time through runAndWait on a BackgroundQueue.
                    queue.runAndWait(job("inner", 0));
                }
                catch (InterruptedException e)
                {
                }
            }));
            assertEquals(List.of("inner"), log);
            Runnable dropped = job("dropped", 0);
            queue.enqueue(job("long", 60_000));
            Thread waiter = new Thread(() -> {
                try
                {
                    queue.runAndWait(dropped);
                }
                catch (InterruptedException e)
                {
                }
            });
            waiter.start();
            // Polls until the waiter's task is queued behind the long job.
            for (int i = 0; i < 1000 && !queue.queue.contains(dropped); i++)
                Thread.sleep(10);
            // shutdown interrupts the long job and drops the queued task, which wakes the waiter.
            queue.shutdown();
            assertTimeoutPreemptively(Duration.ofSeconds(10), () -> waiter.join());
            assertEquals(List.of("inner", "interrupted"), log);
        }
        finally
        {
            // Stops the queue's thread even when an assertion has failed.
            queue.shutdown();
        }
    }

    @Test
    void abortLetsRunningJobFinishAndDropsQueue() throws Exception
    {
        processor.add(job("first", 200));
        processor.add(job("second", 0));
        awaitWorker();
        processor.abort();
        // abort waits for the 200 ms job to finish, drops "second", and ends the worker.
        assertEquals(List.of("first"), log);
        assertFalse(worker.isAlive());
    }
}
