/*
 * Stand-in for LWUIT's Animation, written for this project: LWUIT is served by no registry. The
 * Display calls animate() about every 50 ms while it is registered with the current form.
 */
package com.sun.lwuit.animations;

import com.sun.lwuit.Graphics;

public interface Animation {

    boolean animate();

    void paint(Graphics g);
}
