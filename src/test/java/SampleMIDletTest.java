/*
 * Tests a MIDlet by booting it inside MicroEmulator's headless runner, then checking the screen it
 * shows and driving its lifecycle. Each test calls start, which launches the emulator and polls
 * until the MIDlet's display has a current screen. The tests then check the login form, command
 * handling and a destroy from the host, using MIDletBridge's context for the MIDlet, which is null
 * once the MIDlet has ended.
 */
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.TextField;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.*;

public class SampleMIDletTest {

    // Starts the MIDlet in MicroEmulator, as a phone would, and waits until it shows its screen.
    static SampleMIDlet start() throws Exception {
        Headless.main(new String[] {"--appclassloader", "system", "SampleMIDlet"});
        SampleMIDlet midlet = (SampleMIDlet) MIDletBridge.getCurrentMIDlet();
        // Polls at most 100 times, 50 ms apart, so about 5 seconds; on timeout the loop just ends
        // without failing.
        for (int i = 0; i < 100 && (midlet.display == null || midlet.display.getCurrent() == null); i++) {
            Thread.sleep(50);
        }
        assertNotNull(MIDletBridge.getMIDletContext(midlet));
        return midlet;
    }

    @Test
    public void startShowsLoginFormOnce() throws Exception {
        SampleMIDlet midlet = start();
        Form form = (Form) midlet.display.getCurrent();
        assertEquals("Игра третий мир: война королей", form.getTitle());
        assertEquals(3, form.size());
        ImageItem logo = (ImageItem) form.get(0);
        assertNotNull(logo.getImage());
        assertEquals(Item.LAYOUT_CENTER, logo.getLayout());
        assertEquals("Логин:", ((TextField) form.get(1)).getLabel());
        TextField password = (TextField) form.get(2);
        assertEquals("Пароль:", password.getLabel());
        password.setString("123456789012345");
        try {
            // 15 characters were accepted, so a 16-character string being rejected pins the
            // field's maximum size at 15.
            password.setString("1234567890123456");
            fail("16 characters taken");
        } catch (IllegalArgumentException expected) {
        }
        // A second startApp, as on resume, must keep the same form instance current rather than
        // build a new one.
        midlet.startApp();
        // setCurrent takes effect on the emulator's event thread: wait until it has run past it.
        CountDownLatch queued = new CountDownLatch(1);
        midlet.display.callSerially(queued::countDown);
        queued.await(5, TimeUnit.SECONDS);
        assertSame(form, midlet.display.getCurrent());
    }

    @Test
    public void exitCommandEndsMidlet() throws Exception {
        SampleMIDlet midlet = start();
        // A new BACK command that is not the MIDlet's exit command must leave the MIDlet running,
        // with its context still present.
        midlet.commandAction(new Command("Назад", Command.BACK, 1), midlet.display.getCurrent());
        assertNotNull(MIDletBridge.getMIDletContext(midlet));
        midlet.commandAction(midlet.CMD_EXIT, midlet.display.getCurrent());
        assertNull(MIDletBridge.getMIDletContext(midlet));
    }

    @Test
    public void hostDestroyEndsMidlet() throws Exception {
        SampleMIDlet midlet = start();
        // Passing true makes this the unconditional destroy a host issues, so the context must be
        // gone afterwards.
        midlet.destroyApp(true);
        assertNull(MIDletBridge.getMIDletContext(midlet));
    }
}
