package ru.telbetra.games.javatris.ui;

import static org.junit.Assert.assertEquals;

import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;

import ru.telbetra.games.javatris.TestSupport;
import ru.telbetra.games.javatris.game.IBlockColors;
import ru.telbetra.games.javatris.game.Javatris;

/**
 * Playing with the mouse over the glass.
 */
public class GlassPaneTest implements IBlockColors {

    /** Runs on the event thread */
    @Rule
    public TestSupport moSupport = new TestSupport();

    /** The glass view, 20 pixels a cell */
    private GlassPane moPane;

    /** Starts a game with the blocks given and lays out its glass view */
    private Javatris start(Random aoRandom) {
        Javatris oGame = moSupport.track(new Javatris(aoRandom));
        moPane = new GlassPane(oGame);
        moPane.setSize(240, 380);
        moPane.dispatchEvent(new ComponentEvent(moPane, ComponentEvent.COMPONENT_RESIZED));
        return oGame;
    }

    /** Moves the mouse over the column */
    private void move(int aiColumn) {
        moPane.dispatchEvent(new MouseEvent(moPane, MouseEvent.MOUSE_MOVED, 0, 0,
            aiColumn * 20 + 10, 10, 0, false));
    }

    /** Clicks the mouse button */
    private void click(int aiButton) {
        moPane.dispatchEvent(new MouseEvent(moPane, MouseEvent.MOUSE_CLICKED, 0, 0,
            10, 10, 1, false, aiButton));
    }

    /** The block follows the mouse; the right button rotates, the left drops; all off with the mouse */
    @Test
    public void mouseMovesRotatesAndDrops() {
        Javatris oGame = start(TestSupport.blocks(BLOCK_I));
        move(9);
        assertEquals(".........2..", TestSupport.row(oGame, 0));
        click(MouseEvent.BUTTON3);
        assertEquals("........2222", TestSupport.row(oGame, 1));
        click(MouseEvent.BUTTON1);
        oGame.timerTick();
        assertEquals(1, oGame.getScore().get());

        oGame.getSettings().setMouseEnabled(false);
        move(0);
        click(MouseEvent.BUTTON3);
        assertEquals("........2222", TestSupport.row(oGame, 2));
    }

    /** A rotated block keeps its centre, so it still goes to the column under the mouse */
    @Test
    public void rotatedBlockGoesUnderMouse() {
        Javatris oGame = start(new Random() {
            private int miCalls = 0;
            public int nextInt(int aiBound) {
                return (++miCalls == 4 ? BLOCK_S : BLOCK_SQ) - 2;
            }
        });
        click(MouseEvent.BUTTON3);
        move(3);
        assertEquals("...88.......", TestSupport.row(oGame, 1));
    }
}
