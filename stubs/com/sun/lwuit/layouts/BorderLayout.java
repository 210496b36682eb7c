/*
 * Stand-in for LWUIT's BorderLayout, written for this project: LWUIT is served by no registry.
 * NORTH is one row on top, WEST, CENTER and EAST share the middle row, SOUTH is the row below.
 */
package com.sun.lwuit.layouts;

import java.util.Hashtable;
import java.util.Vector;

public class BorderLayout extends Layout {

    public static final String NORTH = "North";
    public static final String SOUTH = "South";
    public static final String CENTER = "Center";
    public static final String EAST = "East";
    public static final String WEST = "West";

    public Vector rows(Vector components, Hashtable constraints) {
        Vector rows = new Vector();
        String[][] places = {{NORTH}, {WEST, CENTER, EAST}, {SOUTH}};
        for (int i = 0; i < places.length; i++) {
            Vector row = new Vector();
            for (int j = 0; j < places[i].length; j++) {
                for (int k = 0; k < components.size(); k++) {
                    Object c = components.elementAt(k);
                    if (places[i][j].equals(constraints.get(c))) {
                        row.addElement(c);
                    }
                }
            }
            if (!row.isEmpty()) {
                rows.addElement(row);
            }
        }
        return rows;
    }
}
