/*
 * Stand-in for LWUIT's FocusListener, written for this project: LWUIT is served by no registry.
 */
package com.sun.lwuit.events;

import com.sun.lwuit.Component;

public interface FocusListener {

    void focusGained(Component cmp);

    void focusLost(Component cmp);
}
