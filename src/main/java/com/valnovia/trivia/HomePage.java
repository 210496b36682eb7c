/*
 * Builds and shows the main form: four bottom-placed tabs holding a category list, difficulty
 * radio buttons, About/Help text and an exit prompt. Choosing a category copies the list index and
 * the radio group's index into GetTriviaData.CATEGORY and LEVEL, then starts a GetQuestion. The
 * difficulty tab's group must therefore exist before any category is picked, and showHomePage
 * builds every tab before showing the form. The tab, group and form fields are shared with
 * anonymous listeners that find the first tab button or reselect a tab. Focus listeners reset
 * next-focus targets on each focus gain so key navigation wraps within each panel.
 */
package com.valnovia.trivia;

import com.sun.lwuit.Button;
import com.sun.lwuit.ButtonGroup;
import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Form;
import com.sun.lwuit.Graphics;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.List;
import com.sun.lwuit.RadioButton;
import com.sun.lwuit.Tabs;
import com.sun.lwuit.TextArea;
import com.sun.lwuit.animations.Animation;
import com.sun.lwuit.animations.Motion;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.events.FocusListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.BorderLayout;
import com.sun.lwuit.layouts.BoxLayout;
import com.sun.lwuit.layouts.GridLayout;
import com.sun.lwuit.list.ListCellRenderer;
import com.sun.lwuit.table.TableLayout;

import java.io.IOException;

/**
 * This class is for display main home screen
 *
 */
public class HomePage {

    /**
     * Read later by focus listeners and by the exit prompt's cancel action, to find the first tab
     * button or reselect tab 0.
     */
    Tabs tab;
    /**
     * Created in getDifficultyLevel; its selected index, 0 to 2, becomes GetTriviaData.LEVEL when
     * a category is chosen.
     */
    ButtonGroup group;
    Form form;

    public HomePage() {
        showHomePage();
    }

    public void showHomePage() {
        tab = new Tabs();
        // The title comes from the resource bundle; the key handler override only passes keys on
        // to Form.
        form = new Form(ResourceBundle.get("titleName")) {

            public void keyPressed(int keyCode) { //on  a key press
                super.keyPressed(keyCode);
            }
        };
        form.setScrollable(false);
        form.setLayout(new BorderLayout());
        form.addComponent(BorderLayout.CENTER, tab);

        try {

            tab.setTabTextPosition(Label.BOTTOM);
            // Tab order fixes indices 0 to 3, which setTabSelectedIcon below and the exit prompt's
            // setSelectedIndex(0) rely on; inserting a tab shifts them.
            tab.addTab("Home", Image.createImage(ValnoviaTrivia.folder + "/homeu.png"), showCategory());
            tab.addTab("Level", Image.createImage(ValnoviaTrivia.folder + "/levelu.png"), getDifficultyLevel());
            tab.addTab("Info", Image.createImage(ValnoviaTrivia.folder + "/infou.png"), showInfo());
            tab.addTab("Exit", Image.createImage(ValnoviaTrivia.folder + "/exitu.png"), showExitConfirmation());

            tab.setTabSelectedIcon(0, Image.createImage(ValnoviaTrivia.folder + "/homes.png"));
            tab.setTabSelectedIcon(1, Image.createImage(ValnoviaTrivia.folder + "/levels.png"));
            tab.setTabSelectedIcon(2, Image.createImage(ValnoviaTrivia.folder + "/infos.png"));
            tab.setTabSelectedIcon(3, Image.createImage(ValnoviaTrivia.folder + "/exits.png"));

        } catch (IOException ex) {
            // Any image failure skips every tab and icon after it, because they all share this one
            // try block.
            ex.printStackTrace();

        }

        // With swipe off, tabs change only through the tab buttons.
        tab.setSwipeActivated(false);
        tab.setTabPlacement(Component.BOTTOM);
        // Tab buttons are told apart by their toString text. The Home button cannot move further
        // left, the Exit button cannot move further right, and pressing down never leaves the tab
        // button.
        tab.addTabsFocusListener(new FocusListener() {

            public void focusGained(Component cmp) {
                if (cmp.toString().equals("Radio Button Home")) {

                    cmp.setNextFocusLeft(cmp);

                }

                if (cmp.toString().equals("Radio Button Exit")) {

                    cmp.setNextFocusRight(cmp);
                }

                cmp.setNextFocusDown(cmp);

            }

            public void focusLost(Component cmp) {
            }
        });

        // Focus starts on the first tab button before the form is shown.
        form.setFocused(tab.getTabsContainer().findFirstFocusable());
        form.show();

    }

