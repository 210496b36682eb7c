/*
 * Stand-in for LWUIT's Layout, written for this project: LWUIT is served by no registry. A plain
 * layout: the children go in rows of columns() each, in the order they were added.
 */
package com.sun.lwuit.layouts;

import java.util.Hashtable;
import java.util.Vector;

public class Layout {

    /** How many children stand side by side in one row. */
    protected int columns() {
        return 1;
    }

    /**
     * The children in rows, top to bottom; each row is a Vector, left to right. constraints maps
     * a child to the constraint it was added with.
     */
    public Vector rows(Vector components, Hashtable constraints) {
        Vector rows = new Vector();
        for (int i = 0; i < components.size(); i += columns()) {
            Vector row = new Vector();
            for (int j = i; j < i + columns() && j < components.size(); j++) {
                row.addElement(components.elementAt(j));
            }
            rows.addElement(row);
        }
        return rows;
    }
}
