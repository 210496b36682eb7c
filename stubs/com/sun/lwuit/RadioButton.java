/*
 * Stand-in for LWUIT's RadioButton, written for this project: LWUIT is served by no registry.
 * Pressing it selects it in its group, then acts as a button; it shows "(*)" when selected.
 */
package com.sun.lwuit;

import java.util.Vector;

public class RadioButton extends Button {

    ButtonGroup group;

    public RadioButton(String text) {
        super(text);
    }

    void pressed() {
        if (group != null) {
            group.setSelected(group.buttons.indexOf(this));
        }
        super.pressed();
    }

    Vector lines(int width) {
        Vector v = super.lines(width);
        boolean selected = group != null && group.getSelectedIndex() == group.buttons.indexOf(this);
        v.setElementAt((selected ? "(*) " : "( ) ") + v.elementAt(0), 0);
        return v;
    }

    public String toString() {
        return "Radio Button " + getText();
    }
}
