/*
 * Drives the quiz through Phone in the emulator and checks what each form shows, along with the
 * static counters of GetTriviaData and the records in the "triviadatabase" store. The MIDlet keeps
 * running from test to test: @Before only waits for the home page, and each test ends with goHome.
 * That way the next test starts on "Select Category" with no timer or preload still pending. Some
 * tests also set GetTriviaData fields directly, or call GetQuestion methods on the current form,
 * to reach cases that taps alone do not.
 */
package com.valnovia.trivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.lwuit.Phone;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;

public class GetQuestionTest {

    /**
     * Indexed by the level argument of play, and each entry is the exact label tapped in the Level
     * tab.
     */
    private static final String[] LEVELS = {"Easy", "Medium", "Hard"};

    @Before
    public void home() throws Exception {
        Phone.start();
    }

    /** Picks the level in the Level tab and the category with the keys, as a user does. */
    private static void play(int level, int category, String question) throws Exception {
        Phone.tap("Level");
        Phone.tap(LEVELS[level]);
        Phone.tap("Home");
        // The category argument is a zero-based count of DOWN presses made after this UP, and FIRE
        // opens the focused category.
        Phone.key(Canvas.UP);
        for (int i = 0; i < category; i++) {
            Phone.key(Canvas.DOWN);
        }
        Phone.key(Canvas.FIRE);
        // Fails through Assert when the first question has not appeared within 2 s.
        Phone.waitFor(question, 2000);
    }

    /** Waits out the timer tick and the preload that follow an answer or a skip. */
    private static void settle() throws InterruptedException {
        Thread.sleep(600);
    }

    /**
     * Builds the totals area as Phone.screen lists it, with each label, colon and value on its own
     * line. For example, totals(2, 1, 1, 0) starts "Total Question\n:\n2\nCorrect Answer\n:\n1\n".
     */
    private static String totals(int total, int correct, int wrong, int skipped) {
        return "Total Question\n:\n" + total + "\nCorrect Answer\n:\n" + correct + "\nWrong Answer\n:\n" + wrong
                + "\nSkip / Time Out\n:\n" + skipped + "\n";
    }

    private static void goHome() throws Exception {
        // Settling first keeps a late timer tick or preload from acting after the home page is
        // shown.
        settle();
        Phone.tap("[homes]");
        Phone.waitFor("Select Category", 2000);
    }

    @Test
    public void levelAndCategoryChooseTheFile() throws Exception {
        play(1, 1, "Which is the longest river in South America?");
        // Both values are zero-based, so choosing Medium and the second category gives 1 and 1.
        assertEquals(1, GetTriviaData.LEVEL);
        assertEquals(1, GetTriviaData.CATEGORY);
        Phone.tap("Amazon");
        goHome();
    }

    @Test
    public void answerShowsTheResultAndTotals() throws Exception {
        play(0, 0, "Which gas do plants take in");
        // Here the option is picked by moving focus and pressing FIRE, not by tapping it.
        Phone.key(Canvas.DOWN);
        Phone.key(Canvas.DOWN);
        Phone.key(Canvas.FIRE);
        // The leading "\n" makes the result heading match a whole line, directly above the totals.
        Phone.waitFor("\nCorrect Answer\n" + totals(1, 1, 0, 0), 2000);
        settle();
        Phone.tap("[skips]");
        Phone.waitFor("How many legs does a spider have?", 2000);
        Phone.tap("Six");
        Phone.waitFor("\nWrong Anwser\n" + totals(2, 1, 1, 0), 2000);
        goHome();
    }

    @Test
    public void nextGoesOnUntilTheSessionsLastQuestion() throws Exception {
        play(0, 2, "Who was the first President of the United States?");
        Phone.tap("George Washington");
        settle();
        Phone.tap("[skips]");
        Phone.waitFor("In which country are the pyramids of Giza?", 2000);
        Phone.tap("Egypt");
        settle();
        Phone.tap("[skips]");
        Phone.waitFor("In which year did people first land on the Moon?", 2000);
        // On the session's last question there is no skip button, and none appears on the totals
        // form after it.
        assertTrue(Phone.screen().indexOf("[skips]") == -1);
        Phone.tap("1969");
        // Three correct out of three gives "Well Played".
        Phone.waitFor(totals(3, 3, 0, 0) + "Well Played\n", 2000);
        assertTrue(Phone.screen().indexOf("[skips]") == -1);
        goHome();
    }

    @Test
    public void skipCountsAndIgnoresASecondPressWithinASecond() throws Exception {
        play(1, 0, "What is the chemical symbol for gold?");
        // Waiting just over a second lets this first skip count.
        Thread.sleep(1100);
        Phone.tap("[skips]");
        Phone.waitFor("Which part of a cell holds most of its DNA?", 2000);
        // This second skip comes within a second of the previous one, so the question must stay
        // and the skip must not be counted. That is why the totals read 2 questions with 1
        // skipped.
        Phone.tap("[skips]");
        Thread.sleep(1000);
        assertTrue(Phone.screen().indexOf("Which part of a cell holds most of its DNA?") != -1);
        Phone.tap("Nucleus");
        Phone.waitFor(totals(2, 1, 0, 1), 2000);
        goHome();
    }

