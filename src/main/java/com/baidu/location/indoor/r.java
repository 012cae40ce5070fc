package com.baidu.location.indoor;

import com.baidu.location.BDLocation;

class r implements Runnable {
    final q a;

    r(q owner) {
        this.a = owner;
    }

    @Override
    public void run() {
        q.b smooth = this.a.a(this.a.e);
        if (smooth != null && this.a.a != null) {
            this.a.e = this.a.e.b(smooth);
            long currentTime = System.currentTimeMillis();
            if (!smooth.b(2.0E-6d) && currentTime - this.a.k > this.a.b) {
                BDLocation location = new BDLocation(this.a.c);
                location.setLatitude(this.a.e.a);
                location.setLongitude(this.a.e.b);
                this.a.a.a(location);
                this.a.k = currentTime;
            }
        }
        this.a.m.postDelayed(this.a.o, 450L);
    }
}
