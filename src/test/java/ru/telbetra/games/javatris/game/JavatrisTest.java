package ru.telbetra.games.javatris.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Window;
import java.lang.reflect.Field;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.Timer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import ru.telbetra.games.javatris.TestSupport;
import ru.telbetra.games.javatris.launch.PreferencesSaver;
import ru.telbetra.games.javatris.ui.ContentPane;
import ru.telbetra.games.javatris.ui.IColorTableModel;
import ru.telbetra.games.javatris.ui.ToolBarButton;
import ru.telbetra.games.javatris.util.Messages;

/**
 * Play: ticks, keys, scores, levels, new game, pause and game over.
 */
public class JavatrisTest implements IBlockColors {

    /** Runs on the event thread */
    @Rule
    public TestSupport moSupport = new TestSupport();

    /** Game that gives I blocks, with its settings and records saved */
    private Javatris moGame;
    /** The pane built on it, as the program builds it */
    private ContentPane moPane;

    /** Starts the game */
    @Before
    public void setUp() {
        moGame = moSupport.track(
            new Javatris(TestSupport.blocks(BLOCK_I), new PreferencesSaver()));
        moPane = new ContentPane(moGame);
    }

    /** One timer tick */
    private void tick() {
        moGame.getAction("TimerAction").actionPerformed(null);
    }

    /** Ticks until the block stops, then once more to plant it */
    private void land() {
        while (!moGame.isBlockStopped())
            tick();
        tick();
    }

    /** Fills the four lowest rows with upright I blocks, one a column */
    private void fillFourRows() {
        for (int i = 0; i < 12; i++) {
            moGame.getGlass().moveTo(i);
            land();
        }
    }

    /** Confirms the name offered when the next record is asked */
    private void confirmRecord() {
        moSupport.answer(JDialog.class, new TestSupport.IStep() {
            public void run(Window aoDialog) {
                TestSupport.click(aoDialog, Messages.getInstance().get("ok_button.text"));
            }
        });
    }

    /** Returns the current timer delay */
    private int delay() throws Exception {
        Field oField = Javatris.class.getDeclaredField("moTimer");
        oField.setAccessible(true);
        return ((Timer) oField.get(moGame)).getDelay();
    }

    /** A tick moves the block a row down; a block that can't fall plants on the next tick */
    @Test
    public void tickMovesDownThenPlantsAndShowsNext() {
        assertEquals(".....2......", TestSupport.row(moGame, 0));
        tick();
        assertEquals("............", TestSupport.row(moGame, 0));
        assertEquals(".....2......", TestSupport.row(moGame, 4));
        for (int i = 1; i < 15; i++)
            tick();
        assertFalse(moGame.isBlockStopped());
        tick();
        assertTrue(moGame.isBlockStopped());
        assertEquals(".....2......", TestSupport.row(moGame, 18));
        assertEquals("............", TestSupport.row(moGame, 0));
        tick();
        assertFalse(moGame.isBlockStopped());
        assertEquals(".....2......", TestSupport.row(moGame, 0));
        assertEquals(5, moGame.getScore().get());
        TestSupport.find(moPane, JLabel.class, "5");

        IColorTableModel oNext = moGame.getNextBlockModel();
        assertEquals(Color.PINK, oNext.getColor(2, 1));
        moGame.getSettings().setBlockPreview(false);
        assertEquals(Color.BLACK, oNext.getColor(2, 1));
    }

    /** Four rows at once score 10000, each new block 5 */
    @Test
    public void lineAndBlockScores() {
        fillFourRows();
        assertEquals(4, moGame.getLines().get());
        assertEquals(12 * 5 + 10000, moGame.getScore().get());
        assertEquals("............", TestSupport.row(moGame, 18));
    }

    /** The level is lines / 20 plus the start level, at most 10; the timer delay follows it */
    @Test
    public void levelFromLinesAndStartLevel() throws Exception {
        for (int i = 0; i < 5; i++)
            fillFourRows();
        assertEquals(20, moGame.getLines().get());
        assertEquals(2, moGame.getLevel().get());
        assertEquals(900, delay());
        TestSupport.find(moPane, JLabel.class, "20");
        TestSupport.find(moPane, JLabel.class, "2");

        moGame.getSettings().setNewLevel(10);
        confirmRecord();
        moGame.startNewGame();
        assertEquals(100, delay());
        for (int i = 0; i < 5; i++)
            fillFourRows();
        assertEquals(10, moGame.getLevel().get());
        assertEquals(100, delay());
    }

