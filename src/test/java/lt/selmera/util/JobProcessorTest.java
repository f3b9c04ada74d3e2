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
    private final JobProcessor processor = new JobProcessor();
    private final List<Object> log = Collections.synchronizedList(new ArrayList<>());
    private volatile Thread worker;

    @AfterEach
    void stop()
    {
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
        assertEquals(List.of(0, 1, 2, 3, 4, 5), log);
        assertNotSame(Thread.currentThread(), worker);
    }

    @Test
    void shutdownRunsQueuedJobsThenStops() throws Exception
    {
        for (int i = 0; i < 3; i++)
            processor.add(job(i, 50));
        processor.shutdown();
        assertEquals(List.of(0, 1, 2), log);
        assertFalse(worker.isAlive());
        assertTimeoutPreemptively(Duration.ofSeconds(10), () -> processor.addAndWait(job(3, 0)));
        assertEquals(3, log.size());
    }

    /** Waits (10 s at most) until the first sleeping job has started on the worker. */
    private void awaitWorker() throws InterruptedException
    {
        for (int i = 0; i < 1000 && worker == null; i++)
            Thread.sleep(10);
    }

    @Test
    void interruptAndAbortStopsRunningJobAndDropsQueue() throws Exception
    {
        processor.add(job("first", 60_000));
        processor.add(job("second", 0));
        awaitWorker();
        processor.interruptAndAbort();
        assertEquals(List.of("interrupted"), log);
        assertFalse(worker.isAlive());
    }

    @Test
    void abortLetsRunningJobFinishAndDropsQueue() throws Exception
    {
        processor.add(job("first", 200));
        processor.add(job("second", 0));
        awaitWorker();
        processor.abort();
        assertEquals(List.of("first"), log);
        assertFalse(worker.isAlive());
    }
}
