/*
 * Drives the Top 10 and About dialogs through the key bindings of a ContentPane. Each test first
 * registers a step with TestSupport.answer for the CommonDialog, then presses the key that opens
 * it. The step checks the dialog's contents and closes it with the OK button. Expected titles and
 * labels are read through Messages from the same keys the dialogs use.
 */
package ru.telbetra.games.javatris.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import ru.telbetra.games.javatris.TestSupport;
import ru.telbetra.games.javatris.game.Javatris;
import ru.telbetra.games.javatris.game.RecordItem;
import ru.telbetra.games.javatris.util.Messages;

/**
 * The Top 10 and About dialogs.
 */
public class CommonDialogTest {

    /** Runs on the event thread */
    @Rule
    public TestSupport moSupport = new TestSupport();

    /** The game */
    private Javatris moGame;
    /** The pane built on it */
    private ContentPane moPane;

    /** Starts a game */
    @Before
    public void setUp() {
        // A fresh game and pane are built before each test; the game is handed to the rule through
        // track, which gives it back for use here.
        moGame = moSupport.track(new Javatris());
        moPane = new ContentPane(moGame);
    }

    /** Returns the message */
    private static String msg(String asKey) {
        return Messages.getInstance().get(asKey);
    }

    /** F3 shows rank, player, score and date of the records, the game paused */
    @Test
    public void top10ShowsRecords() {
        // One record is stored and committed before the dialog opens, so it must fill the first
        // row as rank 1; the columns are rank, player, score and date.
        moGame.getSettings().getRecords().put(new RecordItem("Bob", 300));
        moGame.getSettings().getRecords().commit();
        moSupport.answer(CommonDialog.class, new TestSupport.IStep() {
            public void run(Window aoDialog) {
                assertEquals(msg("top10_dialog.title"), ((CommonDialog) aoDialog).getTitle());
                JTable oTable = (JTable) TestSupport.find(aoDialog, JTable.class, null);
                // Ten rows are shown even though only one record exists.
                assertEquals(10, oTable.getRowCount());
                assertEquals(msg("top10_table.player_column.name"), oTable.getColumnName(1));
                assertEquals(new Integer(1), oTable.getValueAt(0, 0));
                assertEquals("Bob", oTable.getValueAt(0, 1));
                assertEquals(new Integer(300), oTable.getValueAt(0, 2));
                assertTrue(oTable.getValueAt(0, 3) instanceof Date);
                // The game stays paused while the dialog is open.
                assertTrue(moGame.isPaused());
                TestSupport.click(aoDialog, msg("ok_button.text"));
            }
        });
        // The step above is registered before F3 is pressed, so it is in place when the dialog
        // appears.
        TestSupport.press(moPane, "F3");
    }

    /** F1 shows the version and build and a tab for each licence text */
    @Test
    public void aboutShowsVersionAndLicences() {
        moSupport.answer(CommonDialog.class, new TestSupport.IStep() {
            public void run(Window aoDialog) {
                // A label must carry the about_dialog.label message filled with the version and
                // then the build.
                TestSupport.find(aoDialog, JLabel.class, Messages.getInstance().get(
                    "about_dialog.label", new String[] { Javatris.VERSION, Javatris.BUILD }));
                JTabbedPane oTabs = (JTabbedPane) TestSupport.find(aoDialog, JTabbedPane.class, null);
                assertEquals(3, oTabs.getTabCount());
                assertEquals(msg("about_dialog.license_tab.title"), oTabs.getTitleAt(0));
                String[] saTexts = { "GNU GENERAL PUBLIC LICENSE", "Apache License",
                    "Apache Commons Codec" };
                // Tab i must hold a scroll pane whose view is a text area. Its trimmed text starts
                // with the matching heading, giving the order GPL, Apache License, then the Codec
                // notice.
                for (int i = 0; i < 3; i++)
                    assertTrue(((JTextArea) ((JScrollPane) oTabs.getComponentAt(i))
                        .getViewport().getView()).getText().trim().startsWith(saTexts[i]));
                TestSupport.click(aoDialog, msg("ok_button.text"));
            }
        });
        TestSupport.press(moPane, "F1");
    }
}
