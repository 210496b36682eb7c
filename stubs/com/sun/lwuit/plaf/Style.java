/*
 * Stand-in for LWUIT's Style, written for this project: LWUIT is served by no registry. It keeps
 * the values set; the stand-in draws no colour, picture or spacing.
 */
package com.sun.lwuit.plaf;

import com.sun.lwuit.Image;

public class Style {

    private int alignment;
    private int bgTransparency;
    private int fgColor, bgColor;
    private Image bgImage;
    private byte backgroundType;
    /** Top, bottom, left and right, by Component's side constants. */
    private int[] margin = new int[4], padding = new int[4];

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void setBgTransparency(int bgTransparency) {
        this.bgTransparency = bgTransparency;
    }

    public void setFgColor(int fgColor) {
        this.fgColor = fgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setBgImage(Image bgImage) {
        this.bgImage = bgImage;
    }

    public void setBackgroundType(byte backgroundType) {
        this.backgroundType = backgroundType;
    }

    public void setMargin(int top, int bottom, int left, int right) {
        margin = new int[] {top, bottom, left, right};
    }

    /** Sets the margin on one side. */
    public void setMargin(int side, int gap) {
        margin[side] = gap;
    }

    public void setPadding(int top, int bottom, int left, int right) {
        padding = new int[] {top, bottom, left, right};
    }

    /** Sets the padding on one side. */
    public void setPadding(int side, int gap) {
        padding[side] = gap;
    }
}
