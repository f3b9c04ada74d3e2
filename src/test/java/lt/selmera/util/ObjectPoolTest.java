/*
 * Tests the pool through a subclass whose create() makes a fresh object, whose validity check
 * reads a flag a test can flip, and whose expire() records each object it receives. The tests
 * cover four cases: reuse of a returned object, replacement of an object that fails validation,
 * blocking when the pool is full, expiry after the idle timeout, and close() waiting for borrowed
 * objects.
 */
package lt.selmera.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import org.junit.jupiter.api.Test;

class ObjectPoolTest
{
    static class Pool extends ObjectPool
    {
        /**
         * Synchronized because expiries in the timeout and close tests happen on threads other
         * than the test thread that reads this list.
         */
        final List<Object> expired = Collections.synchronizedList(new ArrayList<>());
        /**
         * Volatile so that a flip made by the test thread is seen by whichever thread calls
         * valid().
         */
        volatile boolean valid = true;

        Pool(int maximumSize, long expirationTimeout)
        {
            super(maximumSize, expirationTimeout);
        }

        protected Object create()
        {
            return new Object();
        }

        protected boolean valid(Object o)
        {
            return valid;
        }

        protected void expire(Object o)
        {
            expired.add(o);
        }
    }

    /** Polls the condition for up to 10 s. */
    private static boolean eventually(BooleanSupplier condition) throws InterruptedException
    {
        // At most 1000 tries of 10 ms, so about 10 s in all. The final call re-checks the
        // condition, so the result reflects the state after the last sleep.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++)
            Thread.sleep(10);
        return condition.getAsBoolean();
    }

    @Test
    void returnedObjectIsBorrowedAgainAndInvalidOneIsReplaced() throws Exception
    {
        // The 60 s timeout keeps idle expiry out of this test, so the only expiry is the one
        // caused by the failed validation.
        Pool pool = new Pool(2, 60_000);
        Object a = pool.borrowObject();
        pool.returnObject(a);
        assertSame(a, pool.borrowObject());
        pool.returnObject(a);
        // With the flag false, the idle object a fails validation at the next borrow. The pool
        // must then expire a and create b, so the expired list ends up holding exactly a.
        pool.valid = false;
        Object b = pool.borrowObject();
        assertNotSame(a, b);
        assertEquals(List.of(a), pool.expired);
        pool.returnObject(b);
        pool.close();
    }

    @Test
    void fullPoolBlocksBorrowerUntilReturn() throws Exception
    {
        // A maximum size of 1 with a already borrowed forces the second borrow to wait.
        Pool pool = new Pool(1, 60_000);
        Object a = pool.borrowObject();
        AtomicReference<Object> got = new AtomicReference<>();
        Thread borrower = new Thread(() -> {
            try
            {
                got.set(pool.borrowObject());
            }
            catch (Exception e)
            {
            }
        });
        borrower.start();
        try
        {
            // WAITING, not TIMED_WAITING, shows the borrower is parked indefinitely rather than
            // polling.
            assertTrue(eventually(() -> borrower.getState() == Thread.State.WAITING));
            assertNull(got.get());
            pool.returnObject(a);
            // The bounded join keeps a broken hand-off from hanging the test.
            borrower.join(10_000);
            assertSame(a, got.get());
        }
        finally
        {
            // Interrupting releases the borrower if it is still blocked, so the unbounded join
            // below cannot hang.
            borrower.interrupt();
            borrower.join();
            pool.returnObject(a);
            if (got.get() != null)
                pool.returnObject(got.get());
            pool.close();
        }
    }

    @Test
    void idleObjectExpiresAfterTimeout() throws Exception
    {
        // With a 50 ms timeout, a expires on its own shortly after it is returned, with no further
        // calls from the test.
        Pool pool = new Pool(2, 50);
        Object a = pool.borrowObject();
        pool.returnObject(a);
        try
        {
            assertTrue(eventually(() -> pool.expired.contains(a)));
            Object b = pool.borrowObject();
            pool.returnObject(b);
            // b must be a new object because a was already expired.
            assertNotSame(a, b);
        }
        finally
        {
            pool.close();
        }
    }

    @Test
    void closeWaitsForBorrowedObjectsThenExpiresAllAndStopsCleaner() throws Exception
    {
        Pool pool = new Pool(3, 60_000);
        Object a = pool.borrowObject();
        Object b = pool.borrowObject();
        pool.returnObject(b);
        Thread closer = new Thread(pool::close);
        closer.start();
        closer.join(200);             // cannot end while a is borrowed
        assertTrue(closer.isAlive());
        // Even the idle b is not expired while a is still out.
        assertTrue(pool.expired.isEmpty());
        pool.returnObject(a);
        closer.join(10_000);
        assertFalse(closer.isAlive());
        // Exactly two entries, so each object was expired once.
        assertEquals(2, pool.expired.size());
        assertTrue(pool.expired.containsAll(List.of(a, b)));
        // The pool's cleaner thread, found by this name, must be gone once close() has returned.
        assertFalse(Thread.getAllStackTraces().keySet().stream()
                .anyMatch(t -> t.getName().equals("ObjectPool Cleaner")));
    }
}
