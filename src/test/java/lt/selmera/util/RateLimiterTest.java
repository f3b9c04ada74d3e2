package lt.selmera.util;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class RateLimiterTest
{
    @Test
    void letsOneCallThroughPerPeriod() throws Exception
    {
        RateLimiter limiter = new RateLimiter(100);   // one call per 10 ms
        int calls = 40;
        long start = System.nanoTime();
        for (int i = 0; i < calls; i++)
            limiter.waitNext();
        double periods = (System.nanoTime() - start) / 10e6;
        // Calls per elapsed period: 1 when the rate holds; a load can only lower it.
        double ratio = calls / periods;
        assertTrue(ratio < 1.3, "calls per period " + ratio);
    }
}
