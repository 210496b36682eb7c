/*
 * Stand-in for LWUIT's Container, written for this project: LWUIT is served by no registry. Its
 * layout gives the rows of its children; each row splits the width by the widths that they
 * prefer, and the rows go top to bottom.
 */
package com.sun.lwuit;

import com.sun.lwuit.layouts.Layout;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Container extends Component {

    private Vector components = new Vector();
    /** The constraint that each child was added with, read by BorderLayout. */
    Hashtable constraints = new Hashtable();
    private Layout layout;
    /** The children in painting order, from the last layout. */
    Vector order = new Vector();
    private boolean scrollableY;

    public Container() {
        this(new Layout());
    }

    public Container(Layout layout) {
        this.layout = layout;
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
    }

    public void addComponent(Component c) {
        add(null, c);
    }

    public void addComponent(Object constraint, Component c) {
        add(constraint, c);
    }

    private void add(Object constraint, Component c) {
        if (constraint != null) {
            constraints.put(c, constraint);
        }
        c.parent = this;
        components.addElement(c);
    }

    public void removeAll() {
        components.removeAllElements();
        constraints.clear();
    }

    public int getComponentCount() {
        return components.size();
    }

    /** Lays its form out again. */
    public void revalidate() {
        Form f = this instanceof Form ? (Form) this : getComponentForm();
        if (f != null) {
            f.layoutForm();
        }
    }

    public Component findFirstFocusable() {
        Vector v = new Vector();
        focusables(v);
        return v.isEmpty() ? null : (Component) v.elementAt(0);
    }

    /** The deepest component at that point. */
    public Component getComponentAt(int px, int py) {
        for (int i = 0; i < order.size(); i++) {
            Component c = (Component) order.elementAt(i);
            if (c.contains(px, py)) {
                return c instanceof Container ? ((Container) c).getComponentAt(px, py) : c;
            }
        }
        return this;
    }

    public void setScrollableY(boolean scrollableY) {
        this.scrollableY = scrollableY;
    }

    /** Adds its focusable components, in painting order. */
    void focusables(Vector v) {
        Vector rows = layout.rows(components, constraints);
        for (int i = 0; i < rows.size(); i++) {
            Vector row = (Vector) rows.elementAt(i);
            for (int j = 0; j < row.size(); j++) {
                Component c = (Component) row.elementAt(j);
                if (c instanceof Container) {
                    ((Container) c).focusables(v);
                } else if (c.isFocusable()) {
                    v.addElement(c);
                }
            }
        }
    }

    int measure(int width) {
        Vector rows = layout.rows(components, constraints);
        Vector painted = new Vector();
        int top = y;
        for (int i = 0; i < rows.size(); i++) {
            Vector row = (Vector) rows.elementAt(i);
            // the row's width is split by the widths that its children prefer
            int preferred = 0;
            for (int j = 0; j < row.size(); j++) {
                preferred += ((Component) row.elementAt(j)).getPreferredW();
            }
            int rowHeight = 0;
            int left = x;
            for (int j = 0; j < row.size(); j++) {
                Component c = (Component) row.elementAt(j);
                int columnWidth = preferred == 0 ? width / row.size() : width * c.getPreferredW() / preferred;
                painted.addElement(c);
                rowHeight = Math.max(rowHeight, c.layout(left, top, columnWidth));
                left += columnWidth;
            }
            top += rowHeight;
        }
        order = painted;
        return top - y;
    }

    void paint(Graphics g) {
        Vector painted = order;
        for (int i = 0; i < painted.size(); i++) {
            ((Component) painted.elementAt(i)).paint(g);
        }
    }
}
