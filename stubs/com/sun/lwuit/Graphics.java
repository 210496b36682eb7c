/*
 * Stand-in for LWUIT's Graphics, written for this project: LWUIT is served by no registry. The
 * type that Animation.paint takes; the stand-in paints with the lcdui Graphics and draws no
 * animation.
 */
package com.sun.lwuit;

public class Graphics {
}
