/*
 * Covers the MIDlet's life in the emulator: the splash at start, the home page that follows,
 * keeping the screen across a pause, and the exit dialog that saves and ends.
 */
package com.valnovia.trivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.lwuit.Phone;

import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class ValnoviaTriviaTest {

    @Test
    public void startShowsTheSplashThenTheHomePage() throws Exception {
        long start = System.currentTimeMillis();
        // launch always starts afresh, so the splash shows even if an earlier test left the MIDlet
        // running.
        Phone.launch();
        Phone.waitFor("[splashtitle]\n[splashimage]\n[mobi]\n", 2000);
        Phone.waitFor("Select Category", 8000);
        // The splash keeps the home page back for at least 4 s.
        assertTrue(System.currentTimeMillis() - start >= 4000);
        assertEquals("Valnovia Trivia\nSelect Category\n"
                + "[category0]\nScience\n[arrow]\n[category1]\nGeography\n[arrow]\n[category2]\nHistory\n[arrow]\n"
                + "(*) Home\n( ) Level\n( ) Info\n( ) Exit\n", Phone.screen());
    }

    @Test
    public void resumeAfterAPauseKeepsTheScreen() throws Exception {
        Phone.start();
        Phone.tap("Level");
        MIDletAccess access = MIDletBridge.getMIDletAccess(ValnoviaTrivia.midlet);
        // Pauses and resumes through MicroEmulator's MIDletAccess, as the host would.
        access.pauseApp();
        access.startApp();
        // Gives the resumed MIDlet time to show its form again.
        Thread.sleep(300);
        assertTrue(Phone.screen().indexOf("Select difficulty level") != -1);
        Phone.tap("Home");
    }

    @Test
    public void exitCancelGoesHomeAndOkSavesAndEnds() throws Exception {
        Phone.start();
        Phone.tap("Exit");
        Phone.waitFor("Do you want to exit?", 1000);
        Phone.tap("[cancel]");
        Phone.waitFor("(*) Home", 1000);
        assertTrue(Phone.screen().indexOf("Select Category") != -1);

        Phone.tap("Exit");
        // Kept before OK, because the exit ends this instance.
        ValnoviaTrivia midlet = ValnoviaTrivia.midlet;
        Phone.tap("[ok]");
        // Tells Phone that the MIDlet ended, so the next start launches it again.
        Phone.ended();
        RecordStore rs = RecordStore.openRecordStore("triviadatabase", false);
        assertEquals(1, rs.getNumRecords());
        int id = rs.getNextRecordID() - 1;
        // The saved record holds Science, the current level, question 1 and its own record ID.
        assertEquals("0!!" + GetTriviaData.LEVEL + "||1@@" + id, new String(rs.getRecord(id)));
        rs.closeRecordStore();
        // No context left means MicroEmulator has ended the MIDlet.
        assertNull(MIDletBridge.getMIDletContext(midlet));
    }
}
