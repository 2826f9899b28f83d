/*
 * Tests the desktop start and the window's pause handling. The first test runs main with output
 * captured to check that the banner holds the version and build. It finds the showing frame by its
 * localized title, checks the panes inside it, and checks that F5 toggles both the pause and the
 * toolbar toggle. The second test calls the window listener directly. It checks that losing
 * activation or being iconified pauses the game and that getting it back resumes play, except
 * after a manual pause.
 */
package ru.telbetra.games.javatris.launch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JFrame;
import javax.swing.JToggleButton;

import org.junit.Rule;
import org.junit.Test;

import ru.telbetra.games.javatris.TestSupport;
import ru.telbetra.games.javatris.game.Javatris;
import ru.telbetra.games.javatris.ui.ButtonsPane;
import ru.telbetra.games.javatris.ui.ContentPane;
import ru.telbetra.games.javatris.ui.GlassPane;
import ru.telbetra.games.javatris.ui.InfoPane;
import ru.telbetra.games.javatris.util.Messages;

/**
 * The desktop program's start.
 */
public class ApplicationTest {

    /** Runs on the event thread */
    @Rule
    public TestSupport moSupport = new TestSupport();

    /** main prints the banner and opens the game window; F5 pauses and resumes with the toggle */
    @Test
    public void mainOpensRunningGameWithPauseToggle() {
        PrintStream oOut = System.out;
        ByteArrayOutputStream oBanner = new ByteArrayOutputStream();
        System.setOut(new PrintStream(oBanner));
        try {
            // Output is restored in finally so later tests print normally even if main throws.
            Application.main(new String[0]);
        } finally {
            System.setOut(oOut);
        }
        assertTrue(oBanner.toString().startsWith(
            "JAJI v." + Javatris.VERSION + "." + Javatris.BUILD + " "));
        assertFalse(Javatris.VERSION.equals("unknown"));
        JFrame oFrame = null;
        // Frames from earlier tests can still be listed, so only a showing frame with the game's
        // title is taken; the last match wins, and with none oFrame stays null and the next lines
        // fail with NullPointerException.
        Frame[] oaFrames = Frame.getFrames();
        for (int i = 0; i < oaFrames.length; i++)
            if (oaFrames[i].isShowing()
                    && Messages.getInstance().get("frame.title").equals(oaFrames[i].getTitle()))
                oFrame = (JFrame) oaFrames[i];
        try {
            ContentPane oContent = (ContentPane) oFrame.getContentPane();
            Javatris oGame = moSupport.gameOf(oContent);
            TestSupport.find(oContent, ButtonsPane.class, null);
            TestSupport.find(oContent, GlassPane.class, null);
            TestSupport.find(oContent, InfoPane.class, null);
            assertFalse(oGame.isPaused());
            assertFalse(oGame.getGlass().isEmpty());

            // With null text, find returns the first JToggleButton met depth-first; the test takes
            // that to be the pause toggle.
            JToggleButton oToggle = (JToggleButton) TestSupport.find(
                oContent, JToggleButton.class, null);
            // press runs the bound action directly, so the toggle can only change by following the
            // action's state, not by being clicked.
            TestSupport.press(oContent, "F5");
            assertTrue(oGame.isPaused());
            assertTrue(oToggle.isSelected());
            TestSupport.press(oContent, "F5");
            assertFalse(oGame.isPaused());
            assertFalse(oToggle.isSelected());
        } finally {
            // Disposing in finally stops the frame from showing, so later frame searches skip it.
            oFrame.dispose();
        }
    }

    /** The window pauses the game while inactive or iconified and resumes it, but not a manual pause */
    @Test
    public void windowPausesAndResumesExceptManualPause() {
        Javatris oGame = moSupport.track(new Javatris());
        Application.GameWindowListener oListener = new Application.GameWindowListener(oGame);
        // The handlers get null events, so they must not read the event.
        oListener.windowDeactivated(null);
        assertTrue(oGame.isPaused());
        oListener.windowActivated(null);
        assertFalse(oGame.isPaused());
        oListener.windowIconified(null);
        assertTrue(oGame.isPaused());
        oListener.windowDeiconified(null);
        assertFalse(oGame.isPaused());
        // After pauseManual, activation and deiconifying leave the game paused: the listener
        // undoes only a pause of its own.
        oGame.pauseManual();
        oListener.windowActivated(null);
        oListener.windowDeiconified(null);
        assertTrue(oGame.isPaused());
    }
}
