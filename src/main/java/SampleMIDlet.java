/*
 * Builds a login form with a centered logo and two text fields the first time the MIDlet starts,
 * and ends the MIDlet when its exit command is chosen. Both destroyApp and the exit command end
 * through exitApp.
 */
import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class SampleMIDlet extends MIDlet implements CommandListener, ItemCommandListener {
    Display display;
    Command CMD_EXIT = new Command("Выход", Command.EXIT, 1);

    protected void destroyApp(boolean unconditional) throws MIDletStateChangeException {
        exitApp();
    }

    protected void pauseApp() {}

    protected void startApp() throws MIDletStateChangeException {

        // display is assigned only in initApp, so the form is built on the first start alone, and
        // a restart after pauseApp keeps the current screen.
        if (display == null) {
            SampleMIDlet.initApp(this);
        }
    }

    static void initApp(SampleMIDlet midlet) {
        Display display = Display.getDisplay(midlet);
        midlet.display = display;
        Form mainForm = new Form("Игра третий мир: война королей");
        mainForm.setCommandListener(midlet);
        try {
            // The logo is read from the application's resources; if it cannot be loaded, the form
            // appears without it.
            Image image = Image.createImage("/logoTWWK.png");
            mainForm.append(new ImageItem("", image, Item.LAYOUT_CENTER, ""));
        } catch (IOException ioexception) {

        }

        // Each field holds at most 15 characters.
        TextField login = new TextField("Логин:", "", 15, TextField.ANY);
        TextField password = new TextField("Пароль:", "", 15, TextField.ANY);
        mainForm.append(login);
        mainForm.append(password);

        mainForm.addCommand(midlet.CMD_EXIT);


        display.setCurrent(mainForm);
    }

    public void commandAction(Command command, Item item) {

    }

    public void commandAction(Command command, Displayable displayable) {
        // A reference comparison is enough because this same instance was added to the form.
        if (command == CMD_EXIT) {
            exitApp();
        }
    }

    public void exitApp() {
        // notifyDestroyed tells the platform the MIDlet has ended, without destroyApp being called
        // again.
        notifyDestroyed();
    }
}
