/*
 * Stand-in for LWUIT's List, written for this project: LWUIT is served by no registry. One row an
 * item, each painted from the component that its renderer gives; the selected row is marked.
 */
package com.sun.lwuit;

import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.list.ListCellRenderer;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class List extends Component {

    public static final int VERTICAL = 0;

    Object[] items;
    ListCellRenderer renderer;
    private int selectedIndex;
    private Vector listeners = new Vector();
    /** The top of each row and the bottom of the last, from the last layout. */
    private int[] rowTops = new int[1];
    private int orientation = VERTICAL;
    private boolean paintFocusBehindList;
    private int fixedSelection;
    private int itemGap;

    public List(Object[] items) {
        this.items = items;
        setFocusable(true);
    }

    public void setRenderer(ListCellRenderer renderer) {
        this.renderer = renderer;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void addActionListener(ActionListener l) {
        listeners.addElement(l);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setPaintFocusBehindList(boolean paintFocusBehindList) {
        this.paintFocusBehindList = paintFocusBehindList;
    }

    public void setFixedSelection(int fixedSelection) {
        this.fixedSelection = fixedSelection;
    }

    public void setItemGap(int itemGap) {
        this.itemGap = itemGap;
    }

    /** Moves the selection by step when it stays within the items. */
    boolean moveSelection(int step) {
        if (orientation != VERTICAL || selectedIndex + step < 0 || selectedIndex + step >= items.length) {
            return false;
        }
        selectedIndex += step;
        return true;
    }

    void pressed() {
        for (int i = 0; i < listeners.size(); i++) {
            ((ActionListener) listeners.elementAt(i)).actionPerformed(new ActionEvent(this));
        }
    }

    /** Selects the row under the pointer, then acts as FIRE does. */
    public void pointerReleased(int x, int y) {
        for (int i = 0; i < items.length; i++) {
            if (y >= rowTops[i] && y < rowTops[i + 1]) {
                selectedIndex = i;
            }
        }
        pressed();
    }

    /** The renderer's component for row i, laid out at top. */
    private Component row(int i, int top) {
        Component c = renderer.getListCellRendererComponent(this, items[i], i, i == selectedIndex);
        c.layout(x, top, width);
        return c;
    }

    int measure(int width) {
        rowTops = new int[items.length + 1];
        rowTops[0] = y;
        for (int i = 0; i < items.length; i++) {
            rowTops[i + 1] = rowTops[i] + row(i, rowTops[i]).height;
        }
        return rowTops[items.length] - y;
    }

    void paint(Graphics g) {
        for (int i = 0; i < items.length; i++) {
            row(i, rowTops[i]).paint(g);
            if (i == selectedIndex) {
                g.setColor(0x000000);
                g.drawRect(x, rowTops[i], width - 1, rowTops[i + 1] - rowTops[i] - 1);
                if (hasFocus()) {
                    g.drawRect(x + 1, rowTops[i] + 1, width - 3, rowTops[i + 1] - rowTops[i] - 3);
                }
            }
        }
    }
}
