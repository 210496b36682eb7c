/*
 * Stand-in for LWUIT's Tabs, written for this project: LWUIT is served by no registry. A row of
 * radio buttons, the tab bar, and the content of the selected tab.
 */
package com.sun.lwuit;

import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.events.FocusListener;
import com.sun.lwuit.layouts.BorderLayout;
import com.sun.lwuit.layouts.GridLayout;

import java.util.Vector;

public class Tabs extends Container {

    private Container tabsContainer = new Container();
    private Container selectedContent = new Container(new BorderLayout());
    private ButtonGroup group = new ButtonGroup();
    private Vector contents = new Vector();
    private Vector selectedIcons = new Vector();
    private int tabTextPosition;
    private boolean swipeActivated = true;

    public Tabs() {
        super(new BorderLayout());
        addComponent(BorderLayout.NORTH, tabsContainer);
        addComponent(BorderLayout.CENTER, selectedContent);
    }

    public void addTab(String title, Image icon, Component content) {
        final int index = contents.size();
        RadioButton tab = new RadioButton(title);
        tab.setIcon(icon);
        tab.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                setSelectedIndex(index);
            }
        });
        group.add(tab);
        contents.addElement(content);
        selectedIcons.addElement(icon);
        tabsContainer.addComponent(tab);
        tabsContainer.setLayout(new GridLayout(1, contents.size()));
        if (index == 0) {
            setSelectedIndex(0);
        }
    }

    public Container getTabsContainer() {
        return tabsContainer;
    }

    /** Shows the content of tab index. */
    public void setSelectedIndex(int index) {
        group.setSelected(index);
        selectedContent.removeAll();
        selectedContent.addComponent(BorderLayout.CENTER, (Component) contents.elementAt(index));
        revalidate();
    }

    /** Component.BOTTOM puts the tab bar under the content. */
    public void setTabPlacement(int placement) {
        constraints.put(tabsContainer, placement == BOTTOM ? BorderLayout.SOUTH : BorderLayout.NORTH);
    }

    public void addTabsFocusListener(FocusListener l) {
        for (int i = 0; i < group.buttons.size(); i++) {
            ((Component) group.buttons.elementAt(i)).addFocusListener(l);
        }
    }

    public void setTabTextPosition(int position) {
        tabTextPosition = position;
    }

    /**
     * The icon is only stored in this stub and never drawn, unlike LWUIT's Tabs, which shows it on
     * the tab while that tab is selected.
     */
    public void setTabSelectedIcon(int index, Image icon) {
        selectedIcons.setElementAt(icon, index);
    }

    /**
     * This stub handles no swipe whatever the flag, unlike LWUIT, where swiping moves between
     * tabs.
     */
    public void setSwipeActivated(boolean swipeActivated) {
        this.swipeActivated = swipeActivated;
    }
}
