/*
 * Reads messages through ResourceBundle, and loads single "key = value" lines with parseString to
 * check placeholder filling and line splitting.
 */
package com.valnovia.trivia;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ResourceBundleTest {

    @Test
    public void readsMessageProperties() {
        assertEquals("Valnovia Trivia", ResourceBundle.get("titleName"));
        // A missing key gives the key wrapped in "???", with or without arguments.
        assertEquals("???noSuchKey???", ResourceBundle.get("noSuchKey"));
        assertEquals("???noSuchKey???", ResourceBundle.get("noSuchKey", "1"));
    }

    @Test
    public void fillsPlaceholdersInOrder() {
        ResourceBundle.parseString("score = {0} of {1}, level {0}");
        assertEquals("3 of 4, level 3", ResourceBundle.get("score", new String[] {"3", "4"}));
        // Each placeholder fills every time it appears, and a placeholder with no matching
        // argument stays as written.
        assertEquals("5 of {1}, level 5", ResourceBundle.get("score", "5"));
    }

    @Test
    public void splitsALineAtItsFirstEquals() {
        ResourceBundle.parseString("sum = 1 + 1 = 2");
        assertEquals("1 + 1 = 2", ResourceBundle.get("sum"));
    }
}
