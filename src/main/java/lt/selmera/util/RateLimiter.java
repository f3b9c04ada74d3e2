/*
 * Paces a loop to about rate calls per second by waiting out what remains of the period since the
 * last call returned.
 */
package lt.selmera.util;

public class RateLimiter {

    long periodMillis, lastTime;

    public RateLimiter(float rate) {
        // A rate of 4 gives 1000 / 4 = 250 ms.
        periodMillis = (long) (1e3 / rate);
        reset();
    }

    public void reset() {
        lastTime = System.currentTimeMillis();
    }

    public void sleepUntilNext(Object waitObject) throws InterruptedException {
        long now = System.currentTimeMillis();
        long waitMillis = lastTime + periodMillis - now;
        // A caller already past the period does not wait at all.
        if(waitMillis > 0) {
            synchronized(waitObject) {
                // wait needs the object's monitor, and a notify on waitObject can end the wait
                // early.
                waitObject.wait(waitMillis);
            }
        }
        lastTime = System.currentTimeMillis();
    }
    
    public void waitNext() throws InterruptedException{
    	sleepUntilNext(this);
    }

}
