/*
 * Stand-in for LWUIT's Form, written for this project: LWUIT is served by no registry. It shows
 * its title on top and its content pane below, keeps the focus, moves it on the arrow keys and
 * hands FIRE and the pointer to its components.
 */
package com.sun.lwuit;

import com.sun.lwuit.animations.Animation;
import com.sun.lwuit.animations.Transition;
import com.sun.lwuit.events.FocusListener;
import com.sun.lwuit.layouts.Layout;

import java.util.Vector;

public class Form extends Container {

    private Container contentPane = new Container();
    private Component focusedComponent;
    /** How far the form is scrolled down to keep the focused component in view. */
    private int scroll;
    Vector animations = new Vector();
    private boolean scrollable = true;
    private int tintColor;
    private Transition transitionOut;

    public Form() {
        super.addComponent(contentPane);
    }

    public Form(String title) {
        super.addComponent(new Label(title));
        super.addComponent(contentPane);
    }

    public Container getContentPane() {
        return contentPane;
    }

    public void setLayout(Layout layout) {
        contentPane.setLayout(layout);
    }

    public void addComponent(Component c) {
        contentPane.addComponent(c);
    }

    public void addComponent(Object constraint, Component c) {
        contentPane.addComponent(constraint, c);
    }

    public void removeAll() {
        contentPane.removeAll();
    }

    public int getComponentCount() {
        return contentPane.getComponentCount();
    }

    /** Makes this the current form, with the focus on its first focusable component. */
    public void show() {
        if (focusedComponent == null) {
            setFocused(findFirstFocusable());
        }
        layoutForm();
        Display.getInstance().setCurrent(this);
    }

    /** Moves the focus, telling the listeners of both components. */
    public void setFocused(Component c) {
        Component old = focusedComponent;
        if (old == c) {
            return;
        }
        focusedComponent = c;
        if (old != null) {
            old.setFocus(false);
            for (int i = 0; i < old.focusListeners.size(); i++) {
                ((FocusListener) old.focusListeners.elementAt(i)).focusLost(old);
            }
        }
        if (c != null) {
            c.setFocus(true);
            for (int i = 0; i < c.focusListeners.size(); i++) {
                ((FocusListener) c.focusListeners.elementAt(i)).focusGained(c);
            }
        }
    }

    /** The arrows move a focused list's selection, else the focus. */
    public void keyPressed(int keyCode) {
        int action = Display.getInstance().getGameAction(keyCode);
        int step = action == Display.GAME_UP || action == Display.GAME_LEFT ? -1 : 1;
        Component c = focusedComponent;
        Component next;
        if (c == null) {
            return;
        } else if (action == Display.GAME_UP) {
            next = c.nextFocusUp;
        } else if (action == Display.GAME_DOWN) {
            next = c.nextFocusDown;
        } else if (action == Display.GAME_LEFT) {
            next = c.nextFocusLeft;
        } else if (action == Display.GAME_RIGHT) {
            next = c.nextFocusRight;
        } else {
            return;
        }
        if (c instanceof List && ((List) c).moveSelection(step)) {
            return;
        }
        if (next == null) {
            Vector v = new Vector();
            focusables(v);
            int i = v.indexOf(c) + step;
            if (i >= 0 && i < v.size()) {
                next = (Component) v.elementAt(i);
            }
        }
        if (next != null) {
            setFocused(next);
        }
    }

    /** FIRE goes to the focused component. */
    public void keyReleased(int keyCode) {
        if (focusedComponent != null) {
            focusedComponent.keyReleased(keyCode);
        }
    }

    /** The release goes to the component at that point. */
    public void pointerReleased(int x, int y) {
        Component c = getComponentAt(x, y);
        if (c != this) {
            c.pointerReleased(x, y);
        }
    }

    protected void sizeChanged(int w, int h) {
    }

    public void registerAnimated(Animation a) {
        animations.addElement(a);
    }

    public void deregisterAnimated(Animation a) {
        animations.removeElement(a);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void setTintColor(int tintColor) {
        this.tintColor = tintColor;
    }

    public void setTransitionOutAnimator(Transition transition) {
        transitionOut = transition;
    }

    /** Lays the form out on the screen, scrolled so that the focused component is in view. */
    void layoutForm() {
        int screenHeight = Display.getInstance().getDisplayHeight();
        layout(0, -scroll, Display.getInstance().getDisplayWidth());
        Component c = focusedComponent;
        if (c != null && (c.y < 0 || c.y + c.height > screenHeight)) {
            scroll += c.y < 0 ? c.y : c.y + c.height - screenHeight;
            layout(0, -scroll, Display.getInstance().getDisplayWidth());
        }
    }
}
