/*
 * Stand-in for LWUIT's Dialog, written for this project: LWUIT is served by no registry. A form
 * with the text or body and a button a command. It does not block: pressing a button shows again
 * the form that was current before, then calls that command.
 */
package com.sun.lwuit;

import com.sun.lwuit.animations.Transition;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;

public class Dialog extends Form {

    /** Shows the dialog and returns false at once; the answer goes nowhere. */
    public static boolean show(String title, String text, String okText, String cancelText) {
        Command[] commands = cancelText == null ? new Command[] {new Command(okText, null)}
                : new Command[] {new Command(okText, null), new Command(cancelText, null)};
        show(title, new Label(String.valueOf(text)), null, commands, 0, null, 0, null);
        return false;
    }

    /** Shows the dialog and returns null at once; the command pressed is called later. */
    public static Command show(String title, Component body, Command defaultCommand, Command[] commands, int type,
            Image icon, long timeout, Transition transition) {
        final Form previous = Display.getInstance().getCurrent();
        Dialog d = new Dialog();
        if (title != null) {
            d.addComponent(new Label(title));
        }
        d.addComponent(body);
        for (int i = 0; i < commands.length; i++) {
            final Command command = commands[i];
            Button b = new Button(command.name);
            b.setIcon(command.icon);
            b.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent evt) {
                    if (previous != null) {
                        previous.show();
                    }
                    command.actionPerformed(new ActionEvent(command));
                }
            });
            d.addComponent(b);
        }
        d.show();
        return null;
    }
}
