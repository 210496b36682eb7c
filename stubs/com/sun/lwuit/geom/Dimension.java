/*
 * Stand-in for LWUIT's Dimension, written for this project: LWUIT is served by no registry.
 */
package com.sun.lwuit.geom;

public class Dimension {

    private int width, height;

    public Dimension(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
