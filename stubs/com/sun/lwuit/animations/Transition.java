/*
 * Stand-in for LWUIT's Transition, written for this project: LWUIT is served by no registry. No
 * transition is drawn.
 */
package com.sun.lwuit.animations;

public class Transition {
}
