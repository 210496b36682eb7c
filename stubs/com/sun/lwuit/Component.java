/*
 * Stand-in for LWUIT's Component, written for this project: LWUIT is served by no registry. It
 * keeps the bounds that its form's plain layout gives it, its focus state and its style, and
 * draws its text only.
 */
package com.sun.lwuit;

import com.sun.lwuit.events.FocusListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.plaf.Style;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class Component {

    public static final int TOP = 0;
    public static final int BOTTOM = 1;
    public static final int LEFT = 2;
    public static final int RIGHT = 3;
    public static final int CENTER = 4;

    Container parent;
    int x, y, width, height;
    boolean focusable = false;
    boolean enabled = true;
    boolean focused = false;
    Component nextFocusUp, nextFocusDown, nextFocusLeft, nextFocusRight;
    Vector focusListeners = new Vector();
    private Dimension preferredSize;
    private Style style = new Style();
    private String uiid;

    public Style getStyle() {
        return style;
    }

    public void setUIID(String id) {
        uiid = id;
    }

    public void setFocus(boolean focus) {
        focused = focus;
    }

    public boolean hasFocus() {
        return focused;
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    boolean isFocusable() {
        return focusable && enabled;
    }

    public void addFocusListener(FocusListener l) {
        focusListeners.addElement(l);
    }

    public void setNextFocusUp(Component c) {
        nextFocusUp = c;
    }

    public void setNextFocusDown(Component c) {
        nextFocusDown = c;
    }

    public void setNextFocusLeft(Component c) {
        nextFocusLeft = c;
    }

    public void setNextFocusRight(Component c) {
        nextFocusRight = c;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getAbsoluteX() {
        return x;
    }

    public int getAbsoluteY() {
        return y;
    }

    public int getPreferredW() {
        if (preferredSize != null) {
            return preferredSize.getWidth();
        }
        int w = 0;
        Vector lines = lines(Integer.MAX_VALUE);
        for (int i = 0; i < lines.size(); i++) {
            w = Math.max(w, font().stringWidth((String) lines.elementAt(i)));
        }
        return w;
    }

    public int getPreferredH() {
        return preferredSize != null ? preferredSize.getHeight() : measure(width);
    }

    /** A size pins the preferred size; null lets it follow the content again. */
    public void setPreferredSize(Dimension d) {
        preferredSize = d;
    }

    public Form getComponentForm() {
        Component c = parent;
        while (c != null && !(c instanceof Form)) {
            c = c.parent;
        }
        return (Form) c;
    }

    public void keyPressed(int keyCode) {
    }

    /** FIRE acts on the component, as a press does. */
    public void keyReleased(int keyCode) {
        if (Display.getInstance().getGameAction(keyCode) == Display.GAME_FIRE) {
            pressed();
        }
    }

    public void pointerReleased(int x, int y) {
        pressed();
    }

    /** What a press does; nothing for a plain component. */
    void pressed() {
    }

    /** Places the component and gives back its height. */
    int layout(int x, int y, int width) {
        this.x = x;
        this.y = y;
        this.width = width;
        int h = measure(width);
        height = preferredSize != null ? preferredSize.getHeight() : h;
        return height;
    }

    /** The height that its content takes at this width. */
    int measure(int width) {
        return lines(width).size() * font().getHeight();
    }

    /** The lines of text it shows at this width. */
    Vector lines(int width) {
        return new Vector();
    }

    /** Draws its lines, inverted when it has the focus. */
    void paint(Graphics g) {
        g.setColor(0x000000);
        if (focused) {
            g.fillRect(x, y, width, height);
            g.setColor(0xffffff);
        }
        int clipX = g.getClipX(), clipY = g.getClipY(), clipWidth = g.getClipWidth(), clipHeight = g.getClipHeight();
        g.clipRect(x, y, width, height);
        Vector lines = lines(width);
        for (int i = 0; i < lines.size(); i++) {
            g.drawString((String) lines.elementAt(i), x + 1, y + i * font().getHeight(), Graphics.TOP | Graphics.LEFT);
        }
        g.setClip(clipX, clipY, clipWidth, clipHeight);
    }

    static Font font() {
        return Font.getDefaultFont();
    }

    boolean contains(int px, int py) {
        return px >= x && px < x + width && py >= y && py < y + height;
    }
}
