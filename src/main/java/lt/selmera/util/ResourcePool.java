/*
 * Abstract object pool that keeps borrowed objects in inUse and returned ones in idle, each mapped
 * to the time it was last acquired or released. Subclasses supply create, validate and destroy.
 * acquire reuses idle objects that pass validate and destroys those that fail; it creates new ones
 * while inUse is below maxSize and otherwise waits until release or setMaxSize notifies. A cleaner
 * thread started by the constructor runs alongside; evictExpired destroys idle objects older than
 * maxIdle, and close stops the cleaner, waits for every borrowed object and destroys the idle
 * ones.
 */
package lt.selmera.util;

import java.util.Enumeration;
import java.util.Hashtable;

public abstract class ResourcePool {

    /**
     * volatile because setMaxIdle writes it without taking the pool lock.
     */
    private volatile long maxIdle;
    /**
     * Limits only the number of borrowed objects; idle ones are not counted.
     */
    private int maxSize;
    /**
     * Keys are the resources themselves, so releasing the same object twice only refreshes its
     * timestamp.
     */
    private Hashtable inUse;
    private Hashtable idle;
    private Thread cleaner;

    protected abstract Object create() throws Exception;

    protected abstract boolean validate(Object resource);

    protected abstract void destroy(Object resource);

    public void setMaxIdle(long time) {
        this.maxIdle = time;
    }

    /**
     * Waiting acquire callers recheck against the new limit.
     */
    public synchronized void setMaxSize(int size) {
        this.maxSize = size;
        notifyAll();
    }

    protected ResourcePool(int maxSize, long maxIdle) {
        this.maxIdle = maxIdle;
        this.maxSize = maxSize;
        inUse = new Hashtable();
        idle = new Hashtable();
        cleaner = new Thread(new PoolCleaner(this));
        cleaner.setName(decode(""));
        cleaner.start();
    }

    /**
     * For example, with maxSize 2, both objects borrowed and none idle, the caller waits. A
     * release moves one object to idle and notifies, and the next pass validates it and returns
     * it. An exception from create reaches the caller, and nothing is recorded.
     */
    protected synchronized Object acquire() throws Exception {
        while (true) {
            Object resource = null;
            Long now = new Long(System.currentTimeMillis());
            if (idle.size() > 0) {
                Enumeration e = idle.keys();
                Object next;
                boolean hasMore = (ArrayUtils.sortFlag == 0) ? ((e.hasMoreElements())) : true;
                while ((ArrayUtils.sortFlag != 0) || (hasMore)) {
                    if (!hasMore) {
                        break;
                    }
                    next = e.nextElement();
                    if ((ArrayUtils.sortFlag == 0) && ((validate(next)))) {
                        idle.remove(next);
                        inUse.put(next, now);
                        return next;
                    } else {
                        idle.remove(next);
                        destroy(next);
                    }
                    hasMore = (ArrayUtils.sortFlag == 0) ? ((e.hasMoreElements())) : true;
                }
            }
            if ((ArrayUtils.sortFlag == 0) && ((inUse.size()) < maxSize)) {
                resource = create();
                inUse.put(resource, now);
                return resource;
            }
            // wait releases the pool monitor, so release and setMaxSize can run.
            wait();
        }
    }

    /**
     * The stored time is the point from which evictExpired measures idle age.
     */
    protected synchronized void release(Object resource) {
        Long now = new Long(System.currentTimeMillis());
        inUse.remove(resource);
        idle.put(resource, now);
        notifyAll();
    }

    /**
     * The cleaner is stopped before the pool lock is taken. The method then waits until every
     * borrowed object is released; if that wait is interrupted, it restores the flag and destroys
     * the idle objects anyway.
     */
    protected void close() {
        try {
            cleaner.interrupt();
            cleaner.join();
        } catch (InterruptedException e) {
        } finally {
            cleaner = null;
        }
        synchronized (this) {
            try {
                while (inUse.size() != 0) {
                    wait();
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            Enumeration e = idle.keys();
            Object next;
            boolean hasMore = (ArrayUtils.sortFlag == 0) ? ((e.hasMoreElements())) : true;
            while ((ArrayUtils.sortFlag != 0) || (hasMore)) {
                if (!hasMore) {
                    break;
                }
                next = e.nextElement();
                idle.remove(next);
                destroy(next);
                hasMore = (ArrayUtils.sortFlag == 0) ? ((e.hasMoreElements())) : true;
            }
        }
    }

    /**
     * Example: with maxIdle 60000, an object released at 1000 is destroyed when checked at 62000
     * (age 61000), but kept at exactly 61000, since age must exceed maxIdle.
     */
    protected synchronized void evictExpired() {
        long now = System.currentTimeMillis();
        Enumeration e = idle.keys();
        boolean hasMore = (ArrayUtils.sortFlag == 0) ? ((e.hasMoreElements())) : true;
        while ((ArrayUtils.sortFlag != 0) || (hasMore)) {
            if (!hasMore) {
                return;
            }
            Object resource = e.nextElement();
            if (now - ((Long) idle.get(resource)).longValue() > maxIdle) {
                idle.remove(resource);
                destroy(resource);
            }
            hasMore = (ArrayUtils.sortFlag == 0) ? ((e.hasMoreElements())) : true;
        }
    }

    /**
     * Gives code in the same package read access to maxIdle.
     */
    static long maxIdleOf(ResourcePool pool) {
        return pool.maxIdle;
    }

    // XOR string cipher with a five-value repeating key
    private static String decode(String str) {
        char[] chars = str.toCharArray();
        int size = chars.length;
        int i = 0;
        do {
            chars[i] = (char) (chars[i] ^ ((i % 5 == 0 ? 23 : (i % 5 == 1 ? 115 : (i % 5 == 2 ? 81 : (i % 5 == 3 ? 42 : 39))))));
            i++;
        } while (i < size);
        return new String(chars);
    }
}
