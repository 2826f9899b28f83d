package ru.telbetra.games.javatris.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import ru.telbetra.games.javatris.TestSupport;

/**
 * The glass: planting, moving, rotating and putting blocks.
 */
public class GlassTest implements IBlockColors {

    /** Runs on the event thread */
    @Rule
    public TestSupport moSupport = new TestSupport();

    /** Game that gives I blocks */
    private Javatris moGame;
    /** The game's glass */
    private Glass moGlass;

    /** Empties the game's glass */
    @Before
    public void setUp() {
        moGame = moSupport.track(new Javatris(TestSupport.blocks(BLOCK_I)));
        moGlass = moGame.getGlass();
        moGlass.clear();
    }

    /** Puts an upright I block and moves it to the column */
    private void put(int aiColumn) {
        assertTrue(moGlass.put(new Block(moGame)));
        moGlass.moveTo(aiColumn);
    }

    /** Puts an upright I block into the column, lets it fall and plants it */
    private int land(int aiColumn) {
        put(aiColumn);
        while (moGlass.moveDown());
        return moGlass.plant();
    }

    /** Four full rows go at once; the block above them comes down */
    @Test
    public void fullRowsRemovedAndUpperRowsMoveDown() {
        assertEquals(0, land(0));
        assertEquals(0, land(0));
        for (int i = 1; i < 11; i++)
            assertEquals(0, land(i));
        assertEquals(4, land(11));
        for (int y = 11; y < 15; y++)
            assertEquals("............", TestSupport.row(moGame, y));
        for (int y = 15; y < 19; y++)
            assertEquals("2...........", TestSupport.row(moGame, y));
    }

    /** Moves stop at the walls and at settled cells */
    @Test
    public void moveRefusedAtWallsAndSettledCells() {
        land(0);
        put(11);
        assertFalse(moGlass.moveRight());
        assertEquals("...........2", TestSupport.row(moGame, 0));
        moGlass.moveTo(0);
        assertFalse(moGlass.moveLeft());
        assertEquals("2...........", TestSupport.row(moGame, 0));
        moGlass.moveTo(1);
        while (moGlass.moveDown());
        assertFalse(moGlass.moveLeft());
        assertEquals("22..........", TestSupport.row(moGame, 18));
    }

    /** A rotation against a wall shifts the block off it; with no room on either side it is refused */
    @Test
    public void rotationShiftedOffWallsOrRefused() {
        put(0);
        assertTrue(moGlass.rotate());
        assertEquals("2222........", TestSupport.row(moGame, 1));
        moGlass.clear();
        put(11);
        assertTrue(moGlass.rotate());
        assertEquals("........2222", TestSupport.row(moGame, 1));
        moGlass.clear();
        land(1);
        put(0);
        while (moGlass.moveDown());
        assertFalse(moGlass.rotate());
        assertEquals("22..........", TestSupport.row(moGame, 16));
        assertEquals("22..........", TestSupport.row(moGame, 15));
    }

    /** A block that can't be put at the top is refused and the glass stays without a block */
    @Test
    public void putRefusedWhenTopIsFull() {
        for (int i = 0; i < 4; i++)
            land(5);
        assertFalse(moGlass.put(new Block(moGame)));
        assertTrue(moGlass.isEmpty());
        assertEquals(".....2......", TestSupport.row(moGame, 3));
        assertEquals("............", TestSupport.row(moGame, 2));
    }
}
