/*
 * Stand-in for LWUIT's TextArea, written for this project: LWUIT is served by no registry. Its
 * text is broken at '\n' and wrapped to its width.
 */
package com.sun.lwuit;

import java.util.Vector;

public class TextArea extends Component {

    private String text;
    private boolean growByContent;
    private boolean editable = true;

    public TextArea() {
        this("");
    }

    public TextArea(String text) {
        this.text = text;
        setFocusable(true);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setGrowByContent(boolean growByContent) {
        this.growByContent = growByContent;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    Vector lines(int width) {
        Vector v = new Vector();
        int start = 0;
        while (start <= text.length()) {
            int end = text.indexOf('\n', start);
            if (end == -1) {
                end = text.length();
            }
            wrap(text.substring(start, end), width, v);
            start = end + 1;
        }
        return v;
    }

    /** Adds the line, broken between words where it is wider than the width. */
    private static void wrap(String line, int width, Vector v) {
        while (line.length() > 1 && font().stringWidth(line) > width - 2) {
            int cut = line.length() - 1;
            while (cut > 1 && font().stringWidth(line.substring(0, cut)) > width - 2) {
                cut--;
            }
            int space = line.lastIndexOf(' ', cut);
            if (space > 0) {
                cut = space;
            }
            v.addElement(line.substring(0, cut));
            line = line.substring(cut).trim();
        }
        v.addElement(line);
    }
}
