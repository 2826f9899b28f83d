/*
 * Drives the settings dialog, opened by F9 on a ContentPane, by clicking its controls by their
 * message texts. Steps for the dialog and for its colour chooser are registered before the key
 * press. The assertions then read the game's Settings. The game is built with a PreferencesSaver,
 * so one test also reads the stored value back from the user preferences.
 */
package ru.telbetra.games.javatris.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.prefs.Preferences;

import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import ru.telbetra.games.javatris.TestSupport;
import ru.telbetra.games.javatris.game.Javatris;
import ru.telbetra.games.javatris.game.Settings;
import ru.telbetra.games.javatris.launch.PreferencesSaver;
import ru.telbetra.games.javatris.util.Messages;

/**
 * The settings dialog and its colour chooser.
 */
public class SettingsDialogTest {

    /** Runs on the event thread */
    @Rule
    public TestSupport moSupport = new TestSupport();

    /** The game's settings */
    private Settings moSettings;
    /** The pane built on the game */
    private ContentPane moPane;

    /** Starts a game that saves */
    @Before
    public void setUp() {
        // The PreferencesSaver makes confirmed settings reach the user preferences, which
        // okAppliesAndSaves reads back.
        Javatris oGame = moSupport.track(new Javatris(new PreferencesSaver()));
        moSettings = oGame.getSettings();
        moPane = new ContentPane(oGame);
    }

    /** Returns the message */
    private static String msg(String asKey) {
        return Messages.getInstance().get(asKey);
    }

    /** Clicks the buttons with the texts in turn */
    private static TestSupport.IStep click(final String[] asaTexts) {
        // The texts are clicked in array order, so a choice must come before the OK or Cancel that
        // ends the dialog.
        return new TestSupport.IStep() {
            public void run(Window aoDialog) {
                for (int i = 0; i < asaTexts.length; i++)
                    TestSupport.click(aoDialog, asaTexts[i]);
            }
        };
    }

    /** OK applies level, preview and rotation, and the game saves them */
    @Test
    public void okAppliesAndSaves() {
        // A single click on the preview checkbox leaves preview off, as the assertion below shows.
        moSupport.answer(SettingsDialog.class, click(new String[] {
            msg("setup_dialog.level_3.text"), msg("setup_dialog.preview_checkbox.text"),
            msg("setup_dialog.clockwise_false.text"), msg("ok_button.text") }));
        TestSupport.press(moPane, "F9");
        assertEquals(3, moSettings.getNewLevel());
        assertFalse(moSettings.isBlockPreview());
        assertFalse(moSettings.isRotationClockwise());
        // The preferences default of 0 differs from any level chosen, so reading 3 proves the game
        // stored the new level.
        assertEquals(3, Preferences.userRoot().node("/ru/telbetra/games/javatris/settings")
            .getInt("new_level", 0));
    }

    /** Cancel and the close box leave the settings as they were */
    @Test
    public void cancelAndCloseBoxChangeNothing() {
        // Level 5 is picked and then dropped by Cancel; the level stays at 1, its value before the
        // dialog.
        moSupport.answer(SettingsDialog.class, click(new String[] {
            msg("setup_dialog.level_5.text"), msg("cancel_button.text") }));
        TestSupport.press(moPane, "F9");
        assertEquals(1, moSettings.getNewLevel());
        // The same change, left by the close box instead, must also be dropped.
        moSupport.answer(SettingsDialog.class, new TestSupport.IStep() {
            public void run(Window aoDialog) {
                TestSupport.click(aoDialog, msg("setup_dialog.level_5.text"));
                aoDialog.dispatchEvent(new WindowEvent(aoDialog, WindowEvent.WINDOW_CLOSING));
            }
        });
        TestSupport.press(moPane, "F9");
        assertEquals(1, moSettings.getNewLevel());
    }

    /** One mouse button can't both drop and rotate; the mouse checkbox enables its controls */
    @Test
    public void mouseButtonsKeptApartAndEnabledByCheckbox() {
        // After the button-3 choice the dialog ends with drop on button 3 and rotate on button 1,
        // so the two settings never share a button.
        moSupport.answer(SettingsDialog.class, new TestSupport.IStep() {
            public void run(Window aoDialog) {
                TestSupport.click(aoDialog, msg("setup_dialog.mouse_button_3.text"));
                // The first click turns the mouse checkbox off, which disables its label and
                // button choices; the second turns it back on and enables them.
                TestSupport.click(aoDialog, msg("setup_dialog.enable_mouse.text"));
                assertFalse(TestSupport.find(aoDialog, JLabel.class,
                    msg("setup_dialog.drop_mouse_button.label")).isEnabled());
                assertFalse(TestSupport.find(aoDialog, JRadioButton.class,
                    msg("setup_dialog.mouse_button_1.text")).isEnabled());
                TestSupport.click(aoDialog, msg("setup_dialog.enable_mouse.text"));
                assertTrue(TestSupport.find(aoDialog, JRadioButton.class,
                    msg("setup_dialog.mouse_button_1.text")).isEnabled());
                TestSupport.click(aoDialog, msg("ok_button.text"));
            }
        });
        TestSupport.press(moPane, "F9");
        assertTrue(moSettings.isMouseEnabled());
        // The mouse stays enabled because the checkbox was clicked twice before OK.
        assertEquals(MouseEvent.BUTTON3, moSettings.getDropMouseButton());
        assertEquals(MouseEvent.BUTTON1, moSettings.getRotateMouseButton());
    }

    /** Picks a colour in the chooser and leaves it by the button */
    private void choose(final Color aoColor, final String asButton) {
        // The chooser's colour is set directly, then the named button decides whether it is kept.
        moSupport.answer(ColorChooserDialog.class, new TestSupport.IStep() {
            public void run(Window aoDialog) {
                ((JColorChooser) TestSupport.find(aoDialog, JColorChooser.class, null))
                    .setColor(aoColor);
                TestSupport.click(aoDialog, asButton);
            }
        });
    }

    /** A colour confirmed in the chooser reaches the settings; a cancelled one does not */
    @Test
    public void chosenColourReachesSettings() {
        // The steps are registered in the order the dialogs are to meet them: open colour 2, pick
        // orange and confirm, open colour 3, pick magenta and cancel, then confirm the settings.
        moSupport.answer(SettingsDialog.class, click(new String[] {
            msg("setup_dialog.color_2.tooltip") }));
        choose(Color.ORANGE, msg("ok_button.text"));
        moSupport.answer(SettingsDialog.class, click(new String[] {
            msg("setup_dialog.color_3.tooltip") }));
        choose(Color.MAGENTA, msg("cancel_button.text"));
        moSupport.answer(SettingsDialog.class, click(new String[] { msg("ok_button.text") }));
        TestSupport.press(moPane, "F9");
        // Colour 2 took the confirmed orange, while colour 3 is still yellow because its chooser
        // was cancelled.
        assertEquals(Color.ORANGE, moSettings.getColor(2));
        assertEquals(Color.YELLOW, moSettings.getColor(3));
    }
}
