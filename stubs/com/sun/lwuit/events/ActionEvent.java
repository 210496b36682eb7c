/*
 * Stand-in for LWUIT's ActionEvent, written for this project: LWUIT is served by no registry.
 */
package com.sun.lwuit.events;

public class ActionEvent {

    private Object source;

    public ActionEvent(Object source) {
        this.source = source;
    }

    public Object getSource() {
        return source;
    }
}
