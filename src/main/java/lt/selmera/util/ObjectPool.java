/*
 * Lends out objects that subclasses create, check and expire, with a cap on how many are out at
 * once. Two Hashtables map each object to a timestamp: borrowed holds objects on loan and
 * available holds returned ones. borrowObject reuses a valid available object, creates one while
 * under the limit, or waits on the pool's monitor until returnObject or setMaximumSize notifies.
 * The constructor starts a cleaner thread built from PoolCleaner; close stops that thread, waits
 * for every loan to come back, then expires what is left.
 */
package lt.selmera.util;

import java.util.Enumeration;
import java.util.Hashtable;

public abstract class ObjectPool
{
    private Hashtable borrowed;
    private Hashtable available;

        /**
         * Set and read without the pool's lock, so it is volatile.
         */
        private volatile long expirationTimeout;
    private int   maximumSize;

        private Thread cleaner;

        public void setExpirationTimeout(long timeout)
    {
        expirationTimeout = timeout;

        }

        public synchronized void setMaximumSize(int maximumSize)
    {
        this.maximumSize = maximumSize;
        // Wakes borrowers blocked in borrowObject, so a raised limit takes effect at once.
        this.notifyAll();

               }

        protected ObjectPool(int maximumSize, long expirationTimeout)
    {
        this.expirationTimeout = expirationTimeout;
        this.maximumSize = maximumSize;
        borrowed = new Hashtable();
        available = new Hashtable();
        cleaner = new Thread(new PoolCleaner(this));
        cleaner.setName("ObjectPool Cleaner");
        cleaner.start();

               }

        protected abstract Object create() throws Exception;

        protected abstract boolean valid(Object o);

        protected abstract void expire(Object o);

        protected synchronized Object borrowObject() throws Exception
    {
        Object object;

        while (true)
        {
            long   now = System.currentTimeMillis();
            if(available.size() > 0)
            {
                // Available objects are tried in Hashtable order. Each invalid one is removed and
                // expired until a valid one is found.
                Enumeration e = available.keys();
                while(e.hasMoreElements())
                {
                    object = e.nextElement();
                    if(valid(object))
                    {
                        available.remove(object);
                        borrowed.put(object, new Long(now));
                        return (object);

                   }
                    available.remove(object);
                    expire(object);

                   }

                   }
            // The limit counts only borrowed objects: with maximumSize 2 and two on loan, a third
            // caller waits.
            if(borrowed.size() < maximumSize)
            {
                object = create();
                borrowed.put(object, new Long(now));
                return (object);

               }

            // After waking, the loop starts again with a fresh timestamp.
            wait();
            	   }
    }

        protected synchronized void returnObject(Object o)
    {
        long now = System.currentTimeMillis();
        borrowed.remove(o);
        // The timestamp records when the object became available, and cleanUp measures idle time
        // from it.
        available.put(o, new Long(now));
        notifyAll();

    }    protected void close()
    {
        // The cleaner is stopped first; then close waits until every borrowed object has been
        // returned.
        try
        {
            cleaner.interrupt();
            cleaner.join();

                   }
        catch (InterruptedException ignore)
        {
            ;

                   }
        finally

                {
            cleaner = null;

                   }
        synchronized(this)

            {
            try
            {
                do
                {
                    if(borrowed.size() != 0)
                        wait();
                    else

                       {
                        break;

                       }
                }
                while(true);

                   }
            catch (InterruptedException ignore)
            {
                // If interrupted while waiting, close restores the flag and still expires the
                // available objects.
                Thread.currentThread().interrupt();

                   }
            Enumeration e = available.keys();
            while(e.hasMoreElements())
            {
					Object object = e.nextElement();
					available.remove(object);
                    expire(object);
				}
		}

    }    protected synchronized void cleanUp()
    {
        Object o;
        long   now = System.currentTimeMillis();

        for(Enumeration e = available.keys(); e.hasMoreElements();)
        {
            o = e.nextElement();
            Long timestamp = (Long) available.get(o);

                // Objects idle longer than expirationTimeout are removed and expired: with a
                // timeout of 60000, one returned 61 seconds ago goes.
                if (now - timestamp > expirationTimeout)
                {
                    available.remove(o);
                    expire(o);
                    }
        	   }

    }    static long expirationTimeoutOf(ObjectPool objectPool)
    {
        return objectPool.expirationTimeout;
    }
}
