/*
 * Stand-in for LWUIT's UIManager, written for this project: LWUIT is served by no registry. It
 * keeps the theme; the stand-in draws no theme.
 */
package com.sun.lwuit.plaf;

import java.util.Hashtable;

public class UIManager {

    private static UIManager instance = new UIManager();

    private Hashtable themeProps = new Hashtable();

    public static UIManager getInstance() {
        return instance;
    }

    public void setThemeProps(Hashtable themeProps) {
        this.themeProps = themeProps;
    }
}
