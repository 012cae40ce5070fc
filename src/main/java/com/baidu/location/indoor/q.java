/*
 * Smooths incoming location fixes into a position that glides toward the newest one. a(BDLocation)
 * stores each fix in c and its coordinates as the target d, seeding e on the first fix. After d()
 * posts n, each run of r works only while a listener is set: it adds the step from a(b) to e, and
 * if that step is not tiny and more than b ms have passed since k, it gives the listener a copy of
 * c carrying e's coordinates. a() stops the loop and clears the step state through b().
 */
package com.baidu.location.indoor;

import android.location.Location;
import android.os.Handler;

import com.baidu.location.BDLocation;

public class q {
    BDLocation c;
    a a;
    /**
     * Minimum gap in ms between emits, checked in r; r itself re-posts on a fixed 450 ms delay
     * whatever this is set to.
     */
    long b = 450;
    private b d = null;
    b e = null;
    /**
     * f, h and i hold the delta from two steps back, the last delta and the running sum of deltas;
     * a(b) shifts them each step.
     */
    private b f = new b();
    private b g = new b();
    private b h = new b();
    private b i = new b();
    BDLocation j = null;
    long k = -1;
    private boolean l = false;
    Handler m = new Handler();
    private Runnable n = new r(this);
    Runnable o = new s(this);

    class b {
        public double a;
        public double b;

        public b() {
            this.a = 0.0d;
            this.b = 0.0d;
        }

        public b(double x, double y) {
            this.a = x;
            this.b = y;
        }

        public b(b other) {
            this.a = other.a;
            this.b = other.b;
        }

        public b a(double s) {
            return new b(this.a * s, this.b * s);
        }

        public b a(b rhs) {
            return new b(this.a - rhs.a, this.b - rhs.b);
        }

        public b b(b rhs) {
            return new b(this.a + rhs.a, this.b + rhs.b);
        }

        /**
         * True only when both components are nonzero and under t in magnitude; r does not emit
         * such a step, so a step with a zero component still emits.
         */
        public boolean b(double t) {
            double ax = Math.abs(this.a);
            double ay = Math.abs(this.b);
            return ax > 0.0d && ax < t && ay > 0.0d && ay < t;
        }
    }

    public interface a {
        void a(BDLocation location);
    }

    // Step toward the latest raw position, mixing the current offset with accumulated and differential terms.
    b a(b pos) {
        b raw = this.d;
        if (raw == null || pos == null) {
            return null;
        }
        b delta = raw.a(pos);
        this.i = this.i.b(delta);
        // Difference of the two previous deltas, read before h and f shift, so it trails the
        // current delta by one step.
        b acceleration = this.h.a(this.f);
        this.f = new b(this.h);
        this.h = new b(delta);
        // One axis from a reset: a target 10 away gives delta 10, sum 10, difference 0, step
        // 2.0+0.1=2.1; after moving 2.1, delta 7.9, sum 17.9, difference 10, step
        // 1.58+0.179-0.2=1.559.
        return delta.a(0.2d).b(this.i.a(0.01d)).b(acceleration.a(-0.02d));
    }

    public void a() {
        if (!this.l) {
            return;
        }
        this.l = false;
        this.m.removeCallbacks(this.o);
        b();
    }

    public void a(long milliseconds) {
        this.b = milliseconds;
    }

    public synchronized void a(BDLocation location) {
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        this.c = location;
        this.d = new b(latitude, longitude);
        if (this.e == null) {
            // Seeding e with the first fix makes smoothing start there, not at (0,0).
            this.e = new b(latitude, longitude);
        }
        if (this.j == null) {
            this.j = new BDLocation(location);
        } else {
            double smoothed_latitude = this.j.getLatitude();
            double smoothed_longitude = this.j.getLongitude();
            double raw_latitude = location.getLatitude();
            double raw_longitude = location.getLongitude();
            float[] dt = new float[2];
            Location.distanceBetween(smoothed_latitude, smoothed_longitude, raw_latitude, raw_longitude, dt);
            // dt[0] is the distance in metres: a fix 4 m away moves j to the midpoint, one 25 m
            // away makes j jump to it; b() leaves j as is.
            if (dt[0] > 10.0f) {
                this.j.setLatitude(raw_latitude);
                this.j.setLongitude(raw_longitude);
            } else {
                this.j.setLatitude((smoothed_latitude + raw_latitude) / 2.0d);
                this.j.setLongitude((smoothed_longitude + raw_longitude) / 2.0d);
            }
        }
    }

    public void b() {
        this.k = -1;
        // With e and d null, a(b) returns null, so r skips steps until a new fix arrives; k = -1
        // lets the first later visible step emit at once.
        this.e = null;
        this.d = null;
        this.f = new b();
        this.g = new b();
        this.h = new b();
        this.i = new b();
    }

    public boolean c() {
        return this.l;
    }

    /**
     * Starts the smoothing steps unless they already run; a() stops them.
     */
    public void d() {
        if (this.l) {
            return;
        }
        this.l = true;
        this.m.post(this.n);
    }
}
