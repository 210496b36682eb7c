/*
 * Stand-in for LWUIT's TableLayout, written for this project: LWUIT is served by no registry. Its
 * children go in rows of the given number of columns, which share the width evenly.
 */
package com.sun.lwuit.table;

import com.sun.lwuit.layouts.GridLayout;

public class TableLayout extends GridLayout {

    private static int defaultColumnWidth = -1;

    public TableLayout(int rows, int columns) {
        super(rows, columns);
    }

    public static void setDefaultColumnWidth(int width) {
        defaultColumnWidth = width;
    }
}
