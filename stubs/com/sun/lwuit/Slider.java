/*
 * Stand-in for LWUIT's Slider, written for this project: LWUIT is served by no registry. A bar
 * filled to its progress, with the value beside it.
 */
package com.sun.lwuit;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Slider extends Component {

    private int progress;

    /** A value from 0 to 100. */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    Vector lines(int width) {
        Vector v = new Vector();
        v.addElement(progress + "%");
        return v;
    }

    void paint(Graphics g) {
        g.setColor(0x000000);
        g.drawRect(x, y, width - 1, height - 1);
        g.fillRect(x, y, (width - 1) * progress / 100, height - 1);
        g.setColor(0x808080);
        g.drawString(progress + "%", x + 1, y, Graphics.TOP | Graphics.LEFT);
    }
}
