/*
 * Tests ObjectPool through Numbers, a subclass that makes strings object-1, object-2 and so on,
 * and whose validate, expire and holdingLock answers come from lists the tests fill. md builds
 * metadata with an initial count, a maximum, a soft or hard limit and a user timeout of 0. The
 * cases cover lending and retiring, waiting at a hard maximum, growing past a soft one, cleanup of
 * idle objects, reclaiming objects held too long, skipping locked objects and disabled pooling.
 */
package solberel.pool;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

import solberel.logger.LoggerService;

class ObjectPoolTest {

    /** A pool of numbered objects; objects listed in bad fail validation. */
    static class Numbers extends ObjectPool {
        /**
         * Counts creations, so a test can tell a reused object from a new one.
         */
        final AtomicInteger created = new AtomicInteger();
        final List<Object> bad = new ArrayList<>();
        final List<Object> expired = new ArrayList<>();
        final List<Object> held = new ArrayList<>();

        Numbers(PoolMetaData md) throws Exception {
            super(md);
            logger = LoggerService.createDefaultLogger();
            init();
        }

        protected Object create() {
            return "object-" + created.incrementAndGet();
        }

        protected boolean validate(Object o) {
            return !bad.contains(o);
        }

        protected void expire(Object o) {
            expired.add(o);
        }

        protected boolean holdingLock(Object o) {
            return held.contains(o);
        }
    }

    private static PoolMetaData md(int initial, int max, boolean soft) {
        PoolMetaData md = new PoolMetaData();
        md.setName("test");
        md.setInitialObjects(initial);
        md.setMaximumSize(max);
        md.setMaximumSoft(soft);
        // Tests that want held objects reclaimed raise this to 1 themselves.
        md.setUserTimeout(0);
        return md;
    }

    @Test
    void lendsTakesBackAndRetiresObjects() throws Exception {
        Numbers pool = new Numbers(md(2, 5, false));
        // With 2 initial objects, both exist and are checked in before any request.
        assertEquals(2, pool.numTotalObjects());
        assertEquals(2, pool.numCheckedInObjects());
        Object a = pool.requestObject();
        assertEquals(1, pool.numCheckedOutObjects());
        pool.returnObject(a);
        assertEquals(0, pool.numCheckedOutObjects());
        // an object that no longer validates is retired and a good one is lent instead
        pool.bad.add(a);
        Object b = pool.requestObject();
        assertNotSame(a, b);
        assertTrue(pool.expired.contains(a));
        assertEquals(1, pool.numTotalObjects());
    }

    @Test
    void aHardMaximumMakesTheNextBorrowerWaitForAReturn() throws Exception {
        // Hard maximum 1 and no initial objects: the second request must wait until the thread
        // returns a after about 200 ms.
        Numbers pool = new Numbers(md(0, 1, false));
        Object a = pool.requestObject();
        new Thread(() -> {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
            }
            pool.returnObject(a);
        }).start();
        long t0 = System.currentTimeMillis();
        assertSame(a, pool.requestObject());
        // 150 ms instead of 200 leaves room for timer and thread start delays.
        assertTrue(System.currentTimeMillis() - t0 >= 150);
        // Only one object was ever made, so the waiting request got the returned one.
        assertEquals(1, pool.created.get());
    }

    @Test
    void aSoftMaximumCreatesPastTheLimit() throws Exception {
        // With a soft maximum of 1, the second request makes object-2 instead of waiting.
        Numbers pool = new Numbers(md(0, 1, true));
        pool.requestObject();
        pool.requestObject();
        assertEquals(2, pool.numTotalObjects());
    }

    @Test
    void theSkimmerRetiresIdleObjectsDownToTheMinimumAndRefills() throws Exception {
        PoolMetaData md = md(4, 10, false);
        // With object timeout 0 and the short sleep, all four idle objects count as too old:
        // cleanUp retires 3 and keeps the minimum of 1.
        md.setObjectTimeout(0);
        md.setMinimumSize(1);
        Numbers pool = new Numbers(md);
        Thread.sleep(5);
        pool.cleanUp();
        assertEquals(1, pool.numCheckedInObjects());
        assertEquals(3, pool.expired.size());
        // The pool reads this same metadata later, so raising the minimum to 3 makes the next
        // cleanUp create objects back up to 3.
        md.setMinimumSize(3);
        pool.cleanUp();
        assertEquals(3, pool.numCheckedInObjects());
    }

    @Test
    void theLifeguardTakesBackObjectsHeldTooLong() throws Exception {
        PoolMetaData md = md(0, 2, false);
        // A user timeout of 1 lets the background check take the object back; the loop polls for
        // up to 5000 ms.
        md.setUserTimeout(1);
        Numbers pool = new Numbers(md);
        pool.requestObject();
        long deadline = System.currentTimeMillis() + 5000;
        while (pool.numCheckedOutObjects() > 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
        }
        assertEquals(0, pool.numCheckedOutObjects());
        // With pooling on, the reclaimed object goes back checked in rather than destroyed.
        assertEquals(1, pool.numCheckedInObjects());
    }

    @Test
    void aHeldObjectIsNotLentAndANewOneIsCreatedInstead() throws Exception {
        Numbers pool = new Numbers(md(1, 2, false));
        Object first = pool.requestObject();
        pool.returnObject(first);
        // The returned object now reports a held lock, so the next request skips it and creates
        // object-2, for 2 in total.
        pool.held.add(first);
        Object b = pool.requestObject();
        assertNotSame(first, b);
        assertEquals(1, pool.numCheckedOutObjects());
        assertEquals(2, pool.numTotalObjects());
    }

    @Test
    void withPoolingDisabledTheLifeguardDestroysAnObjectHeldTooLong() throws Exception {
        PoolMetaData md = md(0, 2, false);
        // With pooling disabled, a reclaimed object is expired instead of checked in, leaving the
        // pool empty.
        md.setDisablePooling(true);
        md.setUserTimeout(1);
        Numbers pool = new Numbers(md);
        Object a = pool.requestObject();
        long deadline = System.currentTimeMillis() + 5000;
        while (pool.numCheckedOutObjects() > 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
        }
        assertEquals(0, pool.numCheckedOutObjects());
        assertEquals(0, pool.numTotalObjects());
        assertEquals(List.of(a), pool.expired);
    }

    @Test
    void withPoolingDisabledAReturnedObjectIsDestroyed() throws Exception {
        PoolMetaData md = md(0, 2, false);
        md.setDisablePooling(true);
        Numbers pool = new Numbers(md);
        Object a = pool.requestObject();
        // Under disabled pooling a returned object is expired at once.
        pool.returnObject(a);
        assertEquals(0, pool.numTotalObjects());
        assertTrue(pool.expired.contains(a));
    }
}
