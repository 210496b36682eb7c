/*
 * Stand-in for LWUIT's BoxLayout, written for this project: LWUIT is served by no registry. Its
 * children go top to bottom.
 */
package com.sun.lwuit.layouts;

public class BoxLayout extends Layout {

    public static final int Y_AXIS = 2;

    public BoxLayout(int axis) {
    }
}
