/*
 * Stand-in for LWUIT's Button, written for this project: LWUIT is served by no registry. A
 * focusable label; pressing it gives each listener an ActionEvent from the button.
 */
package com.sun.lwuit;

import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;

import java.util.Vector;

public class Button extends Label {

    private Vector listeners = new Vector();

    public Button(String text) {
        super(text);
        setFocusable(true);
    }

    public Button(Image icon) {
        super(icon);
        setFocusable(true);
    }

    public void addActionListener(ActionListener l) {
        listeners.addElement(l);
    }

    void pressed() {
        for (int i = 0; i < listeners.size(); i++) {
            ((ActionListener) listeners.elementAt(i)).actionPerformed(new ActionEvent(this));
        }
    }
}
