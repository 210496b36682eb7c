/*
 * Stand-in for LWUIT's CommonTransitions, written for this project: LWUIT is served by no
 * registry. Its fade has no visible effect.
 */
package com.sun.lwuit.animations;

public class CommonTransitions extends Transition {

    public static Transition createFade(int duration) {
        return new CommonTransitions();
    }
}
