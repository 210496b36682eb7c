/*
 * Runs one trivia quiz round on LWUIT screens. The constructor loads the current question through
 * GetTriviaData, resetValues splits the tagged record into fields and prefetches the next one on a
 * background thread, and showQuestionForm builds the question screen with a countdown slider.
 * Choosing an option goes through getClickedOption to showAnswerForm, while a time out or skip
 * goes through showTimeOutDialog or showNextQuestionWhenSkipOrTimeout. State is shared through
 * GetTriviaData statics and the static breakLoop flag, which stops the countdown thread;
 * CHECK_SESSION of -1 marks a session's last question, which hides skip and next and adds a score
 * message.
 */
package com.valnovia.trivia;

import com.sun.lwuit.Button;
import com.sun.lwuit.Command;
import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Dialog;
import com.sun.lwuit.Display;
import com.sun.lwuit.Form;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.Slider;
import com.sun.lwuit.TextArea;
import com.sun.lwuit.animations.CommonTransitions;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.layouts.BorderLayout;
import com.sun.lwuit.layouts.BoxLayout;
import com.sun.lwuit.table.TableLayout;

import java.io.IOException;
import java.util.Vector;

public class GetQuestion {

    String question = null;
    String options = null;
    String answer = null;
    String explanation = null;
    String nextQuestionData = null;
    GetTriviaData getTriviaData;
    /**
     * Lets showTimeOutDialog open only one dialog; it is set back to true before each new
     * question, and the home button sets it false so no dialog follows leaving the quiz.
     */
    boolean dialogFlag = true;
    /**
     * Static and shared with every countdown thread: set true by an option press, skip, time out
     * or home, and false just before a new question form so its countdown runs.
     */
    public static boolean breakLoop = false;
    /**
     * Time of the last accepted skip, used by the skip button to ignore presses closer than 1000
     * ms.
     */
    long lastTime = System.currentTimeMillis();

    /**
     * Order matters: CHECK_SESSION is taken from getCurrentQuestion before loading, and
     * resetValues reads GetTriviaData.LOAD_QUESTION, so the load call must come before it.
     */
    public GetQuestion(int selectedItem) {
        getTriviaData = new GetTriviaData();
        GetTriviaData.CHECK_SESSION = getTriviaData.getCurrentQuestion();
        getTriviaData.loadQuestionAnswer();
        resetValues();
        showQuestionForm();
    }

    // parse the loaded question data and preload the next question in the background
    public void resetValues() {
        String data = GetTriviaData.LOAD_QUESTION;
        answer = null;
        options = null;
        question = null;
        // The record has the form "<q>text<o>options<a>answer", and +3 skips each three-character
        // tag; for "<q>Capital?<o><o1>A<o2>B<o3>C<o4>D<a> 2" this gives "Capital?",
        // "<o1>A<o2>B<o3>C<o4>D" and "2". A missing "<o>" or "<a>" makes indexOf return -1 and
        // substring throw.
        question = data.substring(data.indexOf("<q>") + 3, data.indexOf("<o>"));
        options = data.substring(data.indexOf("<o>") + 3, data.indexOf("<a>"));
        answer = data.substring(data.indexOf("<a>") + 3, data.length()).trim();
        // In session mode (1), reaching NUMBERS_OF_QUESTION turns the session to -1, the flag the
        // forms and showAnswerForm check for the last question.
        if (GetTriviaData.CHECK_SESSION == 1) {
            if (GetTriviaData.CURRENT_QUESTION == GetTriviaData.NUMBERS_OF_QUESTION) {
                GetTriviaData.CHECK_SESSION = -1;
            }
        }
        // The prefetch starts only after the fields above are parsed, so changes it makes to the
        // shared load state do not alter the question being shown. Any exception wraps
        // CURRENT_QUESTION to 1 and loads again.
        new Thread() {

            public void run() {
                try {
                    GetTriviaData.CURRENT_QUESTION++;
                    getTriviaData.loadQuestionAnswer();
                } catch (Exception e) {
                    GetTriviaData.CURRENT_QUESTION = 1;
                    getTriviaData.loadQuestionAnswer();
                }
            }
        }.start();
    }

