package ru.telbetra.games.javatris.ui;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.Rule;
import org.junit.Test;

import ru.telbetra.games.javatris.TestSupport;
import ru.telbetra.games.javatris.game.Javatris;

/**
 * The view of a colour table.
 */
public class ColorTableTest {

    /** Runs on the event thread */
    @Rule
    public TestSupport moSupport = new TestSupport();

    /** A table painted before its first resize event paints its cells */
    @Test
    public void firstPaintBeforeResizeEvent() {
        Javatris oGame = moSupport.track(new Javatris(TestSupport.blocks(2)));
        ColorTable oTable = new ColorTable(oGame.getGlass());
        oTable.setSize(240, 380);
        BufferedImage oImage = new BufferedImage(240, 380, BufferedImage.TYPE_INT_RGB);
        Graphics g = oImage.getGraphics();
        g.setClip(0, 0, 240, 380);
        oTable.paint(g);
        // The I block stands in column 5 from the top, cells 20 pixels wide.
        assertEquals(Color.PINK.getRGB(), oImage.getRGB(5 * 20 + 10, 10));
        assertEquals(Color.DARK_GRAY.getRGB(), oImage.getRGB(3 * 20 + 10, 10));
    }
}
