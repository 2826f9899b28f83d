/*
 * Runs the applet the way a host does and checks each step. Standard output is captured while init
 * runs so the printed banner can be compared. The game is reached through the content pane's pause
 * action. A glass listener counts rotations while a synthetic key press goes to every key
 * listener. Then start, stop and start are checked against the game's paused state.
 */
package ru.telbetra.games.javatris.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Rule;
import org.junit.Test;

import ru.telbetra.games.javatris.TestSupport;
import ru.telbetra.games.javatris.game.Javatris;
import ru.telbetra.games.javatris.ui.ColorTableEvent;
import ru.telbetra.games.javatris.ui.ContentPane;
import ru.telbetra.games.javatris.ui.IColorTableListener;

/**
 * The applet, as its host calls it.
 */
public class AppletTest {

    /** Runs on the event thread */
    @Rule
    public TestSupport moSupport = new TestSupport();

    /** init prints the banner and builds the game; any key rotates; stop pauses, start resumes */
    @Test
    public void hostCallsRunGame() {
        Applet oApplet = new Applet();
        PrintStream oOut = System.out;
        ByteArrayOutputStream oBanner = new ByteArrayOutputStream();
        // System.out is swapped before init so the banner goes into the buffer; the finally block
        // restores it even when an assertion fails.
        System.setOut(new PrintStream(oBanner));
        try {
            oApplet.init();
            Javatris oGame = moSupport.gameOf((ContentPane) oApplet.getContentPane());
            // A one-element array lets the anonymous listener raise a count held by this method.
            final int[] iaRotations = { 0 };
            oGame.getGlass().addColorTableListener(new IColorTableListener() {
                public void colorTableChanged(ColorTableEvent aoEvent) {
                    // Only a rotation repaints a rectangle 8 cells wide.
                    if (aoEvent.getRepaintRect().width == 8)
                        iaRotations[0]++;
                }
            });
            // The press goes straight to each registered key listener, bypassing focus; the plain
            // letter 'a' must still give exactly one rotation.
            KeyListener[] oaListeners = oApplet.getKeyListeners();
            for (int i = 0; i < oaListeners.length; i++)
                oaListeners[i].keyPressed(new KeyEvent(oApplet, KeyEvent.KEY_PRESSED, 0, 0,
                    KeyEvent.VK_A, 'a'));
            assertEquals(1, iaRotations[0]);

            oApplet.start();
            assertFalse(oGame.isPaused());
            oApplet.stop();
            assertTrue(oGame.isPaused());
            oApplet.start();
            assertFalse(oGame.isPaused());
        } finally {
            System.setOut(oOut);
        }
        // The banner is checked only after System.out is back, so a failure message prints
        // normally.
        assertTrue(oBanner.toString().startsWith("JAJI v." + Javatris.VERSION + "."));
    }
}
