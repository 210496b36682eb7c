/*
 * Stand-in for LWUIT's Command, written for this project: LWUIT is served by no registry. A
 * dialog shows it as a button; pressing that calls actionPerformed.
 */
package com.sun.lwuit;

import com.sun.lwuit.events.ActionEvent;

public class Command {

    String name;
    Image icon;

    public Command(String name, Image icon) {
        this.name = name;
        this.icon = icon;
    }

    public void actionPerformed(ActionEvent evt) {
    }
}
