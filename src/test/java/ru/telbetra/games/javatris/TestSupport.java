package ru.telbetra.games.javatris;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;

import ru.telbetra.games.javatris.actions.AGameAction;
import ru.telbetra.games.javatris.game.Javatris;

/**
 * Test rule: runs each test on the event dispatch thread with empty preference
 * trees, pauses the games it made afterwards and does the user's part in the
 * modal dialogs the test opens.
 */
public class TestSupport implements TestRule {

    /** Root node of the game's preferences */
    private static final String PREFS_NODE = "/ru/telbetra/games/javatris";
    /** How long the user waits for a dialog, ms */
    private static final long WAIT = 10000;

    /** Games to pause after the test */
    private List moGames = new ArrayList();
    /** Steps the user takes in dialogs: window class, step, window class, ... */
    private List moSteps = new ArrayList();
    /** Failures of the user's steps */
    private List moErrors = Collections.synchronizedList(new ArrayList());
    /** The user's thread */
    private Thread moUser = null;
    /** True while the user's thread takes steps */
    private boolean mbUserBusy = false;
    /** True when the user's last step is over */
    private volatile boolean mbLastDone = true;

    static {
        // The system tree is taken only where its folder exists already.
        new File(System.getProperty("java.util.prefs.systemRoot"), ".systemPrefs").mkdirs();
    }

    /**
     * What the user does in a dialog.
     */
    public interface IStep {
        /** Acts on the dialog, on the event dispatch thread. */
        void run(Window aoDialog) throws Exception;
    }

    /**
     * Wraps the test.
     */
    public Statement apply(final Statement aoBase, Description aoDescription) {
        return new Statement() {
            public void evaluate() throws Throwable {
                clear(Preferences.userRoot());
                clear(Preferences.systemRoot());
                final Throwable[] oaError = new Throwable[1];
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        try {
                            aoBase.evaluate();
                        } catch (Throwable t) {
                            oaError[0] = t;
                        }
                        for (Iterator i = moGames.iterator(); i.hasNext();)
                            ((Javatris) i.next()).pauseManual();
                    }
                });
                if (moUser != null)
                    moUser.join();
                if (oaError[0] != null)
                    throw oaError[0];
                if (!moErrors.isEmpty())
                    throw (Throwable) moErrors.get(0);
            }
        };
    }

    /**
     * Removes the game's node from the given tree.
     */
    private static void clear(Preferences aoRoot) throws Exception {
        if (aoRoot.nodeExists(PREFS_NODE)) {
            aoRoot.node(PREFS_NODE).removeNode();
            aoRoot.flush();
        }
    }

    /**
     * Keeps the game to be paused after the test.
     */
    public Javatris track(Javatris aoGame) {
        moGames.add(aoGame);
        return aoGame;
    }

    /**
     * Returns the game behind a pane built on it, kept to be paused after the test.
     */
    public Javatris gameOf(JComponent aoPane) {
        return track(((AGameAction) aoPane.getActionMap().get("PauseGameAction")).getGame());
    }

    /**
     * Returns a random generator that gives only blocks of the given type.
     */
    public static Random blocks(final int aiType) {
        return new Random() {
            public int nextInt(int aiBound) {
                return aiType - 2;
            }
        };
    }

    /**
     * Presses the key on a pane: runs the action that the pane binds to it.
     */
    public static void press(JComponent aoPane, String asKey) {
        Object oName = aoPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
            .get(KeyStroke.getKeyStroke(asKey));
        aoPane.getActionMap().get(oName).actionPerformed(
            new ActionEvent(aoPane, ActionEvent.ACTION_PERFORMED, (String) oName));
    }

    /**
     * Returns a row of the glass, a digit for each block cell, a dot for each empty one.
     */
    public static String row(Javatris aoGame, int aiY) {
        StringBuffer oRow = new StringBuffer();
        for (int x = 0; x < aoGame.getGlass().getWidth(); x++) {
            char c = '.';
            for (int i = 2; i <= 8; i++)
                if (aoGame.getSettings().getColor(i).equals(aoGame.getGlass().getColor(x, aiY)))
                    c = (char) ('0' + i);
            oRow.append(c);
        }
        return oRow.toString();
    }

    /**
     * Finds a component of the type with the text or tool tip (any if null), or fails.
     */
    public static Component find(Container aoRoot, Class aoType, String asText) {
        Component oFound = search(aoRoot, aoType, asText);
        if (oFound == null)
            throw new AssertionError("No " + aoType.getName() + " '" + asText + "'");
        return oFound;
    }

    /**
     * Searches the tree for a component of the type with the text.
     */
    private static Component search(Container aoRoot, Class aoType, String asText) {
        Component[] oaChildren = aoRoot.getComponents();
        for (int i = 0; i < oaChildren.length; i++) {
            Component o = oaChildren[i];
            String s = o instanceof AbstractButton ? ((AbstractButton) o).getText()
                : o instanceof JLabel ? ((JLabel) o).getText() : null;
            String sTip = o instanceof JComponent ? ((JComponent) o).getToolTipText() : null;
            if (aoType.isInstance(o) && (asText == null || asText.equals(s) || asText.equals(sTip)))
                return o;
            if (o instanceof Container) {
                Component oFound = search((Container) o, aoType, asText);
                if (oFound != null)
                    return oFound;
            }
        }
        return null;
    }

    /**
     * Clicks the button with the text in the dialog.
     */
    public static void click(Container aoDialog, String asText) {
        ((AbstractButton) find(aoDialog, AbstractButton.class, asText)).doClick();
    }

    /**
     * Queues a step for the next dialog of the class that shows up; the steps run in turn.
     */
    public synchronized void answer(Class aoDialogClass, IStep aoStep) {
        moSteps.add(aoDialogClass);
        moSteps.add(aoStep);
        if (!mbUserBusy) {
            mbUserBusy = true;
            moUser = new Thread() {
                public void run() {
                    user();
                }
            };
            moUser.start();
        }
    }

    /**
     * Takes the next step off the queue, or ends the user's turn when there is none.
     */
    private synchronized Object[] nextStep() {
        if (moSteps.isEmpty()) {
            mbUserBusy = false;
            return null;
        }
        return new Object[] { moSteps.remove(0), moSteps.remove(0) };
    }

    /**
     * The user: waits for each dialog and takes its step.
     */
    private void user() {
        Window oLast = null;
        Object[] oaStep;
        while ((oaStep = nextStep()) != null) {
            Class oClass = (Class) oaStep[0];
            final IStep oStep = (IStep) oaStep[1];
            Window oFound = null;
            long lEnd = System.currentTimeMillis() + WAIT;
            while (oFound == null && System.currentTimeMillis() < lEnd) {
                Window[] oaWindows = Window.getWindows();
                for (int j = 0; j < oaWindows.length; j++)
                    if (oClass.isInstance(oaWindows[j]) && oaWindows[j].isShowing()
                            && (oaWindows[j] != oLast || mbLastDone))
                        oFound = oaWindows[j];
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return;
                }
            }
            if (oFound == null)
                moErrors.add(new AssertionError("No " + oClass.getName() + " shown"));
            else {
                final Window oDialog = oFound;
                oLast = oDialog;
                mbLastDone = false;
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        try {
                            oStep.run(oDialog);
                        } catch (Throwable t) {
                            moErrors.add(t);
                            oDialog.dispose();
                        }
                        mbLastDone = true;
                    }
                });
            }
        }
    }
}
