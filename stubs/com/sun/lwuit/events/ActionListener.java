/*
 * Stand-in for LWUIT's ActionListener, written for this project: LWUIT is served by no registry.
 */
package com.sun.lwuit.events;

public interface ActionListener {

    void actionPerformed(ActionEvent evt);
}
