/*
 * Stand-in for LWUIT's Motion, written for this project: LWUIT is served by no registry. A value
 * that eases from one number to another over a time.
 */
package com.sun.lwuit.animations;

public class Motion {

    private int from, to, duration;
    private long startTime;

    private Motion(int from, int to, int duration) {
        this.from = from;
        this.to = to;
        this.duration = duration;
    }

    public static Motion createSplineMotion(int from, int to, int duration) {
        return new Motion(from, to, duration);
    }

    public void start() {
        startTime = System.currentTimeMillis();
    }

    /** Slow at both ends, fast in the middle. */
    public int getValue() {
        double t = Math.min(1.0, (System.currentTimeMillis() - startTime) / (double) duration);
        return from + (int) ((to - from) * t * t * (3 - 2 * t));
    }

    public boolean isFinished() {
        return System.currentTimeMillis() - startTime >= duration;
    }
}