    /**
     * Each option runs from its tag up to the next tag, and the fourth runs to the end;
     * "<o1>Red<o2>Blue<o3><o4>" gives [Red, Blue] because the blank third option ends the list
     * early.
     */
    public Vector createOptionsVector(String options) {
        Vector vector = new Vector();
        if (options.indexOf("<o1>") != -1) {
            vector.addElement(options.substring(options.indexOf("<o1>") + 4, options.indexOf("<o2>")));
        }
        if (options.indexOf("<o2>") != -1) {
            vector.addElement(options.substring(options.indexOf("<o2>") + 4, options.indexOf("<o3>")));
        }
        if (options.indexOf("<o3>") != -1) {
            vector.addElement(options.substring(options.indexOf("<o3>") + 4, options.indexOf("<o4>")));
            // A blank third option returns at once, so a fourth option after it is dropped.
            if (vector.lastElement().toString().trim().length() < 1) {
                vector.removeElement(vector.lastElement());
                return vector;
            }
        }
        if (options.indexOf("<o4>") != -1) {
            vector.addElement(options.substring(options.indexOf("<o4>") + 4, options.length()));
        }
        return vector;
    }

    public void showQuestionForm() {
        QuestionButtonForm f = new QuestionButtonForm(this, "Question");
        f.setScrollable(false);
        f.setLayout(new BoxLayout(BoxLayout.Y_AXIS));
        f.setTintColor(0x8f000000);
        final Container containerQA = new Container();
        containerQA.setLayout(new BoxLayout(BoxLayout.Y_AXIS));
        containerQA.setScrollableY(true);
        containerQA.getStyle().setPadding(2, 8);
        TextArea textArea = new TextArea();
        textArea.setUIID("QuestionBg");
        textArea.setText(question);
        textArea.setGrowByContent(true);
        textArea.setEditable(false);
        textArea.setEnabled(false);
        containerQA.addComponent(textArea);
        // Starts full; the countdown thread below lowers it one step per tick.
        final Slider timer = new Slider();
        timer.setProgress(100);
        f.addComponent(timer);
        final Vector optionVector = createOptionsVector(options);
        for (int i = 0; i < optionVector.size(); i++) {
            Container container = new Container();
            container.getStyle().setPadding(0, 5);
            container.setLayout(new BorderLayout());
            container.setEnabled(true);
            try {
                // Icons follow the 0-based option index (/no0.png for the first); if one fails to
                // load the trace is printed and the option is shown without an icon.
                Image icon = Image.createImage("/no" + i + ".png");
                Label l = new Label(icon);
                l.getStyle().setMargin(0, 0, 0, 0);
                l.getStyle().setPadding(2, 0, 0, 0);
                container.addComponent(BorderLayout.WEST, l);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            TextArea text = new TextArea(optionVector.elementAt(i).toString()) {

                public void keyReleased(int keyCode) {
                    int key = Display.getInstance().getGameAction(keyCode);
                    if (key == Display.GAME_FIRE) {
                        // Set first so the countdown thread stops before the answer form replaces
                        // this one.
                        breakLoop = true;
                        // The option is read from the component at this text area's own position,
                        // so its text must match an entry of optionVector exactly.
                        TextArea ta = (TextArea) getComponentForm().getComponentAt(getAbsoluteX(), getAbsoluteY());
                        getClickedOption(optionVector, ta.getText());
                    }
                }

                public void pointerReleased(int x, int y) {
                    breakLoop = true;
                    // Reads the text of the component under the release point; getClickedOption
                    // turns it into an option number.
                    TextArea ta = (TextArea) getComponentForm().getComponentAt(x, y);
                    getClickedOption(optionVector, ta.getText());
                }
            };
            text.setGrowByContent(true);
            text.setEditable(false);
            text.setEnabled(true);
            text.setFocusable(true);
            container.addComponent(BorderLayout.CENTER, text);
            containerQA.addComponent(container);
        }

        // Ticks every 300 ms from 100 down; the time out fires on the tick that shows 0, after 101
        // sleeps, about 30.3 seconds, unless breakLoop is set earlier.
        new Thread() {

            private int val = 100;
            // Guards the single call to showTimeOutDialog for this thread.
            boolean flag = true;

            public void run() {
                try {
                    while (!breakLoop) {
                        sleep(300);
                        timer.setProgress(val);
                        if (val < 1 && flag) {
                            flag = false;
                            showTimeOutDialog();
                            return;
                        }
                        val--;
                    }
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
        }.start();
        f.addComponent(containerQA);
        // Counted each time a question form is shown, including ones later skipped or timed out,
        // and used as the divisor for the final percentage.
        GetTriviaData.TOTAL_QUESTION++;
        f.show();
    }

    /**
     * Returns the first exact text match as a 1-based number, matching the numeric answer key;
     * options [A, B, C] with "B" give 2, and no match gives -1.
     */
    final void getClickedOption(Vector optionVector, String selectedOption) {
        int selection = -1;
        for (int i = 0; i < optionVector.size(); i++) {
            if (optionVector.elementAt(i).toString().equals(selectedOption)) {
                selection = i + 1;
                break;
            }
        }
        showAnswerForm(selection);
    }

    public void showAnswerForm(int selection) {
        AnswerButtonForm answerForm = new AnswerButtonForm(this, "Answer");
        answerForm.setLayout(new BoxLayout(BoxLayout.Y_AXIS));
        String correctAnswer = "Correct Answer";
        String wrongAnswer = "Wrong Anwser";
        Label resultLabel = new Label();
        resultLabel.getStyle().setAlignment(Component.CENTER);
        // The answer text parsed in resetValues must be an integer, or parseInt throws
        // NumberFormatException.
        int ans = Integer.parseInt(answer);
        if (selection == ans) {
            try {
                resultLabel.setIcon(Image.createImage(ValnoviaTrivia.folder + "/smiley.png"));
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            resultLabel.setGap(5);
            resultLabel.setTextPosition(Component.RIGHT);
            resultLabel.setText(correctAnswer);
            GetTriviaData.CORRECT_ANSWER++;
        } else if (selection != -1) {
            try {
                resultLabel.setIcon(Image.createImage(ValnoviaTrivia.folder + "/saddy.png"));
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            resultLabel.setGap(5);
            resultLabel.setTextPosition(Component.RIGHT);
            resultLabel.setText(wrongAnswer);
            GetTriviaData.WRONG_ANSWER++;

        }
        // With -1 (no option chosen, a time out) nothing is counted as wrong, the result line is
        // left off and only the totals table is shown.
        if (selection != -1) {
            answerForm.addComponent(resultLabel);
        }
        answerForm.addComponent(getTableData());
        // On the last session question a rating is added from the integer percentage; 7 correct of
        // 9 shown gives 700 / 9 = 77, which is "Good Attempt".
        if (GetTriviaData.CHECK_SESSION == -1) {
            int percentage = (GetTriviaData.CORRECT_ANSWER * 100) / GetTriviaData.TOTAL_QUESTION;
            String message;
            if (percentage >= 80) {
                message = "Well Played";
            } else if (percentage >= 60) {
                message = "Good Attempt";

            } else {
                message = "Work Hard";
            }
            Label label = new Label(message);
            label.getStyle().setAlignment(Component.CENTER);
            answerForm.addComponent(label);

        }
        answerForm.show();
    }

    public Container getTableData() {
        Container container = new Container();
        // Four rows of three cells, filled in reading order: caption, colon, then the current
        // static count.
        TableLayout tableLayout = new TableLayout(4, 3);
        TableLayout.setDefaultColumnWidth(-1);
        container.setLayout(tableLayout);
        container.addComponent(new Label("Total Question"));
        container.addComponent(new Label(":"));
        container.addComponent(new Label("" + GetTriviaData.TOTAL_QUESTION));
        container.addComponent(new Label("Correct Answer"));
        container.addComponent(new Label(":"));
        container.addComponent(new Label("" + GetTriviaData.CORRECT_ANSWER));
        container.addComponent(new Label("Wrong Answer"));
        container.addComponent(new Label(":"));
        container.addComponent(new Label("" + GetTriviaData.WRONG_ANSWER));
        container.addComponent(new Label("Skip / Time Out"));
        container.addComponent(new Label(":"));
        container.addComponent(new Label("" + GetTriviaData.SKIP_TIMEOUT));
        return container;
    }

    /**
     * Called from the countdown thread; dialogFlag stops a second dialog until the next question
     * resets it.
     */
    public void showTimeOutDialog() {
        if (dialogFlag) {
            breakLoop = true;
            dialogFlag = false;
            Dialog d = new Dialog();
            Image ok = null;
            try {
                ok = Image.createImage(ValnoviaTrivia.folder + "/ok.png");
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            Command okCommand = new Command("", ok) {

                public void actionPerformed(ActionEvent evt) {
                    // Before the last question the OK button moves on to the next question, which
                    // also counts the time out; on the last one it counts the time out here and
                    // shows the totals through showAnswerForm(-1) on a new thread.
                    if (GetTriviaData.CHECK_SESSION != -1) {

                        showNextQuestionWhenSkipOrTimeout();
                    } else {
                        new Thread() {

                            public void run() {
                                GetTriviaData.SKIP_TIMEOUT++;
                                showAnswerForm(-1);
                            }
                        }.start();
                    }
                }
            };
            Label title = new Label("Time Out");
            try {
                title.setIcon(Image.createImage(ValnoviaTrivia.folder + "/timeout.png"));
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            title.setGap(5);
            title.setTextPosition(Component.RIGHT);
            title.getStyle().setFgColor(0x8fffffff);
            title.getStyle().setAlignment(Component.CENTER);
            Dialog.show(null, title, null, new Command[]{okCommand}, Button.CENTER, null, 0, CommonTransitions.createFade(400));
        }
    }

    /**
     * Shared by skip and time out; both are counted together in SKIP_TIMEOUT below.
     */
    public void showNextQuestionWhenSkipOrTimeout() {
        dialogFlag = true;
        // A trimmed record shorter than two characters means the prefetch found nothing, so the
        // quiz wraps to question 1 and loads it synchronously before parsing.
        if (GetTriviaData.LOAD_QUESTION.trim().length() < 2) {
            GetTriviaData.CURRENT_QUESTION = 1;
            GetTriviaData.SESSION_FLAG = true;
            getTriviaData.loadQuestionAnswer();
        }
        resetValues();
        // The new form appears after 500 ms with breakLoop cleared just before it; the old
        // countdown checks the flag every 300 ms, so clearing it sooner could let that countdown
        // keep running.
        new Thread() {

            public void run() {
                try {
                    sleep(500);
                    breakLoop = false;
                    showQuestionForm();
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
        }.start();
        GetTriviaData.SKIP_TIMEOUT++;

    }

    /**
     * Question screen shell: a title bar with the title text and, except on the last session
     * question, a skip button; the question content is added by showQuestionForm.
     */
    static class QuestionButtonForm extends Form {

        private Container contentPane;
        private Container title;
        final GetQuestion getQuestion;

        public QuestionButtonForm(GetQuestion question, String titleText) {
            this.getQuestion = question;
            contentPane = new Container();
            title = new Container(new BorderLayout());


            super.getContentPane().setLayout(new BorderLayout());
            super.getContentPane().addComponent(BorderLayout.NORTH, title);
            super.getContentPane().addComponent(BorderLayout.CENTER, contentPane);

            Label titleLabel = new Label(titleText.toUpperCase());
            title.getStyle().setPadding(0, 0, 0, 0);
            title.getStyle().setMargin(0, 0, 0, 0);
            titleLabel.getStyle().setFgColor(0x00ffffff);
            titleLabel.getStyle().setPadding(0, 0, 0, 0);
            titleLabel.getStyle().setMargin(0, 0, 25, 0);
            titleLabel.getStyle().setBgTransparency(0);
            titleLabel.getStyle().setAlignment(Component.CENTER);
            title.setUIID("TitleArea");

            Image skips = null;
            Image skipu = null;
            try {
                skips = Image.createImage(ValnoviaTrivia.folder + "/skips.png");
                skipu = Image.createImage(ValnoviaTrivia.folder + "/skipu.png");
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            Button skipButton = new Button(skips);
            skipButton.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent evt) {
                    breakLoop = true;
                    // Presses within 1000 ms of the last accepted one, including the first second
                    // after this GetQuestion was created, still stop the countdown but do not
                    // skip.
                    if (System.currentTimeMillis() - getQuestion.lastTime > 1000) {
                        getQuestion.lastTime = System.currentTimeMillis();
                        getQuestion.showNextQuestionWhenSkipOrTimeout();
                    }
                }
            });
            title.addComponent(BorderLayout.CENTER, titleLabel);
            if (GetTriviaData.CHECK_SESSION != -1) {
                title.addComponent(BorderLayout.EAST, skipButton);
            }
        }
    }

    /**
     * Answer screen shell: a title bar with a home button and, except on the last session
     * question, a next button.
     */
    static class AnswerButtonForm extends Form {

        private Container contentPane;
        private Container title;
        final GetQuestion getQuestion;

        public AnswerButtonForm(GetQuestion question, String titleText) {
            this.getQuestion = question;
            contentPane = new Container();
            title = new Container(new BorderLayout());


            super.getContentPane().setLayout(new BorderLayout());
            super.getContentPane().addComponent(BorderLayout.NORTH, title);
            super.getContentPane().addComponent(BorderLayout.CENTER, contentPane);

            Label titleLabel = new Label(titleText.toUpperCase());
            title.getStyle().setPadding(0, 0, 0, 0);
            title.getStyle().setMargin(0, 0, 0, 0);
            titleLabel.getStyle().setFgColor(0x00ffffff);
            titleLabel.getStyle().setPadding(0, 0, 0, 0);
            titleLabel.getStyle().setMargin(0, 0, 0, 0);
            titleLabel.getStyle().setBgTransparency(0);
            titleLabel.getStyle().setAlignment(Component.CENTER);
            title.setUIID("TitleArea");

            Image homes = null;
            Image homeu = null;
            Image skips = null;
            Image skipu = null;
            try {
                homes = Image.createImage(ValnoviaTrivia.folder + "/homes.png");
                homeu = Image.createImage(ValnoviaTrivia.folder + "/homeu.png");
                skips = Image.createImage(ValnoviaTrivia.folder + "/skips.png");
                skipu = Image.createImage(ValnoviaTrivia.folder + "/skipu.png");
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            Button home = new Button(homes);
            home.addActionListener(new ActionListener() {

                // Stops the countdown and blocks any time out dialog, wraps to question 1 when no
                // prefetched record exists, then resets the static counters and opens the home
                // page.
                public void actionPerformed(ActionEvent evt) {
                    breakLoop = true;
                    getQuestion.dialogFlag = false;
                    if (GetTriviaData.LOAD_QUESTION.trim().length() < 2) {
                        GetTriviaData.CURRENT_QUESTION = 1;
                    }
                    ValnoviaTrivia.midlet.setCurrentQuestion();
                    GetTriviaData.resetStaticVariables();
                    new HomePage();
                }
            });
            Button next = new Button(skips);
            next.addActionListener(new ActionListener() {

                // Like a skip but synchronous and not counted in SKIP_TIMEOUT: it clears
                // breakLoop, wraps to question 1 when no record was prefetched, then parses and
                // shows the next question.
                public void actionPerformed(ActionEvent evt) {
                    breakLoop = false;
                    getQuestion.dialogFlag = true;
                    if (GetTriviaData.LOAD_QUESTION.trim().length() < 2) {
                        GetTriviaData.CURRENT_QUESTION = 1;
                        GetTriviaData.SESSION_FLAG = true;
                        getQuestion.getTriviaData.loadQuestionAnswer();
                    }
                    getQuestion.resetValues();
                    getQuestion.showQuestionForm();

                }
            });

            title.addComponent(BorderLayout.CENTER, titleLabel);
            // Next is added and focused only while the session goes on, so the fire key moves on
            // at once.
            if (GetTriviaData.CHECK_SESSION != -1) {
                title.addComponent(BorderLayout.EAST, next);
                this.setFocused(next);
            }
            title.addComponent(BorderLayout.WEST, home);
        }
    }
}
