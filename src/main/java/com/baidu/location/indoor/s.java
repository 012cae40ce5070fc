package com.baidu.location.indoor;

/**
 * The runnable q keeps as o: r posts it after each smoothing step and q.a() removes it, so each
 * run takes the next step of the same q (r's step, which posts o again).
 */
class s implements Runnable {
    final q a;
    private final r b;

    s(q owner) {
        this.a = owner;
        this.b = new r(owner);
    }

    @Override
    public void run() {
        this.b.run();
    }
}