    @Test
    public void timeOutShowsTheDialogThenTheNextQuestionOrOnTheLastTheTotals() throws Exception {
        play(2, 0, "What is the atomic number of carbon?");
        // The 35 s limit gives the question timer time to run out before the dialog is expected.
        Phone.waitFor("Time Out\n[ok]\n", 35000);
        Phone.tap("[ok]");
        // After OK on the time-out dialog, the next question follows, and the time-out counts as a
        // skip in the totals.
        Phone.waitFor("Who set out the three laws of motion?", 2000);
        Phone.tap("Isaac Newton");
        Phone.waitFor(totals(2, 1, 0, 1), 2000);
        settle();
        Phone.tap("[skips]");
        Phone.waitFor("What is the SI unit of electrical resistance?", 2000);
        Phone.tap("Ohm");
        settle();
        Phone.tap("[skips]");
        Phone.waitFor("Which metal has the highest melting point?", 2000);
        // a time out is no wrong answer
        Phone.waitFor("Time Out\n[ok]\n", 35000);
        Phone.tap("[ok]");
        // Four questions with 2 correct, 0 wrong and 2 skipped gives "Work Hard".
        Phone.waitFor(totals(4, 2, 0, 2) + "Work Hard\n", 2000);
        goHome();
    }

    /** The records saved for that category and level. */
    private static String saved(String categoryAndLevel) throws Exception {
        // Passing false needs the store to exist already. Record IDs run from 1 to
        // getNextRecordID() - 1, and deleted IDs throw InvalidRecordIDException, which is skipped.
        // Matching records are joined, each followed by a space, and the result is "" when none
        // match.
        RecordStore rs = RecordStore.openRecordStore("triviadatabase", false);
        String records = "";
        for (int id = 1; id < rs.getNextRecordID(); id++) {
            try {
                String record = new String(rs.getRecord(id));
                if (record.startsWith(categoryAndLevel)) {
                    records += record + " ";
                }
            } catch (InvalidRecordIDException deleted) {
            }
        }
        rs.closeRecordStore();
        return records;
    }

    @Test
    public void homeSavesTheQuestionAndTheCategoryResumesThere() throws Exception {
        play(0, 1, "What is the capital of France?");
        Phone.tap("Paris");
        goHome();
        // Records read "category!!level||question@@number". The pattern allows exactly one record
        // for Geography at Easy, so saving again replaces the record instead of adding one. After
        // question 1 is answered, question 2 is stored.
        assertTrue(saved("1!!0||").matches("1!!0\\|\\|2@@\\d+ "));
        // Playing the same category again resumes at the stored question 2, and after it question
        // 3 is saved.
        play(0, 1, "Which is the largest ocean on Earth?");
        Phone.tap("Pacific");
        goHome();
        assertTrue(saved("1!!0||").matches("1!!0\\|\\|3@@\\d+ "));
    }

    @Test
    public void questionIsFoundByNumberAndWrapsToTheFirst() throws Exception {
        GetTriviaData.CATEGORY = 2;
        GetTriviaData.LEVEL = 2;
        GetTriviaData.CURRENT_QUESTION = 5;
        // Stores question 5 for History at Hard, then clears the statics so play loads them afresh
        // from that record.
        ValnoviaTrivia.midlet.setCurrentQuestion();
        GetTriviaData.resetStaticVariables();
        play(2, 2, "Who was the first Emperor of China?");
        // With five questions in the file, question 5 is the last, so the one after it comes from
        // the start again.
        assertEquals(5, GetTriviaData.NUMBERS_OF_QUESTION);
        Phone.tap("Qin Shi Huang");
        settle();
        Phone.tap("[skips]");
        Phone.waitFor("In which year was Magna Carta sealed?", 2000);
        Phone.tap("1215");
        goHome();
    }

    @Test
    public void optionsParseFourOrABlankThirdForTwo() throws Exception {
        play(2, 1, "What is the capital of Australia?");
        // The current question form gives access to its GetQuestion instance.
        GetQuestion question = ((GetQuestion.QuestionButtonForm) Phone.form()).getQuestion;
        Vector four = question.createOptionsVector("<o1>A<o2>B<o3>C<o4>D");
        assertEquals("[A, B, C, D]", four.toString());
        // A blank third option cuts the list to two, and <o4> is then ignored.
        Vector two = question.createOptionsVector("<o1>True<o2>False<o3> <o4>x");
        assertEquals("[True, False]", two.toString());
        Phone.tap("Canberra");
        goHome();
    }

    @Test
    public void lastAnswerFormRatesTheScore() throws Exception {
        play(1, 2, "In which year did World War II end?");
        GetQuestion question = ((GetQuestion.QuestionButtonForm) Phone.form()).getQuestion;
        // These statics are set before showAnswerForm is called directly, so that each call below
        // is rated as a session end.
        GetQuestion.breakLoop = true;
        GetTriviaData.CHECK_SESSION = -1;
        int right = Integer.parseInt(question.answer);
        // Each case pairs a correct count with the chosen option: right, or right + 1 for a wrong
        // one. The three messages follow from 3 correct with a right answer, 3 correct with a
        // wrong answer, and 2 correct with a wrong answer.
        int[][] cases = {{3, right}, {3, right + 1}, {2, right + 1}};
        String[] messages = {"Well Played", "Good Attempt", "Work Hard"};
        for (int i = 0; i < cases.length; i++) {
            // Reset on every round so that one call's counting does not carry into the next case.
            GetTriviaData.TOTAL_QUESTION = 5;
            GetTriviaData.CORRECT_ANSWER = (short) cases[i][0];
            question.showAnswerForm(cases[i][1]);
            Phone.waitFor(messages[i], 2000);
        }
        goHome();
    }
}
