/*
 * Runs queued Runnable jobs one at a time, in order, on a single low-priority worker thread
 * started by the constructor. Callers enqueue with add, or with addAndWait, which blocks on the
 * job's own monitor until processJob notifies it after the run. When the queue empties, the worker
 * notifies waiters on the thread object and sets jobListEmpty; waitForAll, shutdown and abort use
 * this to wait for the queue to drain. Setting processor to null marks the processor stopped, and
 * later add calls do nothing.
 */
package lt.selmera.util;

import java.util.Vector;

public class JobProcessor implements Runnable
{
    protected Vector jobs;
    protected Thread processor;

    private static JobProcessor instance;

        protected volatile boolean jobListEmpty = true;
    protected volatile boolean stopProcessing = false;

        /**
         * Creates the shared instance on the first call only; the method is synchronized, so
         * concurrent callers get the same object.
         */
        public static synchronized JobProcessor defaultProcessor()
    {
        if(instance == null)
            instance = new JobProcessor("Default JobProcessor");
        return instance;

               }

        public JobProcessor()
    {
        this("JobProcessor");
        ;

               }

        public JobProcessor(String name)
    {
        jobs = new Vector();
        processor = new Thread(this);
        processor.setName(name);
        processor.setPriority(Thread.MIN_PRIORITY);
        processor.start();

               }

        public void add(Runnable job)
    {
        if(processor == null)
            return;

        synchronized(jobs)
        {
            // The worker checks the size and waits under this same lock, so this notify cannot
            // fall between its check and its wait.
            jobs.addElement(job);
            jobs.notify();
            jobListEmpty = false;

               }

               }                    public void addAndWait(Runnable job) throws InterruptedException
    {
        if(processor == null)
            return;
        // On the worker thread the job runs at once: waiting there for the worker would never end.
        if(Thread.currentThread() == processor)
        {
            processJob(job);
            return;
        }
        // The caller locks the job before queuing it, so the worker's notify after the run cannot
        // happen before wait has started.
        synchronized(job)
        {
            add(job);
            job.wait();

               }

               }                    public void addAndWait(Runnable job, long timeout) throws InterruptedException
    {
        if(processor == null)
            return;
        if(Thread.currentThread() == processor)
        {
            processJob(job);
            return;
        }
        synchronized(job)
        {
            add(job);
            // Returns after timeout milliseconds even if the job has not run yet; the job then
            // stays queued.
            job.wait(timeout);

               }

               }                                    public void interruptAndAbort()
    {
        // Called from the worker itself, it only marks the loop to stop, and the null processor
        // makes the next check return.
        if(Thread.currentThread() == processor)
        {
                            stopProcessing = true;
            processor = null;

               }
        if(processor == null)
            return;
        try
        {
            Object[] discarded;
            synchronized(jobs)
            {
                // Queued jobs are discarded, and a running job is interrupted rather than waited
                // for. The addAndWait callers of the discarded jobs are woken.
                discarded = jobs.toArray();
                jobs.removeAllElements();

               }
            for(int i = 0; i < discarded.length; i++)
                synchronized(discarded[i])
                {
                    discarded[i].notify();
                }
            // stopProcessing is set as well as the interrupt, so the loop still ends if a job
            // clears the interrupt status; join then waits for the worker to exit.
            stopProcessing = true;
            processor.interrupt();
            processor.join();
            processor = null;

               }
        catch(InterruptedException e)
        {
            // Restores the caller's interrupt status when join is interrupted; processor then
            // stays set.
            Thread.currentThread().interrupt();

               }

               }                    public void abort() throws InterruptedException
    {
         if(Thread.currentThread() == processor)
        {
                            stopProcessing = true;
            processor = null;

               }
        // The queue is cleared, but a running job may finish: waitForAll blocks until the worker
        // reports an empty queue. The addAndWait callers of the discarded jobs are woken.
        Object[] discarded;
        synchronized(jobs)
        {
            discarded = jobs.toArray();
            jobs.removeAllElements();

               }
        for(int i = 0; i < discarded.length; i++)
            synchronized(discarded[i])
            {
                discarded[i].notify();
            }
        if(processor == null)
            return;
        // Under the thread's monitor, waitForAll blocks until the worker reports an empty queue,
        // which covers a job still running; only then is the worker stopped.
        synchronized(processor)
        {
            waitForAll();
            stopProcessing = true;
            processor.interrupt();

               }
        processor.join();
        processor = null;

               }                    public void shutdown() throws InterruptedException
    {
        // Unlike abort, keeps queued jobs, so they all run before the worker stops.
        if(Thread.currentThread() == processor)
            return;                                            // the processor thread must not wait for itself
        if(processor == null)
            return;
        synchronized(processor)
        {
            waitForAll();
            stopProcessing = true;
            processor.interrupt();

               }
        processor.join();
        processor = null;

               }                    public void waitForAll() throws InterruptedException
    {
        if(Thread.currentThread() == processor)
            return;                                 // the processor thread must not wait for itself
        if(processor == null)
            return;
        synchronized(processor)
        {
            // The worker sets jobListEmpty while holding this same monitor, so the notify cannot
            // fall between this check and the wait.
            if (jobListEmpty)
                return;
            processor.wait();

               }

               }                    public void run()
    {
        // Until the worker first finds the queue empty, jobListEmpty is false, so early waitForAll
        // callers block until then.
        jobListEmpty = false;
        stopProcessing = false;
        while(!Thread.interrupted() && !stopProcessing)
        {
            if(!processNextJob())
                break;                      // thread interrupted or aborted

               }

               }                    private boolean processNextJob()
    {
        Runnable job;
        synchronized(jobs)
        {
            // Each time the queue is found empty, waiters on the thread are woken. Interruption or
            // stopProcessing returns false, which ends run.
            while(jobs.size() == 0)
            {
                synchronized(processor)
                {
                    processor.notifyAll();
                    jobListEmpty = true;

               }
                try
                {
                    if(Thread.interrupted())
                        return false;
                    if(stopProcessing)
                        return false;
                    jobs.wait();

               }
                catch (InterruptedException e)
                {
                    return false;

               }

               }
            // Takes the oldest job, then runs it outside the jobs lock, so add can keep enqueuing
            // during the run.
            job = (Runnable)jobs.elementAt(0);
            jobs.removeElementAt(0);

               }
        processJob(job);
        return true;

               }                    protected void processJob(Runnable job)
    {
        // Any Throwable from a job is printed and swallowed, so the worker continues. The finally
        // block wakes an addAndWait caller whether or not the job failed.
        try
        {
            job.run();

               }
        catch(Throwable t)
        {
            t.printStackTrace();

               }
        finally
        {
            synchronized(job)
            {
                job.notify();

               }

               }
        // Yields after each job so other threads get a turn between jobs.
        Thread.yield();

               }
}
