/*
 * Checks the home page's Level and Info tabs by tapping them through Phone. Each test ends back on
 * the Home tab and on the Easy level, because the MIDlet stays running for later tests.
 */
package com.valnovia.trivia;

import static org.junit.Assert.assertTrue;

import com.sun.lwuit.Phone;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

public class HomePageTest {

    @Before
    public void home() throws Exception {
        Phone.start();
    }

    @Test
    public void levelTabSelectsTheLevel() throws Exception {
        Phone.tap("Level");
        Phone.waitFor("Select difficulty level", 1000);
        Phone.tap("Medium");
        // The selected radio button shows "(*)" and the others show "( )".
        assertTrue(Phone.screen().indexOf("( ) Easy\n(*) Medium\n( ) Hard\n") != -1);
        // Easy is restored because the other tests assume it.
        Phone.tap("Easy");
        Phone.tap("Home");
    }

    @Test
    public void infoTabShowsAboutAndHelp() throws Exception {
        String about = "Valnovia Trivia\nA quiz of science, geography and history.\n";
        String help = "Choose a level in the Level tab.\nPick a category in the Home tab to start.\n";
        Phone.tap("Info");
        Phone.waitFor(about, 1000);
        Phone.tap("Help");
        Phone.waitFor(help, 1000);
        // Help replaces the About text rather than adding to it.
        assertTrue(Phone.screen().indexOf(about) == -1);
        // down from the button reaches the text shown
        Phone.form().setFocused(Phone.find("Help"));
        Phone.key(Canvas.DOWN);
        assertTrue(Phone.find("Choose a level in the Level tab.").hasFocus());
        Phone.tap("About");
        Phone.waitFor(about, 1000);
        assertTrue(Phone.screen().indexOf(help) == -1);
        Phone.tap("Home");
    }
}
