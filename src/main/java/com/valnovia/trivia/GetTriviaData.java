/*
 * Reads one question's text for the chosen category and difficulty from a bundled text resource,
 * and restores the saved question number for that pair from the record store. All state lives in
 * public static fields that other screens set before calling in. CATEGORY and LEVEL pick the
 * resource path and the record, CURRENT_QUESTION picks the question tag, and loadQuestionAnswer
 * leaves its result in LOAD_QUESTION. getCurrentQuestion can overwrite CURRENT_QUESTION, so
 * calling it before loadQuestionAnswer makes the load use the restored number.
 */
package com.valnovia.trivia;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
 * This class is for getting questions, answers, category etc. from resources and the record store.
 *
 */
public class GetTriviaData {

    public static byte CATEGORY = 0;
    public static byte LEVEL = 0; //0 means EASY,1 means MEDIUM, 2 means DIFFICULT
    /**
     * One-based question number; loadQuestionAnswer searches for the tag "<qn=" + this + ">", so a
     * value of 3 matches "<qn=3>".
     */
    public static short CURRENT_QUESTION = 1;

    //to store question and corresponding answers read from the resource file
    public static String LOAD_QUESTION = null;

    public static short TOTAL_QUESTION = 0;
    public static short CORRECT_ANSWER = 0, WRONG_ANSWER = 0, SKIP_TIMEOUT = 0;
    public static short CHECK_SESSION = 0;
    public static boolean SESSION_FLAG = false;
    /**
     * Stays -1 until a resource's first line is parsed; a first line ending in "=25" sets it to
     * 25.
     */
    public static int NUMBERS_OF_QUESTION = -1;

    public GetTriviaData() {
    }

    public void loadQuestionAnswer() {
        // When the session marker equals the question about to load and the flag is set, the
        // marker becomes -1 so it no longer equals that question number.
        if (CHECK_SESSION == CURRENT_QUESTION && SESSION_FLAG) {

            CHECK_SESSION = -1;
        }
        InputStream is = null;
        StringBuffer sb = new StringBuffer();
        int c = 0;
        try {
            is = this.getClass().getResourceAsStream("/" + CATEGORY + "/" + LEVEL + ".txt");
            String quesno = "<qn=" + CURRENT_QUESTION + ">";
            int total = -1;
            while ((c = is.read()) != -1) {
                // Each completed line is tested before its newline is appended. Because the buffer
                // is cleared and then receives that newline, every buffered line after the first
                // starts with '\n', and the matching line is kept without its trailing newline.
                if (c == '\n' && sb.length() > 0) {
                    if (sb.toString().indexOf(quesno) != -1) {
                        break;
                    } else {
                        // the first line holds the number of questions after '='
                        if (total == -1) {
                            // Setting total limits the count parse to the first non-matching line
                            // only.
                            total = 1;
                            String s = sb.toString().trim();
                            s = s.substring(s.lastIndexOf('=') + 1);
                            NUMBERS_OF_QUESTION = Integer.parseInt(s);
                        }
                        sb.delete(0, sb.length());
                    }
                }

                sb.append((char) c);
            }

        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        // If no line matched, the buffer holds whatever followed the last newline.
        LOAD_QUESTION = sb.toString();

    }

    public short getCurrentQuestion() {
        RecordStore readRecords = null;
        RecordEnumeration re = null;
        byte thisCategory, thisLevel;
        short thisQuestion;
        try {
            // Passing true creates the store if it is absent, so an empty store leaves
            // CURRENT_QUESTION unchanged.
            readRecords = RecordStore.openRecordStore("triviadatabase", true);
            if (readRecords.getNumRecords() > 0) {
                re = readRecords.enumerateRecords(null, null, false);
                while (re.hasNextElement()) {
                    String nextData = new String(re.nextRecord());
                    // records are stored as CATEGORY!!LEVEL||CURRENT_QUESTION@@...
                    thisCategory = (byte) Integer.parseInt(nextData.substring(0, nextData.indexOf("!!")));
                    thisLevel = (byte) Integer.parseInt(nextData.substring(nextData.indexOf("!!") + 2, nextData.indexOf("||")));
                    thisQuestion = (short) Integer.parseInt(nextData.substring(nextData.indexOf("||") + 2, nextData.indexOf("@@")));
                    // The first record for the current pair wins; for example, "2!!1||7@@" with
                    // CATEGORY 2 and LEVEL 1 sets CURRENT_QUESTION to 7.
                    if (thisCategory == CATEGORY && thisLevel == LEVEL) {
                        CURRENT_QUESTION = thisQuestion;
                        break;
                    }

                }
                re.destroy();
            }
        } catch (RecordStoreException ex) {
            ex.printStackTrace();

        } finally {

            try {
                if (readRecords != null) {
                    readRecords.closeRecordStore();
                }
            } catch (RecordStoreNotOpenException ex) {
                ex.printStackTrace();
            } catch (RecordStoreException ex) {
                ex.printStackTrace();
            }
        }
        return CURRENT_QUESTION;
    }

    /**
     * LEVEL and NUMBERS_OF_QUESTION are not touched, so the chosen difficulty carries over a
     * reset.
     */
    public static void resetStaticVariables() {
        CATEGORY = 0;
        CURRENT_QUESTION = 1;
        LOAD_QUESTION = null;
        TOTAL_QUESTION = 0;

        CORRECT_ANSWER = 0;
        WRONG_ANSWER = 0;
        SKIP_TIMEOUT = 0;

        CHECK_SESSION = 0;
        SESSION_FLAG = false;

    }
}
