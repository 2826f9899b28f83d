/*
 * Checks each key binding of a ContentPane against the action of the same name in the game.
 */
package ru.telbetra.games.javatris.ui;

import static org.junit.Assert.assertSame;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

import org.junit.Rule;
import org.junit.Test;

import ru.telbetra.games.javatris.TestSupport;
import ru.telbetra.games.javatris.game.Javatris;

/**
 * The keys the game pane binds.
 */
public class ContentPaneTest {

    /** Runs on the event thread */
    @Rule
    public TestSupport moSupport = new TestSupport();

    /** Each key runs its action of the game */
    @Test
    public void keysBoundToActions() {
        Javatris oGame = moSupport.track(new Javatris());
        ContentPane oPane = new ContentPane(oGame);
        // Each pair is a KeyStroke string and an action name. The arrow keys have keypad twins,
        // and each dialog or game action has both a function key and a ctrl shortcut.
        String[][] saKeys = {
            { "LEFT", "MoveLeftAction" }, { "KP_LEFT", "MoveLeftAction" },
            { "RIGHT", "MoveRightAction" }, { "KP_RIGHT", "MoveRightAction" },
            { "UP", "RotateAction" }, { "KP_UP", "RotateAction" },
            { "DOWN", "DropAction" }, { "KP_DOWN", "DropAction" }, { "SPACE", "DropAction" },
            { "F2", "NewGameAction" }, { "ctrl N", "NewGameAction" },
            { "F5", "PauseGameAction" }, { "ctrl P", "PauseGameAction" },
            { "F3", "Top10Action" }, { "ctrl T", "Top10Action" },
            { "F9", "SettingsAction" }, { "ctrl O", "SettingsAction" },
            { "F1", "AboutAction" }, { "ctrl H", "AboutAction" } };
        // The key goes through the WHEN_IN_FOCUSED_WINDOW input map to an action key, then through
        // the action map. assertSame demands the very object the game holds, and the key string is
        // the failure message.
        for (int i = 0; i < saKeys.length; i++)
            assertSame(saKeys[i][0], oGame.getAction(saKeys[i][1]), oPane.getActionMap().get(
                oPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
                    .get(KeyStroke.getKeyStroke(saKeys[i][0]))));
    }
}
