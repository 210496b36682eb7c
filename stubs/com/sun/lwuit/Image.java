/*
 * Stand-in for LWUIT's Image, written for this project: LWUIT is served by no registry. It holds
 * an lcdui Image and its file name, which is what gets painted in its place.
 */
package com.sun.lwuit;

import java.io.IOException;

public class Image {

    private javax.microedition.lcdui.Image image;
    /** The file name without folder and extension, as "ok" for "/small/ok.png". */
    String name;
    private int width, height;

    /** The image of that resource; IOException when it is missing. */
    public static Image createImage(String path) throws IOException {
        Image i = new Image();
        i.image = javax.microedition.lcdui.Image.createImage(path);
        i.name = path.substring(path.lastIndexOf('/') + 1, path.lastIndexOf('.'));
        i.width = i.image.getWidth();
        i.height = i.image.getHeight();
        return i;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** The same picture at that width, keeping the aspect ratio. */
    public Image scaledWidth(int width) {
        Image i = new Image();
        i.image = image;
        i.name = name;
        i.width = width;
        i.height = height * width / this.width;
        return i;
    }
}
