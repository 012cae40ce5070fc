package com.baidu.location.indoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.os.Looper;

import com.baidu.location.BDLocation;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The indoor location smoother: averaging of fixes, start, the steps toward the latest fix, stop. */
@RunWith(RobolectricTestRunner.class)
public class SmootherTest {
    private static final double E = 1e-9;

    private static BDLocation fix(double lat, double lng) {
        BDLocation l = new BDLocation();
        l.setLatitude(lat);
        l.setLongitude(lng);
        return l;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void sleep() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void averagesFixesWithin10mAndTakesJumps() {
        q smoother = new q();
        smoother.a(fix(39.9, 116.4));
        BDLocation near = fix(39.90004, 116.4);
        float[] metres = new float[1];
        Location.distanceBetween(39.9, 116.4, 39.90004, 116.4, metres);
        assertEquals(4.4f, metres[0], 0.1f);
        smoother.a(near);
        assertEquals(39.90002, smoother.j.getLatitude(), E);
        assertEquals(116.4, smoother.j.getLongitude(), E);
        smoother.a(fix(39.9002, 116.4003));
        assertEquals(39.9002, smoother.j.getLatitude(), E);
        assertEquals(116.4003, smoother.j.getLongitude(), E);
        // The step starts from the first fix.
        assertEquals(39.9, smoother.e.a, E);
    }

    @Test
    public void startedSmootherStepsTowardLatestFixReportsAndStops() {
        q smoother = new q();
        List<BDLocation> reported = new ArrayList<>();
        smoother.a = reported::add;
        smoother.a(fix(30.0, 120.0));
        smoother.a(fix(30.001, 120.002));
        smoother.d();
        assertTrue(smoother.c());
        shadowOf(Looper.getMainLooper()).idle();
        // 0.2 of the offset plus 0.01 of the summed offsets: 0.21 of the way.
        assertEquals(30.00021, smoother.e.a, E);
        assertEquals(120.00042, smoother.e.b, E);
        assertEquals(1, reported.size());
        assertEquals(30.00021, reported.get(0).getLatitude(), E);
        assertEquals(120.00042, reported.get(0).getLongitude(), E);

        // The next step comes 450 ms later (damped by the change of offset); its report is held
        // back while no more than q.b ms (wall clock) have passed since the last one.
        smoother.a(60_000L);
        idle(450);
        assertEquals(30.0 + 0.001 * (0.21 + 0.1559), smoother.e.a, E);
        assertEquals(1, reported.size());
        smoother.a(0L);
        sleep();
        idle(450);
        assertEquals(30.0 + 0.001 * (0.3659 + 0.155261), smoother.e.a, E);
        assertEquals(2, reported.size());
        assertEquals(smoother.e.b, reported.get(1).getLongitude(), E);

        smoother.a();
        assertFalse(smoother.c());
        smoother.a(fix(30.002, 120.0));
        sleep();
        idle(2000);
        assertEquals(2, reported.size());
    }

    /** No fix or no listener: no step. A step smaller than 2e-6 both ways moves e but is not reported. */
    @Test
    public void noStepWithoutFixOrListenerAndTinyStepsUnreported() {
        q smoother = new q();
        new r(smoother).run();
        assertNull(smoother.e);
        smoother.a(fix(30.0, 120.0));
        smoother.a(fix(30.001, 120.0));
        new r(smoother).run();
        assertEquals(30.0, smoother.e.a, E);

        List<BDLocation> reported = new ArrayList<>();
        smoother.a = reported::add;
        smoother.b();
        assertNull(smoother.e);
        assertEquals(-1, smoother.k);
        smoother.a(fix(30.0, 120.0));
        smoother.a(fix(30.000005, 120.000005));
        new r(smoother).run();
        assertEquals(30.00000105, smoother.e.a, E);
        assertEquals(0, reported.size());
    }
}
