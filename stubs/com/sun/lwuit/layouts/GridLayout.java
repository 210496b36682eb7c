/*
 * Stand-in for LWUIT's GridLayout, written for this project: LWUIT is served by no registry. Its
 * children go in rows of the given number of columns.
 */
package com.sun.lwuit.layouts;

public class GridLayout extends Layout {

    private int columns;

    public GridLayout(int rows, int columns) {
        this.columns = columns;
    }

    protected int columns() {
        return columns;
    }
}
