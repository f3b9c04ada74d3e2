package lt.selmera.util;

/**
 * Body of a pool's cleaner thread. Each pass sleeps the pool's expiration timeout, read anew
 * every pass (at least 1 ms), then drops the expired idle objects. Ends when interrupted.
 */
final class PoolCleaner implements Runnable
{
    private final ObjectPool objectPool;
    private final ResourcePool resourcePool;

    PoolCleaner(ObjectPool pool)
    {
        objectPool = pool;
        resourcePool = null;
    }

    PoolCleaner(ResourcePool pool)
    {
        objectPool = null;
        resourcePool = pool;
    }

    public void run()
    {
        try
        {
            while(!Thread.currentThread().isInterrupted())
            {
                long timeout = objectPool != null ? ObjectPool.expirationTimeoutOf(objectPool)
                        : ResourcePool.maxIdleOf(resourcePool);
                Thread.sleep(Math.max(1, timeout));
                if(objectPool != null)
                    objectPool.cleanUp();
                else
                    resourcePool.evictExpired();
            }
        }
        catch (InterruptedException e)
        {
            // close() interrupts the cleaner: end the thread.
        }
    }
}