    /** LEFT and RIGHT move the block a column */
    @Test
    public void leftAndRightKeysMove() {
        TestSupport.press(moPane, "LEFT");
        assertEquals("....2.......", TestSupport.row(moGame, 0));
        TestSupport.press(moPane, "RIGHT");
        TestSupport.press(moPane, "RIGHT");
        assertEquals("......2.....", TestSupport.row(moGame, 0));
    }

    /** UP rotates clockwise or counter-clockwise as set */
    @Test
    public void upRotatesAsSet() {
        TestSupport.press(moPane, "UP");
        assertEquals("....2222....", TestSupport.row(moGame, 1));
        moGame.getSettings().setRotationClockwise(false);
        moGame.startNewGame();
        TestSupport.press(moPane, "UP");
        assertEquals("............", TestSupport.row(moGame, 1));
        assertEquals("....2222....", TestSupport.row(moGame, 2));
    }

    /** SPACE drops the block at the drop delay, a point a row, then the level delay comes back */
    @Test
    public void dropFallsFastAndScores() throws Exception {
        TestSupport.press(moPane, "SPACE");
        assertEquals(0, delay());
        land();
        assertEquals(1000, delay());
        assertEquals(16 + 5, moGame.getScore().get());
    }

    /** The new game button resets score and lines and takes the level from the settings */
    @Test
    public void newGameButtonResetsCounters() {
        fillFourRows();
        moGame.getSettings().setNewLevel(3);
        confirmRecord();
        ((ToolBarButton) TestSupport.find(moPane, ToolBarButton.class,
            Messages.getInstance().get("new_button.text"))).doClick();
        assertEquals(0, moGame.getScore().get());
        assertEquals(0, moGame.getLines().get());
        assertEquals(3, moGame.getLevel().get());
        assertEquals(".....2......", TestSupport.row(moGame, 0));
        assertEquals("............", TestSupport.row(moGame, 18));
    }

    /** Move, rotate and drop do nothing while paused or once the block has stopped */
    @Test
    public void keysIgnoredWhilePausedOrStopped() throws Exception {
        TestSupport.press(moPane, "F5");
        TestSupport.press(moPane, "LEFT");
        TestSupport.press(moPane, "UP");
        TestSupport.press(moPane, "SPACE");
        assertEquals(".....2......", TestSupport.row(moGame, 0));
        assertEquals(".....2......", TestSupport.row(moGame, 1));
        assertEquals(1000, delay());
        TestSupport.press(moPane, "F5");
        while (!moGame.isBlockStopped())
            tick();
        TestSupport.press(moPane, "LEFT");
        TestSupport.press(moPane, "UP");
        TestSupport.press(moPane, "SPACE");
        assertEquals(".....2......", TestSupport.row(moGame, 15));
        assertEquals(1000, delay());
    }

    /** When no block fits, a record asks the name, goes into the Top 10, is saved, and a game starts */
    @Test
    public void gameOverRecordsNameAndStartsNewGame() {
        moSupport.answer(JDialog.class, new TestSupport.IStep() {
            public void run(Window aoDialog) {
                ((JTextField) TestSupport.find(aoDialog, JTextField.class, null)).setText("Alice");
                TestSupport.click(aoDialog, Messages.getInstance().get("ok_button.text"));
            }
        });
        for (int i = 0; i < 4; i++)
            land();
        RecordItem oBest = moGame.getSettings().getRecords().get(0);
        assertEquals("Alice", oBest.getName());
        assertEquals(15, oBest.getScore());
        assertEquals("Alice", moGame.getSettings().getRecords().getBestPlayerModel().getText());
        assertEquals("15", moGame.getSettings().getRecords().getBestScoreModel().getText());
        TestSupport.find(moPane, JLabel.class, "Alice");
        assertEquals(0, moGame.getScore().get());
        assertEquals("............", TestSupport.row(moGame, 18));
        assertFalse(moGame.isPaused());

        Settings oLoaded = new Settings();
        new PreferencesSaver().load(oLoaded.getRecords());
        assertEquals("Alice", oLoaded.getRecords().get(0).getName());
    }
}
