/*
 * Stand-in for LWUIT's Display, written for this project: LWUIT is served by no registry. It puts
 * one full-screen lcdui Canvas on the MIDlet's Display and hands the host's keys, pointer and
 * size changes to the current form.
 */
package com.sun.lwuit;

import com.sun.lwuit.animations.Animation;

import javax.microedition.lcdui.Canvas;
import javax.microedition.midlet.MIDlet;

public class Display {

    public static final int GAME_FIRE = Canvas.FIRE;
    public static final int GAME_UP = Canvas.UP;
    public static final int GAME_DOWN = Canvas.DOWN;
    public static final int GAME_LEFT = Canvas.LEFT;
    public static final int GAME_RIGHT = Canvas.RIGHT;

    private static Display instance;

    private MIDlet midlet;
    private Form current;

    /** Paints the current form and hands the host's events to it. */
    final Canvas canvas = new Canvas() {

        protected void paint(javax.microedition.lcdui.Graphics g) {
            g.setColor(0xffffff);
            g.fillRect(0, 0, getWidth(), getHeight());
            Form f = current;
            if (f != null) {
                f.layoutForm();
                f.paint(g);
            }
        }

        protected void keyPressed(int keyCode) {
            if (current != null) {
                current.keyPressed(keyCode);
            }
            repaint();
        }

        protected void keyReleased(int keyCode) {
            if (current != null) {
                current.keyReleased(keyCode);
            }
            repaint();
        }

        protected void pointerReleased(int x, int y) {
            if (current != null) {
                current.pointerReleased(x, y);
            }
            repaint();
        }

        protected void sizeChanged(int w, int h) {
            if (current != null) {
                current.sizeChanged(w, h);
            }
            repaint();
        }
    };

    public static void init(Object midlet) {
        final Display display = new Display();
        display.midlet = (MIDlet) midlet;
        display.canvas.setFullScreenMode(true);
        javax.microedition.lcdui.Display.getDisplay(display.midlet).setCurrent(display.canvas);
        instance = display;
        // Animations run every 50 ms on this separate daemon thread. Meanwhile the canvas
        // callbacks above pass keys and pointer events straight to the form on the host's thread.
        // Real LWUIT runs both on its single event dispatch thread, so here they can overlap.
        Thread animator = new Thread() {

            public void run() {
                while (true) {
                    Form f = display.current;
                    if (f != null) {
                        // a copy, since an animation may deregister itself
                        Object[] animations = new Object[f.animations.size()];
                        f.animations.copyInto(animations);
                        for (int i = 0; i < animations.length; i++) {
                            ((Animation) animations[i]).animate();
                        }
                    }
                    display.canvas.repaint();
                    try {
                        sleep(50);
                    } catch (InterruptedException ex) {
                        return;
                    }
                }
            }
        };
        animator.setDaemon(true);
        animator.start();
    }

    public static Display getInstance() {
        return instance;
    }

    public int getDisplayWidth() {
        return canvas.getWidth();
    }

    public int getDisplayHeight() {
        return canvas.getHeight();
    }

    public int getGameAction(int keyCode) {
        return canvas.getGameAction(keyCode);
    }

    public void exitApplication() {
        midlet.notifyDestroyed();
    }

    public Form getCurrent() {
        return current;
    }

    void setCurrent(Form f) {
        current = f;
        canvas.repaint();
    }
}
