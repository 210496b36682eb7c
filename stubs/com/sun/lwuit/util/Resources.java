/*
 * Stand-in for LWUIT's Resources, written for this project: LWUIT is served by no registry. It
 * reads a plain text resource file, not LWUIT's own format: a line "[name]" starts a theme, and
 * each "key=value" line after it is one of that theme's properties.
 */
package com.sun.lwuit.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

public class Resources {

    private Vector themeNames = new Vector();
    private Hashtable themes = new Hashtable();

    /** Reads that resource; IOException when it is missing. */
    public static Resources open(String path) throws IOException {
        InputStream is = Resources.class.getResourceAsStream(path);
        if (is == null) {
            throw new IOException(path + " not found");
        }
        Resources r = new Resources();
        Hashtable theme = null;
        StringBuffer line = new StringBuffer();
        for (int c = is.read(); c != -1 || line.length() > 0; c = is.read()) {
            if (c != -1 && c != '\n') {
                line.append((char) c);
                continue;
            }
            String s = line.toString().trim();
            line = new StringBuffer();
            if (s.startsWith("[") && s.endsWith("]")) {
                theme = new Hashtable();
                r.themeNames.addElement(s.substring(1, s.length() - 1));
                r.themes.put(s.substring(1, s.length() - 1), theme);
            } else if (theme != null && s.indexOf('=') > 0) {
                theme.put(s.substring(0, s.indexOf('=')).trim(), s.substring(s.indexOf('=') + 1).trim());
            }
        }
        is.close();
        return r;
    }

    public String[] getThemeResourceNames() {
        String[] names = new String[themeNames.size()];
        themeNames.copyInto(names);
        return names;
    }

    public Hashtable getTheme(String name) {
        return (Hashtable) themes.get(name);
    }
}
