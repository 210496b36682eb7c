package com.sun.lwuit;

import java.util.Vector;

import org.junit.Assert;
import org.microemu.app.Headless;

/**
 * Test helper: runs the MIDlet in MicroEmulator, as the host starts it, and acts on the current
 * form as a user would, through the LWUIT stand-in.
 */
public class Phone {

    private static boolean running = false;

    /** Starts the MIDlet, ending the one that runs. */
    public static void launch() throws Exception {
        if (running) {
            Display.getInstance().exitApplication();
        }
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
                "com.valnovia.trivia.ValnoviaTrivia"});
        running = true;
    }

    /** Starts the MIDlet unless it runs, and waits for the home page. */
    public static void start() throws Exception {
        if (!running) {
            launch();
        }
        waitFor("Select Category", 10000);
    }

    /** Marks the MIDlet as ended by the user. */
    public static void ended() {
        running = false;
    }

    public static Form form() {
        return Display.getInstance().getCurrent();
    }

    /** Every line that the current form shows, unwrapped, each ending in '\n'. */
    public static String screen() {
        StringBuffer sb = new StringBuffer();
        Form f = form();
        if (f != null) {
            f.layoutForm();
            collect(f, sb);
        }
        return sb.toString();
    }

    private static void collect(Component c, StringBuffer sb) {
        if (c instanceof Container) {
            Vector order = ((Container) c).order;
            for (int i = 0; i < order.size(); i++) {
                collect((Component) order.elementAt(i), sb);
            }
        } else if (c instanceof List) {
            List list = (List) c;
            for (int i = 0; i < list.items.length; i++) {
                collect(list.renderer.getListCellRendererComponent(list, list.items[i], i, false), sb);
            }
        } else {
            Vector lines = c.lines(Integer.MAX_VALUE);
            for (int i = 0; i < lines.size(); i++) {
                sb.append(lines.elementAt(i)).append('\n');
            }
        }
    }

    /** Waits until the current form shows that text. */
    public static void waitFor(String text, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (screen().indexOf(text) == -1) {
            if (System.currentTimeMillis() > end) {
                Assert.fail("no \"" + text + "\" on the screen:\n" + screen());
            }
            Thread.sleep(50);
        }
    }

    /** The first component whose line is that text (a radio button's mark aside). */
    public static Component find(String text) {
        Component c = find(form(), text);
        Assert.assertNotNull("no \"" + text + "\" on the screen:\n" + screen(), c);
        return c;
    }

    private static Component find(Component c, String text) {
        if (c instanceof Container) {
            Vector order = ((Container) c).order;
            for (int i = 0; i < order.size(); i++) {
                Component found = find((Component) order.elementAt(i), text);
                if (found != null) {
                    return found;
                }
            }
            return null;
        }
        Vector lines = c.lines(Integer.MAX_VALUE);
        String line = lines.isEmpty() ? "" : (String) lines.elementAt(0);
        return line.equals(text) || line.endsWith(") " + text) ? c : null;
    }

    /** Taps the component that shows that text. */
    public static void tap(String text) {
        form().layoutForm();
        Component c = find(text);
        form().pointerReleased(c.getAbsoluteX(), c.getAbsoluteY());
    }

    /** Presses and releases the key of that game action, as Canvas.UP or Canvas.FIRE. */
    public static void key(int gameAction) {
        int keyCode = Display.getInstance().canvas.getKeyCode(gameAction);
        form().keyPressed(keyCode);
        form().keyReleased(keyCode);
    }
}
