/*
 * Stand-in for LWUIT's ButtonGroup, written for this project: LWUIT is served by no registry. At
 * most one of its radio buttons is selected; indexes follow the add order.
 */
package com.sun.lwuit;

import java.util.Vector;

public class ButtonGroup {

    Vector buttons = new Vector();
    private int selected = -1;

    public void add(RadioButton b) {
        b.group = this;
        buttons.addElement(b);
    }

    public void setSelected(int index) {
        selected = index;
    }

    /** The selected index, -1 when none is. */
    public int getSelectedIndex() {
        return selected;
    }
}
