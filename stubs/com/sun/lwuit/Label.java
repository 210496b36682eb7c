/*
 * Stand-in for LWUIT's Label, written for this project: LWUIT is served by no registry. It shows
 * one line: its text, or its icon's file name in brackets when it has no text.
 */
package com.sun.lwuit;

import java.util.Vector;

public class Label extends Component {

    private String text = "";
    private Image icon;
    private int gap;
    private int textPosition = RIGHT;

    public Label() {
    }

    public Label(String text) {
        this.text = text;
    }

    public Label(Image icon) {
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setIcon(Image icon) {
        this.icon = icon;
    }

    public void setGap(int gap) {
        this.gap = gap;
    }

    public void setTextPosition(int textPosition) {
        this.textPosition = textPosition;
    }

    Vector lines(int width) {
        Vector v = new Vector();
        v.addElement(text.length() == 0 && icon != null ? "[" + icon.name + "]" : text);
        return v;
    }
}