    public Container showCategory() {

        // The bundle gives the count, and keys "0", "1" and so on give the names, paired with
        // category0.png, category1.png and so on; a failed image load leaves that array slot null.
        int totalCategory = Integer.parseInt(ResourceBundle.get("totalCategory"));
        Contact[] contactArray = new Contact[totalCategory];

        for (int i = 0; i < totalCategory; i++) {
            try {
                contactArray[i] = new Contact(ResourceBundle.get(i + ""), Image.createImage(ValnoviaTrivia.folder + "/category" + i + ".png"));
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        Container container = new Container();
        container.setLayout(new BoxLayout(BoxLayout.Y_AXIS));
        Label label = new Label("Select Category");
        label.getStyle().setAlignment(Label.CENTER);
        label.getStyle().setBgTransparency(100);
        container.addComponent(label);
        Container categoryList = createList(contactArray, List.VERTICAL, new CategoryRenderer(this));
        categoryList.getStyle().setPadding(5, 5, 5, 5);
        container.addComponent(categoryList);
        return container;
    }

    /**
     * Data for one list row: a category name and its icon.
     */
    class Contact {

        private String name;
        private Image pic;

        public Contact(String name, Image pic) {
            this.name = name;
            this.pic = pic;
        }

        public String getName() {
            return name;
        }

        public Image getPic() {
            return pic;
        }
    }

    /**
     * One container is reused for every row. Each call rewrites the labels and returns the
     * container itself, and the separate focus label is what the list paints behind the selected
     * row.
     */
    static class CategoryRenderer extends Container implements ListCellRenderer {

        private Label name;
        private Label pic;
        private Label focus;
        private Label arrow;
        private final HomePage page;

        public CategoryRenderer(HomePage page) {
            this.page = page;

            name = new Label("");
            pic = new Label("");
            focus = new Label("");
            arrow = new Label("");
            setLayout(new BorderLayout());
            addComponent(BorderLayout.WEST, pic);
            name.getStyle().setBgTransparency(0);
            pic.getStyle().setBgTransparency(0);
            focus.getStyle().setBgTransparency(150);
            addComponent(BorderLayout.CENTER, name);
            try {
                arrow.setIcon(Image.createImage(ValnoviaTrivia.folder + "/arrow.png"));
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            addComponent(BorderLayout.EAST, arrow);
            setUIID("ListRenderer");
            focus.setUIID("ListRendererFocus");
            focus.setFocus(true);
        }

        public Component getListCellRendererComponent(List list, Object value, int index, boolean isSelected) {
            Contact category = (Contact) value;
            // Only the selected row of a focused list gets black text; other rows, or every row
            // when the list lacks focus, are grey.
            if (isSelected && list.hasFocus()) {
                name.getStyle().setFgColor(0x000000);

            } else {
                name.getStyle().setFgColor(0x999999);
            }
            name.setText(category.getName());
            pic.setIcon(category.getPic());
            return this;
        }

        public Component getListFocusComponent(List list) {
            return focus;
        }
    }

    public Container getDifficultyLevel() {
        Container radioButtonsPanel = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        Label label = new Label("Select difficulty level");

        label.getStyle().setBgTransparency(100);
        label.getStyle().setAlignment(Label.CENTER);
        radioButtonsPanel.addComponent(label);
        final RadioButton easyButton = new RadioButton("Easy");
        RadioButton mediumButton = new RadioButton("Medium");
        final RadioButton hardButton = new RadioButton("Hard");

        // Buttons join the group in easy, medium, hard order, so group indices 0, 1 and 2 line up
        // with LEVEL's codes.
        group = new ButtonGroup();
        group.add(easyButton);
        group.add(mediumButton);
        group.add(hardButton);
        radioButtonsPanel.addComponent(easyButton);
        radioButtonsPanel.addComponent(mediumButton);
        radioButtonsPanel.addComponent(hardButton);
        // Up from Easy wraps to Hard and down from Hard wraps to Easy; left and right from any
        // level jump to the first tab button.
        easyButton.addFocusListener(new FocusListener() {

            public void focusGained(Component cmp) {
                cmp.setNextFocusUp(hardButton);
                cmp.setNextFocusLeft(tab.getTabsContainer().findFirstFocusable());
                cmp.setNextFocusRight(tab.getTabsContainer().findFirstFocusable());

            }

            public void focusLost(Component cmp) {
            }
        });
        mediumButton.addFocusListener(new FocusListener() {

            public void focusGained(Component cmp) {

                cmp.setNextFocusLeft(tab.getTabsContainer().findFirstFocusable());
                cmp.setNextFocusRight(tab.getTabsContainer().findFirstFocusable());

            }

            public void focusLost(Component cmp) {
            }
        });
        hardButton.addFocusListener(new FocusListener() {

            public void focusGained(Component cmp) {
                cmp.setNextFocusLeft(tab.getTabsContainer().findFirstFocusable());
                cmp.setNextFocusRight(tab.getTabsContainer().findFirstFocusable());
                cmp.setNextFocusDown(easyButton);
            }

            public void focusLost(Component cmp) {
            }
        });

        // Preselects the stored level, so the group already has a selection when a category is
        // later chosen.
        group.setSelected(GetTriviaData.LEVEL);

        return radioButtonsPanel;
    }

    /**
     * Both buttons reuse one TextArea inside a scrollable container, swapping its text and
     * animating the container with grow.
     */
    public Container showInfo() {
        final Container infoContainer = new Container();
        infoContainer.setLayout(new BorderLayout());
        Container buttonContainer = new Container();
        buttonContainer.setLayout(new GridLayout(1, 2));
        buttonContainer.getStyle().setBgColor(0x000000);
        buttonContainer.getStyle().setBgTransparency(100);
        buttonContainer.getStyle().setMargin(5, 5, 0, 0);
        buttonContainer.getStyle().setPadding(2, 2, 5, 5);
        final Container growContainer = new Container();
        growContainer.setScrollableY(true);
        growContainer.setLayout(new BorderLayout());
        growContainer.getStyle().setMargin(2, 5);
        // Bundle text uses '|' for line breaks, which are turned into newlines here.
        final String aboutText = ResourceBundle.get("about").replace('|', '\n');

        final String helpText = ResourceBundle.get("help").replace('|', '\n');
        final TextArea multiLine = new TextArea(aboutText);

        multiLine.setGrowByContent(true);
        multiLine.setEditable(false);
        growContainer.addComponent(BorderLayout.CENTER, multiLine);

        final Button about = new Button("About");
        about.addActionListener(new ActionListener() {

            boolean firstTime = false;

            public void actionPerformed(ActionEvent evt) {
                // Any old text is removed and the container is animated to its emptied size before
                // the text area, now holding the new text, is added back and grown into place. It
                // stays the one text area that the focus listeners name.
                if (growContainer.getComponentCount() > 0) {
                    growContainer.removeAll();
                    grow(growContainer);
                    growContainer.revalidate();
                }
                multiLine.setText(aboutText);
                multiLine.setGrowByContent(true);
                multiLine.setEditable(false);
                growContainer.addComponent(BorderLayout.CENTER, multiLine);
                if (firstTime) {
                    growContainer.revalidate();
                }
                grow(growContainer);
                growContainer.revalidate();

            }
        });

        final Button help = new Button("Help");
        help.addActionListener(new ActionListener() {

            boolean firstTime = false;

            // Mirrors the About action: shrink the emptied container, then re-add the text area
            // holding the help text and grow it.
            public void actionPerformed(ActionEvent evt) {
                if (growContainer.getComponentCount() > 0) {
                    growContainer.removeAll();
                    grow(growContainer);
                    growContainer.revalidate();
                }
                multiLine.setText(helpText);
                multiLine.setGrowByContent(true);
                multiLine.setEditable(false);
                growContainer.addComponent(BorderLayout.CENTER, multiLine);
                if (firstTime) {
                    growContainer.revalidate();
                }
                grow(growContainer);
                growContainer.revalidate();

            }
        });
        // About and Help wrap left and right onto each other, up stays put, and down enters the
        // text area.
        about.addFocusListener(new FocusListener() {

            public void focusGained(Component cmp) {

                cmp.setNextFocusUp(cmp);
                cmp.setNextFocusLeft(help);
                cmp.setNextFocusRight(help);
                cmp.setNextFocusDown(multiLine);
            }

            public void focusLost(Component cmp) {
            }
        });
        help.addFocusListener(new FocusListener() {

            public void focusGained(Component cmp) {
                cmp.setNextFocusUp(cmp);
                cmp.setNextFocusLeft(about);
                cmp.setNextFocusRight(about);
                cmp.setNextFocusDown(multiLine);

            }

            public void focusLost(Component cmp) {
            }
        });
        multiLine.addFocusListener(new FocusListener() {

            // From the text area, left and up return to About, and right leads to the first tab
            // button.
            public void focusGained(Component cmp) {

                cmp.setNextFocusLeft(about);
                cmp.setNextFocusUp(about);
                cmp.setNextFocusRight(tab.getTabsContainer().findFirstFocusable());

            }

            public void focusLost(Component cmp) {
            }
        });
        buttonContainer.addComponent(about);
        buttonContainer.addComponent(help);
        infoContainer.addComponent(BorderLayout.NORTH, buttonContainer);
        infoContainer.addComponent(BorderLayout.CENTER, growContainer);
        return infoContainer;
    }

    /**
     * An inline prompt, styled with the Dialog UIID, that serves as the Exit tab's content.
     */
    public Container showExitConfirmation() {
        Container container = new Container(new BorderLayout());

        container.setUIID("Dialog");
        container.getStyle().setMargin(10, 10, 6, 6);

        Label label = new Label("Do you want to exit?");
        label.getStyle().setFgColor(0xFFFFFF);
        label.getStyle().setAlignment(Label.CENTER);
        container.addComponent(BorderLayout.CENTER, label);

        TableLayout tableLayout = new TableLayout(1, 2);
        // This setter is static, so it also changes the default for TableLayouts built afterwards.
        TableLayout.setDefaultColumnWidth(50);
        Container exitButtons = new Container(tableLayout);
        exitButtons.getStyle().setPadding(2, 10);
        // If either image fails to load, its button is built with a null image.
        Image ok = null, cancel = null;
        try {
            ok = Image.createImage(ValnoviaTrivia.folder + "/ok.png");
            cancel = Image.createImage(ValnoviaTrivia.folder + "/cancel.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        final Button no = new Button(cancel);
        no.addActionListener(new ActionListener() {

            // Cancelling moves back to the Home tab and focuses its button again.
            public void actionPerformed(ActionEvent evt) {
                tab.setSelectedIndex(0);
                form.setFocused(tab.getTabsContainer().findFirstFocusable());
            }
        });
        final Button yes = new Button(ok);
        yes.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                // Confirming hands shutdown to the MIDlet held by ValnoviaTrivia.
                ValnoviaTrivia.midlet.destroyApp(true);

            } // end actionPerformed
        });
        exitButtons.addComponent(yes);
        exitButtons.addComponent(no);
        // Every direction from one button leads to the other, keeping focus within the pair until
        // one is pressed.
        yes.addFocusListener(new FocusListener() {

            public void focusGained(Component cmp) {
                cmp.setNextFocusDown(no);
                cmp.setNextFocusUp(no);
                cmp.setNextFocusLeft(no);
                cmp.setNextFocusRight(no);

            }

            public void focusLost(Component cmp) {
            }
        });
        no.addFocusListener(new FocusListener() {

            public void focusGained(Component cmp) {
                cmp.setNextFocusDown(yes);
                cmp.setNextFocusUp(yes);
                cmp.setNextFocusLeft(yes);
                cmp.setNextFocusRight(yes);

            }

            public void focusLost(Component cmp) {
            }
        });
        container.addComponent(BorderLayout.SOUTH, exitButtons);
        return container;
    }

    private Container createList(Contact[] contacts, int orientation, ListCellRenderer renderer) {
        Container container = new Container();
        container.setLayout(new BoxLayout(BoxLayout.Y_AXIS));

        List list = new List(contacts);
        // create the appropriate UI renderer
        list.setRenderer(renderer);
        list.setOrientation(orientation);
        // The renderer's focus label is painted behind the row rather than over it.
        list.setPaintFocusBehindList(true);
        list.setFixedSelection(1);
        list.setItemGap(0);
        list.addActionListener(new ActionListener() {

            // Turns a pick into game state: choosing the third category while Hard is selected
            // sets CATEGORY 2 and LEVEL 2, so a following loadQuestionAnswer reads "/2/2.txt".
            public void actionPerformed(ActionEvent evt) {
                int newSelected = ((List) evt.getSource()).getSelectedIndex();
                GetTriviaData.CATEGORY = (byte) newSelected;
                GetTriviaData.LEVEL = (byte) group.getSelectedIndex();

                // breakLoop is cleared before the new GetQuestion is constructed with the chosen
                // index.
                GetQuestion.breakLoop = false;
                new GetQuestion(newSelected);//category
            }
        });

        container.addComponent(list);
        return container;
    }

    /**
     * Animates c from its current size to its preferred size over 300 ms by overriding the
     * preferred size on each frame.
     */
    private void grow(final Component c) {
        // Targets are read before the size is pinned below; in the reverse order, getPreferredW
        // and getPreferredH would return the current size and nothing would animate.
        final Motion wMotion = Motion.createSplineMotion(c.getWidth(), c.getPreferredW(), 300);
        final Motion hMotion = Motion.createSplineMotion(c.getHeight(), c.getPreferredH(), 300);
        wMotion.start();
        hMotion.start();
        // Pinning the preferred size to the current size stops the first revalidate from jumping
        // straight to the target.
        c.setPreferredSize(new Dimension(c.getWidth(), c.getHeight()));
        c.getComponentForm().registerAnimated(new Animation() {

            public boolean animate() {
                // Once both motions finish, the animation removes itself and clears the override
                // so normal layout takes over.
                if (wMotion.isFinished() && hMotion.isFinished()) {
                    c.getComponentForm().deregisterAnimated(this);
                    c.setPreferredSize(null);
                    c.getComponentForm().revalidate();
                    return false;
                }
                // Each frame applies the interpolated size and revalidates the form; returning
                // false requests no repaint from the animation itself.
                c.setPreferredSize(new Dimension(wMotion.getValue(), hMotion.getValue()));
                c.getComponentForm().revalidate();
                return false;
            }

            public void paint(Graphics g) {
            }
        });
    }
}
